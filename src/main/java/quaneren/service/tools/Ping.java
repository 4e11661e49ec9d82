package quaneren.service.tools;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Checks that a host answers (ICMP echo when run as root).
 */
public class Ping {

	/**
	 * @return "1" when the host answers, "0" when not
	 */
	public String ping(String ip) {
		try {
			// This waits up to 3000 ms, and a host name that cannot be resolved also gives "0".
			return InetAddress.getByName(ip).isReachable(3000) ? "1" : "0";
		} catch (IOException e) {
			return "0";
		}
	}
}
