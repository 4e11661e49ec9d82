/*
 * Carries one address row as five strings with paired accessors. No field is derived from another,
 * so the mask and the broadcast address are only as consistent as whatever sets them.
 */
package quaneren.service.topology;

/**
 * One row of the MIB-II ipAddrTable.
 */
public class IpAddrEntry {
	private String ipAdEntAddr;
	/**
	 * The interface index is held as text, so any comparison with other indexes is a string
	 * comparison unless the caller parses it.
	 */
	private String ipAdEntIfIndex;
	private String ipAdEntNetMask;
	private String ipAdEntBcastAddr;
	private String ipAdEntReasmMaxSize;

	public String getIpAdEntAddr() {
		return ipAdEntAddr;
	}

	public void setIpAdEntAddr(String ipAdEntAddr) {
		this.ipAdEntAddr = ipAdEntAddr;
	}

	public String getIpAdEntIfIndex() {
		return ipAdEntIfIndex;
	}

	public void setIpAdEntIfIndex(String ipAdEntIfIndex) {
		this.ipAdEntIfIndex = ipAdEntIfIndex;
	}

	public String getIpAdEntNetMask() {
		return ipAdEntNetMask;
	}

	public void setIpAdEntNetMask(String ipAdEntNetMask) {
		this.ipAdEntNetMask = ipAdEntNetMask;
	}

	public String getIpAdEntBcastAddr() {
		return ipAdEntBcastAddr;
	}

	public void setIpAdEntBcastAddr(String ipAdEntBcastAddr) {
		this.ipAdEntBcastAddr = ipAdEntBcastAddr;
	}

	public String getIpAdEntReasmMaxSize() {
		return ipAdEntReasmMaxSize;
	}

	public void setIpAdEntReasmMaxSize(String ipAdEntReasmMaxSize) {
		this.ipAdEntReasmMaxSize = ipAdEntReasmMaxSize;
	}
}
