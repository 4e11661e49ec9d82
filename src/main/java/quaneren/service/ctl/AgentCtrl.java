/*
 * Opens short-lived TCP connections to a given host and port. One method checks whether a port
 * accepts a connection, and the other two send a command and read back a reply. Each call makes
 * its own socket and closes it in a finally block, so calls share no connection state. The text
 * variant writes the command as one line and decodes the first reply line through
 * UnicodeConverter. The byte variant writes raw bytes and collects up to 1024 reply bytes. Both
 * wait 0.5 s after sending before they read.
 */
package quaneren.service.ctl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;

import quaneren.service.tools.UnicodeConverter;

/** 通过TCP协议 实现Client与Agent交互 */
public class AgentCtrl {
	/**
	 * 判断服务端指定端口是否开放
	 * 
	 * @param ipaddr
	 *                端口主机
	 * @param ports
	 *                端口信息
	 * @return true-端口开放/false-端口关闭
	 */
	public synchronized boolean isOpen(String ipaddr, int ports) {
		// The port counts as open only if both the connect and the urgent-byte send succeed; any
		// exception, including an unknown host, gives false.
		boolean isConn = false;
		Socket socket = null;
		try {
			InetAddress addr = InetAddress.getByName(ipaddr);
			socket = new Socket(addr, ports);
			socket.setKeepAlive(true);
			socket.setSoTimeout(500);
			// Sends the low byte as TCP urgent data, which throws if the connection is not usable.
			socket.sendUrgentData(0xFF);
			isConn = true;
			System.out.println("Socket Port is openning!");
		} catch (Exception e) {
			isConn = false;
			System.out.println("Socket Port is closed!");
		} finally {
			try {
				if (socket != null)
					socket.close();
				// Sleeps 0.5 s after every probe, whatever the result; together with synchronized,
				// this keeps probes on one instance at least 0.5 s apart.
				Thread.sleep(500L);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return isConn;
	}

	/**
	 * 通过TCP OutputStream 发送string指令
	 * 
	 * @param ipaddr
	 * @param ports
	 * @param cmds
	 * @return recvContext:Unicode
	 */
	public String sendCmd(String ipaddr, int ports, String cmds) {
		// An unknown host or any I/O failure, including a read that times out after 5 s, returns
		// "" instead of a decoded reply.
		String recvContext = null;
		Socket socket = null;
		try {
			InetAddress addr = InetAddress.getByName(ipaddr);
			socket = new Socket(addr, ports);
			socket.setKeepAlive(true);
			socket.setSoTimeout(5000);
			// OutPut-输出发送数据
			OutputStream outputStream = socket.getOutputStream();
			PrintWriter outputPrintWriter = new PrintWriter(outputStream);
			if (cmds != null) {
				// println adds the platform line separator after the command; with a null command
				// nothing is sent, but a reply is still awaited and read.
				outputPrintWriter.println(cmds);
				outputPrintWriter.flush();
			}
			// 缓冲等待0.5s接受数据
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Input-读取接受数据
			InputStream inputStreamIn = socket.getInputStream();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(inputStreamIn));
			// Only the first line of the reply is read; a reply with no line gives "".
			String RevInf = StringUtils.defaultString(in.readLine());
			recvContext = UnicodeConverter.fromEncodedUnicode(
					RevInf.toCharArray(), 0, RevInf.length());
			outputStream.close();
			inputStreamIn.close();
			outputPrintWriter.close();
			in.close();
		} catch (UnknownHostException e) {
			System.err.println("TCPSocketTool:Remote IP :" + ipaddr
					+ " Unknow error!");
			return "";
		} catch (IOException e) {
			System.err
					.println("TCPSocketTool:Socket Client Build error !|| TCPSocketTool:OutputStream/InputStream Send cmd error!");
			return "";
		} finally {
			// 关闭套接字
			try {
				if (socket != null)
					socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return recvContext;
	}

	/**TCPSocket 实现效果一致，与OutputStream区别在于输入为byte字节流 */
	public byte[] sendCmd(String ipaddr, int ports, byte[] cmds) {
		// A reply longer than 1024 bytes is cut to its first 1024 bytes.
		byte[] buffer = new byte[1024];
		// b stays null when the host is unknown or I/O fails, so callers get null there but an
		// empty array when no data arrived.
		byte[] b = null;
		int len = 0;
		Socket socket = null;
		try {
			// 建立Socket通信地址、端口信息
			InetAddress addr = InetAddress.getByName(ipaddr);
			socket = new Socket(addr, ports);
			socket.setKeepAlive(true);
			socket.setSoTimeout(5000);
			// OutPut-输出发送数据
			OutputStream outputStream = socket.getOutputStream();
			outputStream.write(cmds);
			// 进行强制输出动作
			outputStream.flush();
			// 缓冲等待0.5s接受数据
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Input-读取接受数据
			InputStream inputStream = socket.getInputStream();
			// Each read appends to the buffer until it is full. If no data arrived within the
			// 0.5 s wait, len stays 0 and b is empty.
			while ((inputStream.available()) > 0 && len < buffer.length) {
				len += inputStream.read(buffer, len, buffer.length - len);
			}
			// Trims the result to the bytes actually received; for example, 37 bytes read gives a
			// 37-byte array.
			b = new byte[len];
			System.arraycopy(buffer, 0, b, 0, len);
			outputStream.close();
			inputStream.close();
		} catch (UnknownHostException e) {
			System.err.println("TCPSocketTool:Remote IP :" + ipaddr
					+ " Unknow error!");
			return b;
		} catch (IOException e) {
			System.err
					.println("TCPSocketTool:Socket Client Build error !|| TCPSocketTool:OutputStream/InputStream Send cmd error!");
			return b;
		} finally {
			try {
				if (socket != null)
					socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * Has an empty body, so running the class does nothing.
	 */
	public static void main(String[] args) {

	}
}
