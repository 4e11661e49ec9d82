/*
 * Reads and rewrites the ifcfg files in the network-scripts directory. getEthList lists the files,
 * reads each one through readBean and adds live state and carrier from NetworkController; write
 * updates three keys of one file in place. Reading and writing both split a line at its first =
 * and trim the key, so key lines match whatever spacing surrounds the key.
 */
package quaneren.service.local.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * NIC settings in the RHEL interface files /etc/sysconfig/network-scripts/ifcfg-&lt;dev&gt;.
 */
public class NetworkConfig {
	private static final String SCRIPTS = "/etc/sysconfig/network-scripts/";
	private static final String PREFIX = "ifcfg-";

	/**
	 * A bean per interface file but lo, alias files such as ifcfg-eth0:1 included.
	 */
	public List<NetworkBean> getEthList() {
		List<NetworkBean> beans = new ArrayList<NetworkBean>();
		File[] files = new File(SCRIPTS).listFiles();
		if (files == null) {
			return beans;
		}
		// listFiles gives no set order; sorting by path puts ifcfg-eth0 before ifcfg-eth1 and
		// keeps the list stable between calls.
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			if (name.startsWith(PREFIX) && !name.equals(PREFIX + "lo")) {
				// For ifcfg-eth0:1 the device is eth0:1, alias suffix included, and that full name
				// goes to NetworkController.
				NetworkBean bean = readBean(name.substring(PREFIX.length()));
				bean.setState(NetworkController.isActivity(bean.getDevice()));
				bean.setWithLine(NetworkController.isWithLine(bean.getDevice()));
				beans.add(bean);
			}
		}
		return beans;
	}

	private String key(String line) {
		// A line with no = yields the whole trimmed line, such as a comment, which matches none of
		// the keys used here.
		return StringUtils.trim(StringUtils.substringBefore(line, "="));
	}

	public NetworkBean readBean(String dev) {
		NetworkBean bean = new NetworkBean();
		bean.setDevice(dev);
		try {
			for (String line : FileUtils.readLines(new File(SCRIPTS + PREFIX + dev), "UTF-8")) {
				String key = key(line);
				String value = StringUtils.remove(StringUtils.trim(StringUtils.substringAfter(line, "=")), '"');
				if ("IPADDR".equals(key)) {
					bean.setIpaddr(value);
				} else if ("NETMASK".equals(key)) {
					bean.setNetmask(value);
				} else if ("GATEWAY".equals(key)) {
					bean.setGateway(value);
				}
			}
		} catch (IOException e) {
			// A missing or unreadable file still yields a bean, with only the device set.
			System.out.println("NetworkConfig: " + e);
		}
		return bean;
	}

	/**
	 * Writes IPADDR, NETMASK and GATEWAY into the device's file, keeping its other lines.
	 * 
	 * @return 0 when written, -1 when not
	 */
	public int write(NetworkBean bean) {
		File file = new File(SCRIPTS + PREFIX + bean.getDevice());
		// Insertion order decides the order of the keys appended at the end of the file.
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("IPADDR", bean.getIpaddr());
		values.put("NETMASK", bean.getNetmask());
		values.put("GATEWAY", bean.getGateway());
		try {
			List<String> lines = FileUtils.readLines(file, "UTF-8");
			for (int i = 0; i < lines.size(); i++) {
				String key = key(lines.get(i));
				if (values.containsKey(key)) {
					// Removing the key means only its first line is rewritten and a later
					// duplicate line keeps its old value; values are written without quotes.
					lines.set(i, key + "=" + values.remove(key));
				}
			}
			// Only the keys the file lacked are still in the map, so they are appended.
			for (Map.Entry<String, String> entry : values.entrySet()) {
				lines.add(entry.getKey() + "=" + entry.getValue());
			}
			FileUtils.writeLines(file, "UTF-8", lines);
			return 0;
		} catch (IOException e) {
			System.out.println("NetworkConfig: " + e);
			// The file is left as it was when reading fails; a failure during writing can leave it
			// partly written.
			return -1;
		}
	}
}
