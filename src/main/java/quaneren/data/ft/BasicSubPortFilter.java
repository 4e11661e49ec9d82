/*
 * Default filter that turns every value from a walk of targetOid into a SubPort, with no
 * filtering.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;

/**
 * 默认扫描的过滤器
 */
public class BasicSubPortFilter extends AbstractFilter {
	/**
	 * valueOid is not used.
	 */
	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String community, String targetOid, String valueOid) {
		List<SnmpValue> svs = this.snmpwalk(ipAddr, community, targetOid);
		List<SubPort> sps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs) {
			sps.add(new SubPort(sv, targetOid));
		}
		return sps;
	}
}
