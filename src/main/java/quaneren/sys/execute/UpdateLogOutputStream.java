package quaneren.sys.execute;

import java.io.IOException;

import org.apache.commons.exec.LogOutputStream;

/**
 * Output stream of an executed process, handed to a subclass line by line as it runs, also the
 * lines a process updates in place by ending them with a lone carriage return (ffmpeg's progress).
 */
public abstract class UpdateLogOutputStream extends LogOutputStream {

	/**
	 * LogOutputStream's own block write misses each carriage return after the first; every byte
	 * goes through write(int), which tells each line end.
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Every byte goes through write(int) in order; a len of 0 writes nothing.
		for (int i = off; i < off + len; i++) {
			write(b[i]);
		}
	}
}
