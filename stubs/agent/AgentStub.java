/*
 * Stand-in for the host agent (the real one commands its host and is not rebuilt here).
 * Run from its source: java stubs/agent/AgentStub.java [port] (7610 by default), on 127.0.0.1.
 *
 * - A text line is decrypted (AES with the agent key, one line of Base64, as EncryDecryUtil.MyEncry
 *   sends it); a line that does not decrypt is taken as plain text. Nothing is run: the answer is
 *   one line of JSON that echoes the command and says it was received, non-ASCII characters written
 *   as \\uXXXX, and the connection is closed.
 * - A binary frame (first byte below 0x20) is a Modbus RTU request to a relay board with 16 coils
 *   at addresses 0x0010 to 0x001F: function 05 sets a coil and echoes the frame, function 01 returns
 *   the coil states; each reply carries its CRC.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AgentStub {
	private static final String KEY = "QuaneRenAgentKey";
	private static final int FIRST_COIL = 0x10;
	private static final boolean[] coils = new boolean[16];

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7610;
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("agent stand-in on 127.0.0.1:" + port);
		while (true) {
			final Socket socket = server.accept();
			new Thread(new Runnable() {
				public void run() {
					serve(socket);
				}
			}).start();
		}
	}

	static void serve(Socket socket) {
		try {
			socket.setSoTimeout(5000);
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			int first = in.read();
			if (first >= 0 && first < 0x20) {
				byte[] frame = new byte[8];
				frame[0] = (byte) first;
				int n = 1;
				while (n < 8) {
					int r = in.read(frame, n, 8 - n);
					if (r < 0) {
						return;
					}
					n += r;
				}
				byte[] reply = relay(frame);
				if (reply != null) {
					out.write(reply);
				}
			} else if (first >= 0) {
				ByteArrayOutputStream line = new ByteArrayOutputStream();
				for (int c = first; c >= 0 && c != '\n'; c = in.read()) {
					line.write(c);
				}
				String cmd = decrypt(new String(line.toByteArray(), StandardCharsets.UTF_8).trim());
				String json = "{\"command\":\"" + escape(cmd) + "\",\"status\":\"received\"}\n";
				out.write(json.getBytes(StandardCharsets.US_ASCII));
			}
			out.flush();
		} catch (IOException e) {
			System.out.println("agent stand-in: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				System.out.println("agent stand-in: " + e);
			}
		}
	}

	static String decrypt(String line) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(cipher.doFinal(Base64.getDecoder().decode(line)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return line;
		}
	}

	static String escape(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/* the reply to one request frame, null when its CRC is wrong */
	static synchronized byte[] relay(byte[] frame) {
		int crc = crc16(frame, 6);
		if ((frame[6] & 0xFF) != (crc & 0xFF) || (frame[7] & 0xFF) != (crc >> 8)) {
			return null;
		}
		int function = frame[1] & 0xFF;
		int address = ((frame[2] & 0xFF) << 8 | (frame[3] & 0xFF)) - FIRST_COIL;
		int value = (frame[4] & 0xFF) << 8 | (frame[5] & 0xFF);
		if (function == 0x05 && address >= 0 && address < coils.length) {
			// Any value other than 0xFF00 turns the coil off here; Modbus allows only 0xFF00 and
			// 0x0000 and answers other values with exception 03.
			coils[address] = value == 0xFF00;
			return frame;
		}
		if (function == 0x01 && address >= 0 && value > 0 && address + value <= coils.length) {
			byte[] reply = new byte[3 + (value + 7) / 8 + 2];
			reply[0] = frame[0];
			reply[1] = frame[1];
			reply[2] = (byte) ((value + 7) / 8);
			for (int i = 0; i < value; i++) {
				if (coils[address + i]) {
					reply[3 + i / 8] |= 1 << (i % 8);
				}
			}
			return withCrc(reply);
		}
		// exception reply: illegal function (01) or illegal data address (02)
		byte[] reply = new byte[] { frame[0], (byte) (function | 0x80), (byte) (function == 0x01 || function == 0x05 ? 2 : 1), 0, 0 };
		return withCrc(reply);
	}

	static byte[] withCrc(byte[] reply) {
		int crc = crc16(reply, reply.length - 2);
		reply[reply.length - 2] = (byte) (crc & 0xFF);
		reply[reply.length - 1] = (byte) (crc >> 8);
		return reply;
	}

	static int crc16(byte[] bytes, int len) {
		int crc = 0xFFFF;
		for (byte b : Arrays.copyOf(bytes, len)) {
			crc ^= b & 0xFF;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
			}
		}
		return crc;
	}
}
