/*
 * Builds SNMP4J targets and runs single GET requests for the SNMP tools. A caller opens an Snmp
 * session and calls listen, takes a target from createCommunityTarget for v1/v2c or
 * createUserTarget for v3, sends through get or walks the tree itself, then calls close.
 * createUserTarget must run after the session is built and before the request, because it adds the
 * user to that session's USM.
 */
package quaneren.service.tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * Targets and requests shared by the SNMP tools.
 */
public class SnmpUtil {

	/**
	 * address has the form "udp:host/port"; timeout is in milliseconds and retries counts the
	 * extra attempts, so 2000 ms with 1 retry waits up to about 4 s.
	 */
	public static CommunityTarget createCommunityTarget(String address, String community, int version, long timeout, int retries) {
		CommunityTarget target = new CommunityTarget();
		target.setAddress(GenericAddress.parse(address));
		target.setCommunity(new OctetString(community));
		target.setVersion(version);
		target.setTimeout(timeout);
		target.setRetries(retries);
		return target;
	}

	/**
	 * Registers the SNMPv3 user of params (keyed by SnmpV3Param) with snmp and returns its target.
	 * The security level follows from the pass phrases that are given.
	 */
	public static UserTarget createUserTarget(Snmp snmp, String address, Map<String, String> params, long timeout, int retries) {
		// Loads the MD5, SHA, DES and AES protocols into the JVM-wide registry so the protocol IDs
		// chosen below resolve.
		SecurityProtocols.getInstance().addDefaultProtocols();
		// A new USM with a fresh local engine ID and engine boots 0 is registered in the
		// process-wide SecurityModels.
		USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);
		SecurityModels.getInstance().addSecurityModel(usm);

		String user = params.get(SnmpV3Param.USMUser);
		String authPass = params.get(SnmpV3Param.AUTHPass);
		String privPass = params.get(SnmpV3Param.PRIVPass);
		int level = SecurityLevel.NOAUTH_NOPRIV;
		OID authProtocol = null;
		OID privProtocol = null;
		// A non-empty auth pass phrase turns authentication on; any AUTHAlg except MD5, a missing
		// one included, selects SHA.
		if (StringUtils.isNotEmpty(authPass)) {
			level = SecurityLevel.AUTH_NOPRIV;
			authProtocol = "MD5".equalsIgnoreCase(params.get(SnmpV3Param.AUTHAlg)) ? AuthMD5.ID : AuthSHA.ID;
		}
		// A non-empty priv pass phrase raises the level to AUTH_PRIV; an unknown or missing
		// PRIVAlg selects AES128, so "aes" gives AES128.
		if (StringUtils.isNotEmpty(privPass)) {
			level = SecurityLevel.AUTH_PRIV;
			String privAlg = params.get(SnmpV3Param.PRIVAlg);
			if ("DES".equalsIgnoreCase(privAlg)) {
				privProtocol = PrivDES.ID;
			} else if ("AES192".equalsIgnoreCase(privAlg)) {
				privProtocol = PrivAES192.ID;
			} else if ("AES256".equalsIgnoreCase(privAlg)) {
				privProtocol = PrivAES256.ID;
			} else {
				privProtocol = PrivAES128.ID;
			}
		}
		// A protocol left null also leaves its pass phrase null, so the stored user holds only
		// what its security level uses.
		snmp.getUSM().addUser(new OctetString(user), new UsmUser(new OctetString(user), authProtocol,
				authProtocol == null ? null : new OctetString(authPass), privProtocol,
				privProtocol == null ? null : new OctetString(privPass)));

		UserTarget target = new UserTarget();
		target.setAddress(GenericAddress.parse(address));
		target.setVersion(SnmpConstants.version3);
		target.setSecurityLevel(level);
		// The security name must equal the user name added above so the USM can find that user's
		// keys.
		target.setSecurityName(new OctetString(user));
		target.setTimeout(timeout);
		target.setRetries(retries);
		return target;
	}

	/**
	 * Accepts null so that finally blocks can call it even when the session was never created.
	 */
	static void close(Snmp snmp) {
		try {
			if (snmp != null) {
				snmp.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The OID in dotted form, such as 1.3.6.1.2.1.1.1.0, and the value as SNMP4J prints it.
	 */
	static SnmpValue toSnmpValue(VariableBinding vb) {
		SnmpValue sv = new SnmpValue();
		sv.setOid(vb.getOid().toString());
		sv.setValue(vb.getVariable().toString());
		return sv;
	}

	/**
	 * One GET of all oids in pdu; an empty list when nothing answers.
	 */
	static List<SnmpValue> get(Snmp snmp, Target target, PDU pdu, List<String> oids) throws IOException {
		// The bindings are added to the pdu passed in, so each call needs a fresh PDU: ScopedPDU
		// for v3, PDU for v1/v2c.
		List<SnmpValue> svs = new ArrayList<SnmpValue>();
		for (String oid : oids) {
			pdu.add(new VariableBinding(new OID(oid)));
		}
		pdu.setType(PDU.GET);
		// With no listener, send blocks until a response arrives or the target's timeout and
		// retries are used up.
		ResponseEvent event = snmp.send(pdu, target);
		PDU response = event.getResponse();
		// A null response (timeout) and a REPORT, which is how v3 refuses an unknown user or wrong
		// pass phrase, both give an empty list; any RESPONSE binding is returned as text,
		// noSuchObject included.
		if (response != null && response.getType() == PDU.RESPONSE) {
			for (VariableBinding vb : response.getVariableBindings()) {
				svs.add(toSnmpValue(vb));
			}
		}
		return svs;
	}
}
