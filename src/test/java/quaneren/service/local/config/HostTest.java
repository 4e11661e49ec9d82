/*
 * Builds a throwaway veth pair and ifcfg files in setUp, runs HostManager, NetworkController,
 * NetworkConfig and PerformanceCollector against them, and removes what it created in tearDown.
 * make records only the paths it creates, so directories and files that already exist are left in
 * place. tearDown deletes just the recorded paths, newest first, so files go before their
 * directories.
 */
package quaneren.service.local.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import quaneren.TestSupport;
import quaneren.service.tools.HostManager;
import quaneren.test.TestNetwork;

/**
 * Host monitoring and NIC settings on a veth pair of the test's own, with its ifcfg files; the
 * machine's own NICs are never touched and everything made is removed after.
 */
public class HostTest {
	private static final String DEV = "qrtest0";
	private static final File SCRIPTS = new File("/etc/sysconfig/network-scripts");
	private static final File IFCFG = new File(SCRIPTS, "ifcfg-" + DEV);
	/**
	 * Paths created by make, in creation order; tearDown walks the list backwards.
	 */
	private static final List<File> made = new ArrayList<File>();

	/**
	 * A null text makes a directory and any other text makes a file. An existing path is neither
	 * changed nor recorded.
	 */
	private static void make(File file, String text) throws IOException {
		if (!file.exists()) {
			made.add(file);
			if (text == null) {
				file.mkdir();
			} else {
				FileUtils.writeStringToFile(file, text, "UTF-8");
			}
		}
	}

	@BeforeClass
	public static void setUp() throws IOException {
		// The peer qrtest1 is created with it and disappears when DEV is deleted in tearDown.
		TestSupport.run("ip", "link", "add", DEV, "type", "veth", "peer", "name", "qrtest1");
		// Parent directories are made first, so each later file has somewhere to go. They are also
		// recorded before their contents, which the reverse delete relies on.
		make(SCRIPTS.getParentFile(), null);
		make(SCRIPTS, null);
		make(IFCFG, "DEVICE=" + DEV + "\nONBOOT=no\nIPADDR=10.99.0.2\nBOOTPROTO=static\n");
		// An alias file, which HostManager's NIC names must leave out but getEthList must include.
		make(new File(SCRIPTS, "ifcfg-" + DEV + ":1"), "DEVICE=" + DEV + ":1\nIPADDR=10.99.1.2\n");
		// Gives ethListHoldsAliasFilesButNotLo an ifcfg-lo file, so it can check that lo is
		// excluded.
		make(new File(SCRIPTS, "ifcfg-lo"), "DEVICE=lo\n");
	}

	@AfterClass
	public static void tearDown() {
		// The link is removed first, and the result of each later delete is ignored.
		TestSupport.run("ip", "link", "del", DEV);
		for (int i = made.size() - 1; i >= 0; i--) {
			made.get(i).delete();
		}
	}

	/**
	 * True once every collected list, including each per-core list, holds at least one sample.
	 */
	private static boolean gathered(HostManager mg) {
		for (List<CpuUsageBean> core : mg.getCpuCoreMap().values()) {
			if (core.isEmpty()) {
				return false;
			}
		}
		return !mg.getCpuList().isEmpty() && !mg.getMemList().isEmpty() && !mg.getNetList().isEmpty();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void hostManagerGathersSamplesAndStops() throws Exception {
		HostManager mg = HostManager.getInstance();
		// netName is private, so reflection is used to read the NIC names HostManager chose.
		Field netName = HostManager.class.getDeclaredField("netName");
		netName.setAccessible(true);
		List<String> names = (List<String>) netName.get(mg);
		assertTrue(names.contains(DEV));
		assertFalse(names.contains(DEV + ":1"));

		mg.start();
		// Polls up to 100 times at 200 ms, about 20 seconds, before giving up.
		for (int i = 0; i < 100 && !gathered(mg); i++) {
			Thread.sleep(200);
		}
		// Collection is stopped whether or not samples arrived, and gathered is then checked once
		// more.
		mg.stop();
		assertTrue(gathered(mg));
		for (CpuUsageBean cpu : mg.getCpuList()) {
			assertTrue(cpu.getCupUsage() >= 0 && cpu.getCupUsage() <= 100);
		}
		assertTrue(mg.getMemList().get(0).getMemUsage() > 0);
		// The first net sample is expected to be DEV, and down, because setUp never brings the
		// veth up.
		assertEquals(DEV, mg.getNetList().get(0).getName());
		assertEquals("down", mg.getNetList().get(0).getState());
	}

	@Test
	public void ifupAndIfdownTurnTheNicUpAndDown() {
		// ifup and ifdown run through TestNetwork's main, and isActivity then reports the link
		// state as "up" or "down".
		TestNetwork.main(new String[] { "ifup", DEV });
		assertEquals("up", NetworkController.isActivity(DEV));
		TestNetwork.main(new String[] { "ifdown", DEV });
		assertEquals("down", NetworkController.isActivity(DEV));
		// For an unknown device, Activity returns text that names that device.
		assertTrue(NetworkController.Activity("nosuchdev0").contains("nosuchdev0"));
	}

	@Test
	public void configWritesTheSettingsAndKeepsTheOtherLines() throws IOException {
		TestNetwork.main(new String[] { "config", DEV, "10.99.0.5", "255.255.255.0", "10.99.0.1" });
		// Existing keys are rewritten in place and missing ones are appended at the end, so ONBOOT
		// and BOOTPROTO stay where they were.
		assertEquals(Arrays.asList("DEVICE=" + DEV, "ONBOOT=no", "IPADDR=10.99.0.5", "BOOTPROTO=static",
				"NETMASK=255.255.255.0", "GATEWAY=10.99.0.1"), FileUtils.readLines(IFCFG, "UTF-8"));
		NetworkBean bean = new NetworkConfig().readBean(DEV);
		assertEquals("10.99.0.5 255.255.255.0 10.99.0.1", bean.getIpaddr() + " " + bean.getNetmask() + " " + bean.getGateway());

		bean.setDevice("nosuchdev0");
		// Writing for a device that has no ifcfg file returns -1 and must not create one.
		assertEquals(-1, new NetworkConfig().write(bean));
		assertFalse(new File(SCRIPTS, "ifcfg-nosuchdev0").exists());
	}

	@Test
	public void ethListHoldsAliasFilesButNotLo() {
		Map<String, NetworkBean> beans = new HashMap<String, NetworkBean>();
		for (NetworkBean bean : new NetworkConfig().getEthList()) {
			beans.put(bean.getDevice(), bean);
		}
		assertTrue(beans.containsKey(DEV + ":1"));
		assertFalse(beans.containsKey("lo"));
		// For DEV, the veth left down, state reads "down" and withLine reads "no".
		assertEquals("down", beans.get(DEV).getState());
		assertEquals("no", beans.get(DEV).getWithLine());
	}

	@Test
	public void netUsageOfAnUnknownDeviceIsNull() {
		// A known device gives a value; an unknown one gives null instead of throwing.
		assertNotNull(PerformanceCollector.getNetUsage(DEV));
		assertNull(PerformanceCollector.getNetUsage("nosuchdev0"));
	}
}
