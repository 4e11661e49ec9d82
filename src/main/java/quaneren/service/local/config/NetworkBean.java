/*
 * Holds one interface's IPADDR, NETMASK and GATEWAY as NetworkConfig.readBean reads them and
 * NetworkConfig.write writes them back, plus its live state and link from NetworkController.
 */
package quaneren.service.local.config;

/**
 * A NIC's settings from its ifcfg file, with its state (up/down) and link (yes/no).
 */
public class NetworkBean {
	/**
	 * The file name after ifcfg-, such as eth0 or eth0:1; it picks the file and is the name
	 * NetworkController is asked about.
	 */
	private String device;
	private String ipaddr;
	private String netmask;
	private String gateway;
	/**
	 * "up" or "down" from NetworkController.isActivity; write never puts it in the file.
	 */
	private String state;
	/**
	 * "yes" or "no" from NetworkController.isWithLine; not written to the file either.
	 */
	private String withLine;

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getIpaddr() {
		return ipaddr;
	}

	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getWithLine() {
		return withLine;
	}

	public void setWithLine(String withLine) {
		this.withLine = withLine;
	}
}
