/*
 * Lists Linux disks. It walks targetOid, keeps the entries whose value equals HD_TYPE, and names
 * each one from a second walk of hrStorageDescrOid that shares the same trailing index.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

/**
 * Linux环境下的HDisk过滤器
 */
public class HDisk4LinuxOSFilter extends AbstractFilter {
	public static final boolean AUTO_ADD = true;
	public static final String HD_TYPE = "1.3.6.1.2.1.25.2.1.4";
	public static final String hrStorageDescrOid = ".1.3.6.1.2.1.25.2.3.1.3";

	/**
	 * 从得到的Disk组表中，得到名称
	 * 
	 * @param svsdesc
	 * @param oid
	 * @return
	 */
	private String getConvertValue(List<SnmpValue> svsdesc, String oid) {
		// Returns the value of the first entry whose OID, after a leading dot is added if missing,
		// equals oid. It returns null when no entry matches.
		String cvalue = null;
		for (SnmpValue sv : svsdesc) {
			String svoid = StringUtils.startsWith(sv.getOid(), ".") ? sv.getOid() : "." + sv.getOid();
			if (StringUtils.equals(svoid, oid)) {
				cvalue = sv.getValue();
				break;
			}
		}
		return cvalue;
	}

	/**
	 * 得到子OID
	 * 
	 * @param svoid
	 * @param toid
	 * @return
	 */
	private String getSubValue(String svoid, String toid) {
		// Example: svoid "1.3.6.1.2.1.25.2.3.1.2.4" and toid ".1.3.6.1.2.1.25.2.3.1.2" give
		// ".…2.4", and removing toid + "." leaves "4". toid needs its leading dot, otherwise
		// nothing is removed.
		String oid = StringUtils.startsWith(svoid, ".") ? svoid : "." + svoid;
		String subv = StringUtils.remove(oid, toid + ".");
		return subv;
	}

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid) {
		List<SnmpValue> svs = this.snmpwalk(ipAddr, paramStr, targetOid);
		// Both walks are done up front, so each disk lookup below is a search in memory.
		List<SnmpValue> svsdesc = this.snmpwalk(ipAddr, paramStr, hrStorageDescrOid);

		List<SubPort> sps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs) {
			if (StringUtils.equals(sv.getValue(), HD_TYPE)) {
				String svalue = getSubValue(sv.getOid(), targetOid);
				String cvalue = getConvertValue(svsdesc, hrStorageDescrOid + "." + svalue);
				// The type value is overwritten with the description, or with null when the index
				// has no description, before the SubPort is built from it.
				sv.setValue(cvalue);
				sps.add(new SubPort(sv, targetOid));
			}
		}
		return sps;
	}
}
