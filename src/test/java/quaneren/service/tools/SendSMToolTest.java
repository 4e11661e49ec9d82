/*
 * Sends SMS through SendSMTool with /dev/ttyUSB0 created as an empty plain file, then reads that
 * file back to check the exact AT text written. Each argument is number:content, and "meet at
 * 10:30" shows that the content may itself hold colons. An entry without content fails while the
 * following ones are still sent.
 */
package quaneren.service.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.Assume;
import org.junit.Test;

import quaneren.TestSupport;

/**
 * SMS through the libmondem stand-in, with a plain file made at /dev/ttyUSB0 as the modem port
 * (skipped where a real device is there).
 */
public class SendSMToolTest {
	private static final File PORT = new File("/dev/ttyUSB0");

	@Test
	public void mainSendsEachMessage() throws IOException {
		Assume.assumeFalse(PORT.exists());
		PORT.createNewFile();
		try {
			String printed = TestSupport.printed(new Runnable() {
				public void run() {
					SendSMTool.main(new String[] { "13800000000:hello", "13900000000:meet at 10:30" });
				}
			});
			// A fully successful run prints nothing.
			assertEquals("", printed.trim());
			assertEquals("AT+CMGF=1\rAT+CMGS=\"13800000000\"\rhello\u001a"
					+ "AT+CMGF=1\rAT+CMGS=\"13900000000\"\rmeet at 10:30\u001a", FileUtils.readFileToString(PORT, "UTF-8"));
		} finally {
			// Deleted in finally, so a failed assertion does not leave the fake port file behind.
			PORT.delete();
		}
	}

	@Test
	public void anEntryWithoutContentFailsAndTheNextIsSent() throws IOException {
		Assume.assumeFalse(PORT.exists());
		PORT.createNewFile();
		try {
			// The failure text is the number followed directly by "Send Fail...", with no
			// separator.
			assertEquals("13700000000Send Fail...", SendSMTool.sendSM(new String[] { "13700000000", "13800000000:hello" }));
			assertEquals("AT+CMGF=1\rAT+CMGS=\"13800000000\"\rhello\u001a", FileUtils.readFileToString(PORT, "UTF-8"));
		} finally {
			PORT.delete();
		}
	}

	@Test
	public void sendWithNoPortFails() {
		Assume.assumeFalse(PORT.exists());
		// Without the port file, the call returns this fixed message.
		assertEquals("SM Device is init fail! OR short message is null! ", SendSMTool.sendSM(new String[] { "13800000000:hello" }));
	}
}
