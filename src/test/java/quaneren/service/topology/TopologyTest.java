package quaneren.service.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.junit.Test;

import quaneren.TestSupport;
import quaneren.service.tools.Ping;
import quaneren.service.tools.PortConnect;
import quaneren.service.tools.SnmpV3Conn;
import quaneren.service.tools.SnmpV3Param;

/**
 * Topology and reachability against the snmpd stand-in; nothing is sent off this machine.
 */
public class TopologyTest {
	private static final String IP = "127.0.0.1";

	/**
	 * A fresh map on each call, so a test can change one key without affecting other uses.
	 */
	private static Map<String, String> v3() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(SnmpV3Param.USMUser, "snmpuser");
		params.put(SnmpV3Param.AUTHAlg, "SHA");
		params.put(SnmpV3Param.AUTHPass, "AUTH_PASSWORD_PLACEHOLDER");
		params.put(SnmpV3Param.PRIVAlg, "AES128");
		params.put(SnmpV3Param.PRIVPass, "PRIV_PASSWORD_PLACEHOLDER");
		return params;
	}

	/**
	 * The lowest byte becomes the first octet, matching the kernel's byte order on little-endian
	 * hosts; for example, 0100007F gives 127.0.0.1.
	 */
	private static String ip(String hex) {
		long a = Long.parseLong(hex, 16);
		return (a & 0xff) + "." + (a >> 8 & 0xff) + "." + (a >> 16 & 0xff) + "." + (a >> 24 & 0xff);
	}

	/** /proc/net/route: destination to "type/next hop", type 4 for a route through a gateway */
	private static Map<String, String> kernelRoutes() throws IOException {
		Map<String, String> routes = new HashMap<String, String>();
		List<String> lines = FileUtils.readLines(new File("/proc/net/route"), "UTF-8");
		// Skips the header line.
		for (String line : lines.subList(1, lines.size())) {
			// Fields are split on whitespace: f[1] is the destination, f[2] the gateway and f[3]
			// the flags in hex.
			String[] f = StringUtils.split(line);
			// Only the first row for each destination is kept.
			if (!routes.containsKey(ip(f[1]))) {
				// Flag bit 0x2 marks a gateway route, giving type 4, otherwise type 3; for
				// example, flags 0003 gives 3 & 2 = 2, so "4/".
				routes.put(ip(f[1]), ((Integer.parseInt(f[3], 16) & 0x2) != 0 ? "4/" : "3/") + ip(f[2]));
			}
		}
		return routes;
	}

	@Test
	public void topologyFindsV2cForTheAgentAndNoSettingWithoutOne() {
		TopologyMg mg = new TopologyMg();
		mg.initSnmpParam();
		assertEquals("v2c", mg.testParam(IP).getVersion());
		assertNull(mg.testParam("127.0.0.2"));
	}

	@Test
	public void v3ConnectsAndReadsTheBasicInfo() throws IOException {
		// Connect returns "2" when the v3 credentials work and "1" when authentication fails.
		assertEquals("2", SnmpV3Conn.Connect(IP, v3()));
		Map<String, String> wrong = v3();
		wrong.put(SnmpV3Param.AUTHPass, "WRONG_PASSWORD_PLACEHOLDER");
		assertEquals("1", SnmpV3Conn.Connect(IP, wrong));

		BasicSnmpNode node = new BasicSnmpNode(IP);
		node.setSnmpParam(new SnmpParam("v3", v3()));
		BasicInfo info = node.getBasicInfo();
		assertTrue(node.isVisited());
		// sysName must equal the kernel host name with its trailing newline trimmed.
		assertEquals(FileUtils.readFileToString(new File("/proc/sys/kernel/hostname"), "UTF-8").trim(), info.getSysName());
		assertTrue(info.getSysDesc().startsWith("Linux"));
	}

	@Test
	public void neighboursAreTheGatewaysOfIndirectRoutes() throws IOException {
		// a route through 127.0.0.1, so that a neighbour's own walk stays on this machine
		TestSupport.run("ip", "route", "replace", "198.51.100.0/24", "via", IP, "dev", "lo");
		try {
			Set<String> gateways = new HashSet<String>();
			for (String route : kernelRoutes().values()) {
				if (route.startsWith("4/")) {
					gateways.add(route.substring(2));
				}
			}
			BasicSnmpNode node = new BasicSnmpNode(IP);
			node.setSnmpParam(new SnmpParam("v2c", new HashMap<String, String>()));
			Set<String> found = new HashSet<String>();
			INode loopback = null;
			for (INode neighbour : node.getNodes()) {
				found.add(neighbour.getIpAddr());
				if (IP.equals(neighbour.getIpAddr())) {
					loopback = neighbour;
				}
			}
			assertEquals(gateways, found);
			assertEquals(gateways.size(), loopback.getNodes().size());
		} finally {
			// Deleted in finally, so the added route goes even when an assertion fails.
			TestSupport.run("ip", "route", "del", "198.51.100.0/24", "via", IP, "dev", "lo");
		}
	}

	@Test
	public void routeTableRowsFollowTheKernel() throws IOException {
		Map<String, String> rows = new HashMap<String, String>();
		for (IpRouteEntry entry : new IpRouteTable().getIpRouteEntrys(IP, "-v 2c -c public")) {
			rows.put(entry.getIpRouteDest(), entry.getIpRouteType() + "/" + entry.getIpRouteNextHop());
		}
		// Exact map equality: every kernel destination must appear with the same type and next
		// hop, and there must be no extra rows.
		assertEquals(kernelRoutes(), rows);
	}

	@Test
	public void pingAndPortChecks() throws IOException {
		// ping returns "1" for a reachable host.
		assertEquals("1", new Ping().ping(IP));
		// The bound socket accepts the connect; once it is closed, the same port refuses it.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(IP));
		String port = String.valueOf(server.getLocalPort());
		assertTrue(new PortConnect().connect(IP, port));
		server.close();
		assertFalse(new PortConnect().connect(IP, port));
	}
}
