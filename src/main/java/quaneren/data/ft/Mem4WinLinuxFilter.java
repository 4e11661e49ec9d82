/*
 * Finds memory entries by walking targetOid and keeping only the ones whose value equals MEM_TYPE
 * exactly. The main method prints each match's index and name and a total count.
 */
package quaneren.data.ft;

import java.util.ArrayList;
import java.util.List;

import quaneren.service.detect.SubPort;
import quaneren.service.tools.SnmpValue;

import org.apache.commons.lang.StringUtils;

/**
 * Windows & Linux环境下的MEM过滤器
 */
public class Mem4WinLinuxFilter extends AbstractFilter {
	public static final boolean AUTO_ADD = true;
	public static final String MEM_TYPE = "1.3.6.1.2.1.25.2.1.2";
	public static final String MEM_DESC = "Physical Memory";

	@Override
	public List<SubPort> getSnmpSubPort(String ipAddr, String paramStr, String targetOid, String valueOid) {
		List<SnmpValue> svs = this.snmpwalk(ipAddr, paramStr, targetOid);
		List<SubPort> sps = new ArrayList<SubPort>();
		for (SnmpValue sv : svs) {
			// The exact comparison drops values that carry a leading dot.
			if (StringUtils.equals(sv.getValue(), MEM_TYPE)) {
				sps.add(new SubPort(sv, targetOid));
			}
		}
		return sps;
	}

	public static void main(String[] args) {
		AbstractFilter f = new Mem4WinLinuxFilter();
		String ip = args.length > 0 ? args[0] : "203.0.113.10";
		String paramStr = args.length > 1 ? args[1] : "-v 2c -c public";
		int cnt = 0;
		// The "?"-suffixed OID is passed as valueOid, which this filter never reads.
		for (SubPort sp : f.getSnmpSubPort(ip, paramStr, ".1.3.6.1.2.1.25.2.3.1.2", ".1.3.6.1.2.1.25.2.3.1.6.?")) {
			System.out.println("1------------" + sp.getSubPort());
			System.out.println("2------------" + sp.getSubPortName());
			cnt++;
		}
		System.out.println("Have " + cnt + " MEM");
	}
}
