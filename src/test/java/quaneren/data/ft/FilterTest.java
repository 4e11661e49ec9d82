package quaneren.data.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import quaneren.service.detect.SubPort;

/**
 * Sub-port discovery against the snmpd stand-in (stubs/snmpd).
 */
public class FilterTest {
	private static final String IP = "127.0.0.1";
	private static final String V2C = "-v 2c -c public";
	/**
	 * SNMPv3 options with SHA authentication and AES128 privacy; v3WalkGivesTheRowsOfV2c expects
	 * them to return exactly the rows the v2c options return.
	 */
	private static final String V3 = "-v 3 -u snmpuser -a SHA -A AUTH_PASSWORD_PLACEHOLDER -y AES128 -Y PRIV_PASSWORD_PLACEHOLDER";
	private static final String IF_DESCR = ".1.3.6.1.2.1.2.2.1.2";
	private static final String STORAGE_TYPE = ".1.3.6.1.2.1.25.2.3.1.2";

	/**
	 * LinkedHashMap keeps the filter's order, so the toString comparisons below also check row
	 * order. A repeated port keeps its first position but takes its last name.
	 */
	private static Map<String, String> byPort(List<SubPort> sps) {
		Map<String, String> ports = new LinkedHashMap<String, String>();
		for (SubPort sp : sps) {
			ports.put(sp.getSubPort(), sp.getSubPortName());
		}
		return ports;
	}

	@Test
	public void walkingFilterListsTheInterfaces() {
		// The null last argument means no value oid is given. Port 1 is expected to be the
		// loopback interface, named lo.
		Map<String, String> ports = byPort(new BasicSubPortFilter().getSnmpSubPort(IP, V2C, IF_DESCR, null));
		assertEquals("lo", ports.get("1"));
	}

	@Test
	public void jsonHoldsEachSubPort() {
		// The JSON text is parsed back, and its first object must carry the same subPort and
		// subPortName values as the bean.
		JSONArray json = JSONArray.fromObject(new BasicSubPortFilter().getSnmpSubPortJson(IP, V2C, IF_DESCR, null));
		JSONObject first = json.getJSONObject(0);
		assertEquals("1", first.getString("subPort"));
		assertEquals("lo", first.getString("subPortName"));
	}

	@Test
	public void v3WalkGivesTheRowsOfV2c() {
		Map<String, String> v3 = byPort(new BasicSubPortFilter().getSnmpSubPort(IP, V3, IF_DESCR, null));
		assertFalse(v3.isEmpty());
		// Map equality ignores order but requires identical ports and names on both sides.
		assertEquals(byPort(new BasicSubPortFilter().getSnmpSubPort(IP, V2C, IF_DESCR, null)), v3);
	}

	@Test
	public void walkWithNoAnswerIsEmpty() {
		// An unknown community gets no answer, and the filter returns an empty list rather than
		// null or an exception.
		assertTrue(new BasicSubPortFilter().getSnmpSubPort(IP, "-v 2c -c nosuchcommunity", IF_DESCR, null).isEmpty());
	}

	@Test
	public void cpuAndMemoryFiltersKeepTheirTypeOnly() {
		String deviceType = ".1.3.6.1.2.1.25.3.2.1.2";
		Map<String, String> cpus = byPort(new Cpu4WinOSFilter().getSnmpSubPort(IP, V2C, deviceType, null));
		assertFalse(cpus.isEmpty());
		// The CPU filter must actually drop rows: the unfiltered walk of the same column is
		// strictly larger, and every row it keeps is named CPU_TYPE.
		assertTrue(new BasicSubPortFilter().getSnmpSubPort(IP, V2C, deviceType, null).size() > cpus.size());
		for (String type : cpus.values()) {
			assertEquals(Cpu4WinOSFilter.CPU_TYPE, type);
		}
		// Exactly one storage row survives the memory filter, at index 1.
		assertEquals("{1=" + Mem4WinLinuxFilter.MEM_TYPE + "}",
				byPort(new Mem4WinLinuxFilter().getSnmpSubPort(IP, V2C, STORAGE_TYPE, null)).toString());
	}

	@Test
	public void diskFiltersNameTheDisks() {
		Map<String, String> linux = byPort(new HDisk4LinuxOSFilter().getSnmpSubPort(IP, V2C, STORAGE_TYPE, null));
		// The two disk filters name the same rows 100 and 101 differently: the Linux one keeps the
		// walked text as it is, while the Windows one gives drive names.
		assertEquals("C:\\ Label:System  Serial Number 5c3f2ab1", linux.get("100"));
		assertEquals("44:3a:5c:20:be:ed:b1:ea", linux.get("101"));
		Map<String, String> windows = byPort(new HDisk4WinOSFilter().getSnmpSubPort(IP, V2C, STORAGE_TYPE, null));
		assertEquals("C:", windows.get("100"));
		assertEquals("D:", windows.get("101"));
	}

	@Test
	public void huaweiKeepsConnectedRowsWhenGivenAValueOid() {
		String names = ".1.3.6.1.2.1.47.1.1.1.1.7";
		Huawei9312ValueFliter filter = new Huawei9312ValueFliter();
		// With a value oid whose last arc is ?, only rows 16842753 and 16842755 are kept, so row
		// 16842754 must fail that check. Without a value oid all three rows are kept.
		assertEquals("[16842753, 16842755]", byPort(filter.getSnmpSubPort(IP, V2C, names,
				".1.3.6.1.4.1.2011.5.25.31.1.1.1.1.5.?")).keySet().toString());
		assertEquals("{16842753=MPU Board 1, 16842754=LPU Board 2, 16842755=SFU Board 3}",
				byPort(filter.getSnmpSubPort(IP, V2C, names, null)).toString());
	}

	@Test
	public void juniperAndApcKeepTheirRows() {
		assertEquals("{9.1.0.0=Routing Engine 0, 9.2.0.0=Routing Engine 1}", byPort(new JuniperMX960Filter()
				.getSnmpSubPort(IP, V2C, ".1.3.6.1.4.1.2636.3.1.13.1.5", null)).toString());
		assertEquals("[1.1.1, 1.1.2, 1.1.3]", byPort(new APCPhaseIOFilter()
				.getSnmpSubPort(IP, V2C, ".1.3.6.1.4.1.318.1.1.1.9.3.3.1.6", null)).keySet().toString());
	}

	@Test
	public void fixedListFilters() {
		ElectricMonitorFilter electric = new ElectricMonitorFilter();
		// The rows come from the argument rather than from a walk: "LV" yields three named ports,
		// and "KW" yields none.
		assertEquals("{1=Uab, 2=Ubc, 3=Uca}", byPort(electric.getSnmpSubPort(IP, V2C, "LV", null)).toString());
		assertEquals(3, electric.getSnmpSubPort(IP, V2C, "LV", null).size());
		assertTrue(new ElectricMonitorFilter().getSnmpSubPort(IP, V2C, "KW", null).isEmpty());
		// The argument is a list of name:port pairs separated by ";", so in1:3 becomes port 3
		// named in1. An empty argument gives the default ports 10 to 13.
		assertEquals("{3=in1, 7=in2}", byPort(new SwitchValueR8060Filter().getSnmpSubPort(IP, V2C, "in1:3;in2:7", null)).toString());
		assertEquals("{10=1th, 11=2th, 12=3th, 13=4th}",
				byPort(new SwitchValueR8060Filter().getSnmpSubPort(IP, V2C, "", null)).toString());
	}
}
