/*
 * Tests whether a TCP port accepts a connection by opening one and closing it at once, waiting at
 * most 3 seconds.
 */
package quaneren.service.tools;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that a TCP port accepts a connection.
 */
public class PortConnect {

	public boolean connect(String ip, String port) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(ip, Integer.parseInt(port)), 3000);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
