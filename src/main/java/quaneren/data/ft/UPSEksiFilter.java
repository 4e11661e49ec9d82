/*
 * Gives the fixed UPS phase entries "0"/A, "1"/B and "2"/C regardless of its arguments, without
 * querying the device.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;

/**
 * 易事特UPS
 */
public class UPSEksiFilter extends AbstractFilter {	
	/**
	 * Calls keep appending to this list, so a second call on one instance returns six entries.
	 */
	private List<SubPort> list = new ArrayList<SubPort>();
	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String community, String targetOid, String valueOid) {
		list.add(new SubPort("0","A"));
		list.add(new SubPort("1","B"));
		list.add(new SubPort("2","C"));
		return list;
		
	}
}
