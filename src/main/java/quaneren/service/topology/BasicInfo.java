/*
 * Holds a node's system-group values as plain strings, filled through the setters and read back
 * through the getters; nothing is parsed or checked, so each field stays null until it is set.
 */
package quaneren.service.topology;

/**
 * A node's MIB-II system group.
 */
public class BasicInfo {
	/**
	 * TopologyTest expects this to equal the machine's host name after BasicSnmpNode.getBasicInfo
	 * fills it.
	 */
	private String sysName;
	private String sysContact;
	private String sysLocation;
	/**
	 * Kept as text like every other field, so no time unit or conversion is applied here.
	 */
	private String sysUpTime;
	private String sysServices;
	private String sysDesc;

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public String getSysContact() {
		return sysContact;
	}

	public void setSysContact(String sysContact) {
		this.sysContact = sysContact;
	}

	public String getSysLocation() {
		return sysLocation;
	}

	public void setSysLocation(String sysLocation) {
		this.sysLocation = sysLocation;
	}

	public String getSysUpTime() {
		return sysUpTime;
	}

	public void setSysUpTime(String sysUpTime) {
		this.sysUpTime = sysUpTime;
	}

	public String getSysServices() {
		return sysServices;
	}

	public void setSysServices(String sysServices) {
		this.sysServices = sysServices;
	}

	public String getSysDesc() {
		return sysDesc;
	}

	public void setSysDesc(String sysDesc) {
		this.sysDesc = sysDesc;
	}
}
