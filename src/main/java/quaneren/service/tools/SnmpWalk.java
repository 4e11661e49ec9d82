/*
 * Walks an OID subtree with GETNEXT, turning command-line style arguments into a v1, v2c or v3
 * target and collecting every row returned. Options are read in pairs up to the word walk, which
 * must be followed by an ip and an OID; otherwise usage is printed and the list is empty. Each
 * call opens and closes its own session.
 */
package quaneren.service.tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeUtils;

/**
 * snmpwalk with SNMP4J. The arguments are options, then "walk &lt;ip&gt; &lt;oid&gt;": -v 1|2c|3,
 * -c community, -u user, -a MD5|SHA, -A authpass, -y DES|AES128|AES192|AES256, -Y privpass.
 */
public class SnmpWalk {
	/**
	 * Per-request wait in milliseconds; RETRIES adds one more attempt.
	 */
	private static final long TIMEOUT = 1500L;
	private static final int RETRIES = 1;

	public List<SnmpValue> snmpWalk(String[] params) {
		List<SnmpValue> svs = new ArrayList<SnmpValue>();
		Map<String, String> opts = new HashMap<String, String>();
		int i = 0;
		while (i + 1 < params.length && !"walk".equals(params[i])) {
			opts.put(params[i], params[i + 1]);
			i += 2;
		}
		if (i + 2 >= params.length || !"walk".equals(params[i])) {
			System.out.println("SnmpWalk: expected [options] walk <ip> <oid>");
			return svs;
		}
		String address = "udp:" + params[i + 1] + "/161";
		Snmp snmp = null;
		try {
			snmp = new Snmp(new DefaultUdpTransportMapping());
			snmp.listen();
			Target target;
			String version = opts.get("-v");
			// Only an exact "3" selects v3; the security level follows from which pass phrases are
			// given.
			if ("3".equals(version)) {
				Map<String, String> v3 = new HashMap<String, String>();
				v3.put(SnmpV3Param.USMUser, opts.get("-u"));
				v3.put(SnmpV3Param.AUTHAlg, opts.get("-a"));
				v3.put(SnmpV3Param.AUTHPass, opts.get("-A"));
				v3.put(SnmpV3Param.PRIVAlg, opts.get("-y"));
				v3.put(SnmpV3Param.PRIVPass, opts.get("-Y"));
				target = SnmpUtil.createUserTarget(snmp, address, v3, TIMEOUT, RETRIES);
			} else {
				// A missing -c means public; a -v other than 1 or 3, or none at all, means v2c.
				String community = StringUtils.defaultString(opts.get("-c"), "public");
				int v = "1".equals(version) ? SnmpConstants.version1 : SnmpConstants.version2c;
				target = SnmpUtil.createCommunityTarget(address, community, v, TIMEOUT, RETRIES);
			}
			// Empty context engine ID and context name; GETNEXT requests work for all three
			// versions.
			TreeUtils treeUtils = new TreeUtils(snmp, new DefaultPDUFactory(PDU.GETNEXT, new OctetString(), new OctetString()));
			// The OID is accepted with or without a leading dot, which is removed before parsing.
			List<TreeEvent> events = treeUtils.getSubtree(target, new OID(StringUtils.removeStart(params[i + 2], ".")));
			for (TreeEvent event : events) {
				// On an error the walk stops and the rows already collected are kept, so a timeout
				// partway through returns a partial list.
				if (event.isError()) {
					System.out.println("SnmpWalk: " + params[i + 1] + " " + event.getErrorMessage());
					break;
				}
				VariableBinding[] vbs = event.getVariableBindings();
				// An event can come with no bindings at all.
				if (vbs != null) {
					for (VariableBinding vb : vbs) {
						svs.add(SnmpUtil.toSnmpValue(vb));
					}
				}
			}
		} catch (IOException e) {
			// params[i + 1] is the ip, which the argument check above guarantees exists.
			System.out.println("SnmpWalk: " + params[i + 1] + " " + e);
		} finally {
			SnmpUtil.close(snmp);
		}
		return svs;
	}
}
