/*
 * Tests IptablesController against the real /etc/sysconfig/iptables and the live INPUT chain. It
 * writes a rules file with the 8022 rule commented out, then opens and closes port 8022 through
 * the controller. After each step it checks both the file's lines and the output of iptables -S.
 * The finally block restores the file's old content or its absence, removes any directory the test
 * created, and reloads the rule set saved by iptables-save.
 */
package quaneren.sys.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import quaneren.TestSupport;

/**
 * Port switching in a rules file of the test's own; the machine's rules file (or its absence) and
 * its loaded rules are put back after.
 */
public class IptablesTest {
	private static final File RULES = new File("/etc/sysconfig/iptables");
	private static final String RULE_8022 = "-A INPUT -p tcp -m tcp --dport 8022 -j ACCEPT";
	private static final String RULE_8080 = "-A INPUT -p tcp -m tcp --dport 8080 -j ACCEPT";

	/**
	 * Builds the whole expected file line by line, varying only the 8022 line: "#" + RULE_8022
	 * gives the closed form and RULE_8022 the open one.
	 */
	private static List<String> rules(String rule8022) {
		return Arrays.asList("*filter", ":INPUT ACCEPT [0:0]", ":FORWARD ACCEPT [0:0]", ":OUTPUT ACCEPT [0:0]",
				rule8022, RULE_8080, "COMMIT");
	}

	@Test
	public void openAndCloseServiceSwitchTheRuleAndReload() throws IOException {
		// mkdirs is true only if it created the directory, which tells the finally block to remove
		// it again.
		boolean madeDir = RULES.getParentFile().mkdirs();
		String savedFile = RULES.exists() ? FileUtils.readFileToString(RULES, "UTF-8") : null;
		File loaded = File.createTempFile("iptables", ".rules");
		// The live rules are saved before the controller can reload anything, so that
		// iptables-restore can put them back afterwards.
		FileUtils.writeStringToFile(loaded, TestSupport.run("iptables-save"), "UTF-8");
		try {
			FileUtils.writeLines(RULES, "UTF-8", rules("#" + RULE_8022));
			IptablesController ctrl = new IptablesController();

			ctrl.openService("8022");
			assertEquals(rules(RULE_8022), FileUtils.readLines(RULES, "UTF-8"));
			assertTrue(TestSupport.run("iptables", "-S", "INPUT").contains(RULE_8022));

			// 80 is part of 8022 and 8080, but no rule's port
			ctrl.closeService("80");
			// The file must stay unchanged, so closing a port matches the whole port, not a
			// substring.
			assertEquals(rules(RULE_8022), FileUtils.readLines(RULES, "UTF-8"));

			ctrl.closeService("8022");
			assertEquals(rules("#" + RULE_8022), FileUtils.readLines(RULES, "UTF-8"));
			String input = TestSupport.run("iptables", "-S", "INPUT");
			assertFalse(input.contains(RULE_8022));
			assertTrue(input.contains(RULE_8080));
		} finally {
			if (savedFile != null) {
				FileUtils.writeStringToFile(RULES, savedFile, "UTF-8");
			} else {
				RULES.delete();
			}
			if (madeDir) {
				RULES.getParentFile().delete();
			}
			// Flushing clears whatever the controller loaded before the saved rules go back in.
			TestSupport.run("iptables", "-F");
			TestSupport.run("iptables-restore", loaded.getPath());
			loaded.delete();
		}
	}
}
