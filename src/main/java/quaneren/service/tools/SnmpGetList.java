/*
 * Does one SNMPv2c GET of the given OIDs at port 161 of ip, with a 2-second timeout and one retry.
 * It opens a UDP session for this call, passes the request to SnmpUtil.get, and closes the session
 * in finally.
 */
package quaneren.service.tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SNMPv2c GET of a list of OIDs.
 */
public class SnmpGetList {

	public static List<SnmpValue> snmpv2Get(String ip, String community, List<String> oids) {
		List<SnmpValue> svs = new ArrayList<SnmpValue>();
		Snmp snmp = null;
		try {
			snmp = new Snmp(new DefaultUdpTransportMapping());
			snmp.listen();
			svs = SnmpUtil.get(snmp, SnmpUtil.createCommunityTarget("udp:" + ip + "/161", community,
					SnmpConstants.version2c, 2000L, 1), new PDU(), oids);
		} catch (IOException e) {
			// A transport failure gives an empty list, the same as when no agent answers.
			System.out.println("SnmpGetList: " + ip + " " + e);
		} finally {
			SnmpUtil.close(snmp);
		}
		return svs;
	}
}
