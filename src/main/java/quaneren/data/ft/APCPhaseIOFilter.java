/*
 * Picks out APC phase entries: it walks targetOid and keeps only the values whose OID, with its
 * last two characters removed, ends in PHASEIOID.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

public class APCPhaseIOFilter extends AbstractFilter {
	public static final boolean AUTO_ADD = true;
	public static final String PHASEIOID = "1.1";
	
	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid) {
		List<SnmpValue> svs = this.snmpwalk(ipAddr, paramStr, targetOid);
		List<SubPort> sps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs){
			// 去掉oid末两位后，只保留以PHASEIOID结尾的项
			String oid = sv.getOid();
			// Example: "x.1.1.3" loses ".3" and leaves "x.1.1", which is kept. With a two-digit
			// final index such as "x.1.1.12", only "12" is removed, so the result ends in "." and
			// the entry is dropped.
			String substr = sv.getOid().substring(0, oid.length() -2);
			if (StringUtils.endsWith(substr, PHASEIOID)){
				sps.add(new SubPort(sv, targetOid));
			}
		}
		return sps;
	}
}
