/*
 * Checks whether a host answers SNMP by sending one GET over UDP port 161 with the given
 * community. It returns "2" when a response PDU arrives and otherwise whatever the ping returns.
 * It returns "0" if an I/O error is thrown before a result is set.
 */
package quaneren.service.tools;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpConn {

	private static int version = 1; // 0 = SnmpConstants.version1; 1 = SnmpConstants.version2c;
	private static String protocol = "udp";
	private static int port = 161;
	
	public static String Connect(String ip,String community) {
		String flag="0";

		String address = protocol + ":" + ip + "/" + port;

		// 通讯对象
		CommunityTarget target =SnmpUtil.createCommunityTarget(address, community, version, 2000L, 3);
		
		DefaultUdpTransportMapping udpTransportMapping = null;
		
		Snmp snmp = null;
		
		ResponseEvent response = null;
		try {
			// 设置信息体
			PDU pdu = new PDU();
			
			pdu.add(new VariableBinding(new OID("")));
			
			pdu.setType(PDU.GET);
				
			// 设置传输对象
			udpTransportMapping = new DefaultUdpTransportMapping();
			// The transport must be listening before send, or the reply cannot be received.
			udpTransportMapping.listen();
			
			snmp = new Snmp(udpTransportMapping);
			
			response = snmp.send(pdu, target);
			
			System.out.println("PeerAddress:" + response.getPeerAddress());
			// an SNMP answer means the agent is reachable; otherwise fall back to ping
			PDU p = response.getResponse();
			if(p!=null){
				flag = "2";
			}else{
				flag = new Ping().ping(ip);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the Snmp session also closes its transport, so the transport is closed
				// on its own only when the session was never created.
				if (snmp != null) {
					snmp.close();
				} else if (udpTransportMapping != null) {
					udpTransportMapping.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
}
