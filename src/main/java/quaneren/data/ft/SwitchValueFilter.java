/*
 * Returns the bit positions "1" to "16", named "1th bit" to "16th bit", without any SNMP access.
 * All arguments are ignored.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;

/**
 * R系列设备的switch过滤器
 */
public class SwitchValueFilter extends AbstractFilter {
	/**
	 * Each call appends 16 more entries to this list and returns it, so repeated calls on one
	 * instance give a longer list.
	 */
	List<SubPort> switchList = new ArrayList<SubPort>();

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String community, String targetOid, String valueOid) {
		for(int cnt=1;cnt<=16;cnt++){
			switchList.add(new SubPort(""+ cnt, "" + cnt + "th bit"));
		}
		return switchList;
	}
}
