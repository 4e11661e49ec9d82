package quaneren.service.tools;

import java.io.IOException;
import java.util.Map;

import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SnmpConn over SNMPv3: "2" when the agent answers, otherwise what the ping reports, "0" on an
 * IOException.
 */
public class SnmpV3Conn {

	public static String Connect(String ip, Map<String, String> params) {
		String flag = "0";
		Snmp snmp = null;
		try {
			snmp = new Snmp(new DefaultUdpTransportMapping());
			snmp.listen();
			ScopedPDU pdu = new ScopedPDU();
			pdu.add(new VariableBinding(new OID("")));
			pdu.setType(PDU.GET);
			// Three retries at 2000 ms each, so a silent agent takes about 8 s.
			ResponseEvent response = snmp.send(pdu, SnmpUtil.createUserTarget(snmp, "udp:" + ip + "/161", params, 2000L, 3));
			// a report (unknown user, wrong pass phrase) is a refusal, not an answer
			PDU p = response.getResponse();
			if (p != null && p.getType() == PDU.RESPONSE) {
				flag = "2";
			} else {
				// With no answer, Ping's "1" or "0" tells a live host from a dead one.
				flag = new Ping().ping(ip);
			}
		} catch (IOException e) {
			// This path returns "0".
			e.printStackTrace();
		} finally {
			SnmpUtil.close(snmp);
		}
		return flag;
	}
}
