/*
 * Returns fixed phase lists for an electric meter without contacting the device. targetOid works
 * as a selector: "PV" gives phase voltages, "LV" gives line voltages and "A" gives currents, each
 * with indexes "1" to "3".
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;

/**
 * 电力监控设备的过滤器
 */
public class ElectricMonitorFilter extends AbstractFilter {

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String community, String targetOid, String valueOid) {
		List<SubPort> pvList = new ArrayList<SubPort>();
		List<SubPort> lvList = new ArrayList<SubPort>();
		List<SubPort> aList = new ArrayList<SubPort>();
		pvList.add(new SubPort("1", "Ua"));
		pvList.add(new SubPort("2", "Ub"));
		pvList.add(new SubPort("3", "Uc"));
		
		aList.add(new SubPort("1", "Ia"));
		aList.add(new SubPort("2", "Ib"));
		aList.add(new SubPort("3", "Ic"));
		
		lvList.add(new SubPort("1", "Uab"));
		lvList.add(new SubPort("2", "Ubc"));
		lvList.add(new SubPort("3", "Uca"));
		
		// A null targetOid throws a NullPointerException here. Any other unmatched value,
		// including different case, returns an empty list.
		if (targetOid.equals("PV")){
			return pvList;
		}
		if (targetOid.equals("LV")){
			return lvList;
		}
		if (targetOid.equals("A")){
			return aList;
		}
		return new ArrayList<SubPort>();
	}
}
