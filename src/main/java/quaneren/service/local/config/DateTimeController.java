/*
 * Reads the JVM's clock and sets the system clock by running date -s.
 */
package quaneren.service.local.config;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;

/**
 * The system clock.
 */
public class DateTimeController {

	public static Date readDate() {
		return new Date();
	}

	public void writeDate(Date d) {
		CommandLine cmd = new CommandLine("date");
		cmd.addArgument("-s");
		// Formatted in the JVM's default time zone; false passes the text with its space as one
		// argument, without quoting it.
		cmd.addArgument(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d), false);
		try {
			new DefaultExecutor().execute(cmd);
		} catch (IOException e) {
			// Failures, including a nonzero exit code, which DefaultExecutor reports as
			// ExecuteException, are only printed; the caller gets no signal.
			System.out.println("DateTimeController: " + e);
		}
	}
}
