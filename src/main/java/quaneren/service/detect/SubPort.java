package quaneren.service.detect;

import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

/**
 * A sub-port of a device: its row index under the walked OID and its name.
 */
public class SubPort {
	private String subPort;
	private String subPortName;

	/**
	 * The index is the row OID less "targetOid."; either may have a leading dot.
	 */
	public SubPort(SnmpValue sv, String targetOid) {
		String prefix = StringUtils.removeStart(targetOid, ".") + ".";
		// E.g. row "1.3.6.1.2.1.2.2.1.2.3" under ".1.3.6.1.2.1.2.2.1.2" gives "3". A row outside
		// the prefix keeps its whole OID.
		this.subPort = StringUtils.removeStart(StringUtils.removeStart(sv.getOid(), "."), prefix);
		this.subPortName = sv.getValue();
	}

	public SubPort(String subPort, String subPortName) {
		this.subPort = subPort;
		this.subPortName = subPortName;
	}

	public String getSubPort() {
		return subPort;
	}

	public String getSubPortName() {
		return subPortName;
	}
}
