/*
 * Does one SNMPv3 GET of the given OIDs at port 161 of ip, using the user, algorithms and pass
 * phrases in params, with a 2-second timeout and one retry. A session is opened for the call,
 * createUserTarget registers the user on it, and finally closes it.
 */
package quaneren.service.tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SNMPv3 GET of a list of OIDs, params keyed by SnmpV3Param.
 */
public class SnmpV3GetList {

	public static List<SnmpValue> snmpv3Get(String ip, Map<String, String> params, List<String> oids) {
		List<SnmpValue> svs = new ArrayList<SnmpValue>();
		Snmp snmp = null;
		try {
			snmp = new Snmp(new DefaultUdpTransportMapping());
			snmp.listen();
			// A ScopedPDU is required for v3; an unknown user or a wrong pass phrase comes back as
			// a report and so gives an empty list.
			svs = SnmpUtil.get(snmp, SnmpUtil.createUserTarget(snmp, "udp:" + ip + "/161", params, 2000L, 1),
					new ScopedPDU(), oids);
		} catch (IOException e) {
			System.out.println("SnmpV3GetList: " + ip + " " + e);
		} finally {
			SnmpUtil.close(snmp);
		}
		return svs;
	}
}
