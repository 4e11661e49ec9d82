package quaneren;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.commons.io.IOUtils;

/**
 * Helpers of the tests: commands on this machine, a program's printed output, a closed port.
 */
public class TestSupport {

	/** runs a command and returns what it printed (stdout and stderr) */
	public static String run(String... cmd) {
		try {
			// stderr is merged into stdout, so a single read drains both and the process cannot
			// block on a full stderr pipe.
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			String out = IOUtils.toString(p.getInputStream(), "UTF-8");
			// Waits only after the output has been read to its end.
			p.waitFor();
			return out;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** what the runnable prints to System.out */
	public static String printed(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush is on, so everything printed is in buf before it is read.
		System.setOut(new PrintStream(buf, true));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	/** a loopback port that nothing listens on */
	public static int closedPort() throws IOException {
		// Binding to port 0 picks a free port. Once the socket is closed nothing listens there,
		// and getLocalPort still gives the number.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		server.close();
		return server.getLocalPort();
	}
}
