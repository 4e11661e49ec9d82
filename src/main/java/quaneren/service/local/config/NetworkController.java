package quaneren.service.local.config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A NIC's state as the kernel reports it, and bringing it up or down.
 */
public class NetworkController {
	private static final String SYS_NET = "/sys/class/net/";

	/**
	 * Any read failure, including a device not in /sys, gives "".
	 */
	private static String readSys(String dev, String name) {
		try {
			return StringUtils.trim(FileUtils.readFileToString(new File(SYS_NET + dev + "/" + name), "UTF-8"));
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * @return the NIC's IPv4 address, "" when it has none
	 */
	public static String getIpAddr(String dev) {
		try {
			NetworkInterface ni = NetworkInterface.getByName(dev);
			if (ni != null) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			System.out.println("NetworkController: " + dev + " " + e);
		}
		return "";
	}

	/**
	 * @return the link speed in Mb/s, "" when the kernel reports none
	 */
	public static String getEthSpeed(String dev) {
		// A failed read, as on a link without carrier, gives "".
		return readSys(dev, "speed");
	}

	/**
	 * @return "yes" when a cable (carrier) is detected, otherwise "no"
	 */
	public static String isWithLine(String dev) {
		// Carrier cannot be read while the NIC is down, so that case gives "no".
		return "1".equals(readSys(dev, "carrier")) ? "yes" : "no";
	}

	/**
	 * @return "up" when the NIC is brought up (IFF_UP), otherwise "down"
	 */
	public static String isActivity(String dev) {
		String flags = readSys(dev, "flags");
		// Bit 0 of the hex flags is IFF_UP, so 0x1003 is "up" and 0x1002 "down". A value without
		// "0x" is "down".
		return flags.startsWith("0x") && (Integer.parseInt(flags.substring(2), 16) & 0x1) != 0 ? "up" : "down";
	}

	public static String Activity(String dev) {
		return ipLinkSet(dev, "up");
	}

	public static String Deactivity(String dev) {
		return ipLinkSet(dev, "down");
	}

	/**
	 * @return what the command printed, "" on success
	 */
	private static String ipLinkSet(String dev, String state) {
		CommandLine cmd = new CommandLine("ip");
		cmd.addArgument("link");
		cmd.addArgument("set");
		// Passed without quote handling so the name reaches ip unchanged.
		cmd.addArgument(dev, false);
		cmd.addArgument(state);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DefaultExecutor executor = new DefaultExecutor();
		// Both stdout and stderr go to out, so ip's error text is what is returned.
		executor.setStreamHandler(new PumpStreamHandler(out));
		try {
			executor.execute(cmd);
		} catch (IOException e) {
			// A nonzero exit throws. The printed text, when there is any, is returned instead of
			// the exception message.
			if (out.size() == 0) {
				return e.getMessage();
			}
		}
		return out.toString().trim();
	}
}
