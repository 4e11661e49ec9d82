/*
 * Sends one text command over a TCP socket and collects the reply as text. remoteCall encrypts the
 * command with EncryDecryUtil, writes it as a single line, then reads and decodes reply lines
 * until the peer closes the stream.
 */
package quaneren.agent.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.io.IOUtils;

import quaneren.service.tools.UnicodeConverter;

/**
 * 采用socket进行客户端和服务端的通讯
 */
public class AgentConnect {
	/**
	 * 返回系统的行分隔符
	 * @return
	 */
	private String getLineSeparator() {
		return System.getProperty("line.separator");
	}
	/**
	 * 发送命令
	 * @param ip
	 * @param port
	 * @param cmd
	 * @return
	 */
	public String remoteCall(String ip, int port, String cmd) {
		// Stays empty when cmd is null or empty, or when connecting or reading fails, so callers
		// get "" rather than an exception.
		String crJson = "";
		String result = "";
		long start = System.currentTimeMillis();
		Socket socket = null;
		try {
			socket = new Socket(ip, port);// 根据域名和端口号连接到指定主机
			PrintWriter os = new PrintWriter(socket.getOutputStream());
			BufferedReader is = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// With no command nothing is sent, and the socket is closed without waiting for a
			// reply.
			if ((cmd != null) && (!cmd.equals(""))) {
				String cmdCvt = EncryDecryUtil.MyEncry(cmd);
				os.println(cmdCvt);
				os.flush();

				// readLine returns null only when the server closes its side, so the server must
				// close the connection for this loop to end.
				while ((result = is.readLine()) != null) {
					result = UnicodeConverter.fromEncodedUnicode(result.toCharArray(), 0, result.length());
					crJson += result + this.getLineSeparator();
				}
				System.out.println(crJson);
			}

			os.close();
			is.close();
			socket.close();
		}catch (UnknownHostException e) {
			System.out.println("UnKnownHost Error" + e);
		}catch (IOException e) {
			System.out.println("Client Error" + e);
		}finally {
			// Runs on both the success and failure paths, because the explicit closes above are
			// skipped when an IOException is thrown.
			IOUtils.closeQuietly(socket);
			long end = System.currentTimeMillis();
			long duration = end - start;
			System.out.println("Client has running :" + duration + "ms");
		}
		return crJson;
	}

	public static void main(String[] args) {
		AgentConnect q = new AgentConnect();
		q.remoteCall("127.0.0.1", 7610, "service mysql stop");
	}
}
