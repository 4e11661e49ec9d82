/*
 * Drives the relay switch through its command-line entry and checks the frame helpers. switchRelay
 * captures what TestSerialControllor.main prints for ON or CLOSE. The other tests check the CRC
 * and read-frame text, the false result when no agent listens, and the bit test on a status byte.
 */
package quaneren.service.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;

import org.apache.tomcat.util.buf.HexUtils;
import org.junit.Test;

import quaneren.TestSupport;
import quaneren.data.vo.Daview;
import quaneren.service.serial.CMD;
import quaneren.service.serial.TestSerialControllor;
import quaneren.service.tools.CrcHexUtil;

/**
 * The relay switch through the agent stand-in (stubs/agent), which answers as a relay board.
 */
public class SwitchValueSendActionTest {

	/**
	 * The printout is trimmed, so "true" matches whatever line ending main prints.
	 */
	private static String switchRelay(final String op) {
		return TestSupport.printed(new Runnable() {
			public void run() {
				TestSerialControllor.main(new String[] { op });
			}
		}).trim();
	}

	@Test
	public void relaySwitchesOnThenOff() {
		// ON runs before CLOSE in the same test, so the relay ends switched off.
		assertEquals("true", switchRelay("ON"));
		assertEquals("true", switchRelay("CLOSE"));
	}

	@Test
	public void framesCarryTheirCrc() {
		// CRC16 takes raw bytes and returns the checksum as four uppercase hex digits.
		assertEquals("8DFF", CrcHexUtil.CRC16(HexUtils.fromHexString("01050010FF00")));
		assertEquals("0101001000043C0C", CMD.getReadCmd("01"));
	}

	@Test
	public void noAgentMeansFalse() throws IOException {
		Daview da = new Daview();
		da.setActionCmdStr("#shortaddr#0500#bit#FF00#CRC#");
		da.setDICode("01");
		da.setSubPort("10");
		da.setSuccessExpress("?==1");
		SwitchValueSendAction action = new SwitchValueSendAction();
		// agentPort is set directly to a closed port, so the send is refused and execute reports
		// false instead of throwing.
		action.agentPort = TestSupport.closedPort();
		assertFalse(action.execute(da));
	}

	@Test
	public void line8StatusTestsOneBit() {
		// Bit positions run from 1 to 8. 0x81 has both end bits set and 0x7E neither, so each end
		// reads 1 for the first byte and 0 for the second.
		assertEquals(1, CMD.getLine8Status((byte) 0x81, 1));
		assertEquals(1, CMD.getLine8Status((byte) 0x81, 8));
		assertEquals(0, CMD.getLine8Status((byte) 0x7E, 1));
		assertEquals(0, CMD.getLine8Status((byte) 0x7E, 8));
	}
}
