package quaneren.agent.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import quaneren.TestSupport;
import quaneren.service.ctl.AgentCtrl;
import quaneren.service.tools.UnicodeConverter;

/**
 * The agent client against the agent stand-in (stubs/agent) on 127.0.0.1:7610.
 */
public class AgentTest {
	private static final String IP = "127.0.0.1";
	private static final int AGENT = 7610;

	@Test
	public void remoteCallReturnsTheDecodedReply() {
		// The command mixes escaped non-ASCII text with ASCII, so the expected reply checks that
		// those characters survive the round trip unchanged.
		String reply = new AgentConnect().remoteCall(IP, AGENT, "\u91cd\u542f service mysql");
		assertEquals("{\"command\":\"\u91cd\u542f service mysql\",\"status\":\"received\"}" + System.getProperty("line.separator"), reply);
	}

	@Test
	public void remoteCallToAClosedPortIsEmpty() throws IOException {
		// closedPort gives a port that was just freed, so the connect is refused and the call
		// yields an empty string instead of an exception.
		assertEquals("", new AgentConnect().remoteCall(IP, TestSupport.closedPort(), "uptime"));
	}

	@Test
	public void sendCmdAndIsOpen() throws IOException {
		AgentCtrl ctrl = new AgentCtrl();
		assertEquals("{\"command\":\"uptime\",\"status\":\"received\"}", ctrl.sendCmd(IP, AGENT, "uptime"));
		assertTrue(ctrl.isOpen(IP, AGENT));
		assertFalse(ctrl.isOpen(IP, TestSupport.closedPort()));
	}

	@Test
	public void sendCmdToAnAgentThatClosesWithoutALineIsEmpty() throws IOException {
		// Port 0 picks a free port. The thread accepts one connection and closes it at once, so
		// sendCmd reaches end of stream before any line arrives.
		final ServerSocket agent = new ServerSocket(0, 1, InetAddress.getByName(IP));
		new Thread(new Runnable() {
			public void run() {
				try {
					agent.accept().close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
		try {
			assertEquals("", new AgentCtrl().sendCmd(IP, agent.getLocalPort(), "uptime"));
		} finally {
			// Closed in finally, so the listener is released even if the assertion fails.
			agent.close();
		}
	}

	@Test
	public void escapesAreDecodedAndOtherTextKept() {
		String in = "a\\u4e2db \\u00e9\\uZZZZ\\u12";
		assertEquals("a\u4e2db \u00e9\\uZZZZ\\u12", UnicodeConverter.fromEncodedUnicode(in.toCharArray(), 0, in.length()));
	}
}
