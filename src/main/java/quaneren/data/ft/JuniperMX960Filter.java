/*
 * Keeps Juniper MX960 entries from a walk of targetOid whose value contains CPUMARK, which leaves
 * the routing-engine rows.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

/**
 * Juniper MX960的过滤器
 */
public class JuniperMX960Filter extends AbstractFilter {
	public static final String CPUMARK = "Routing Engine";

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid) {
		List<SnmpValue> svs = this.snmpwalk(ipAddr, paramStr, targetOid);
		List<SubPort> sps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs) {
			// 只保留值中含CPUMARK的项
			if (StringUtils.contains(sv.getValue(), CPUMARK)){
				sps.add(new SubPort(sv, targetOid));
			}
		}
		return sps;
	}
}
