package quaneren.service.tools;

/**
 * Modbus RTU checksum.
 */
public class CrcHexUtil {

	/**
	 * CRC-16 (polynomial 0xA001, start 0xFFFF) as four upper-case hex digits, low byte first, as it
	 * follows the frame on the line.
	 */
	public static String CRC16(byte[] bytes) {
		int crc = 0xFFFF;
		for (byte b : bytes) {
			// The mask stops a negative byte from spreading its sign bits into crc.
			crc ^= (b & 0xFF);
			for (int i = 0; i < 8; i++) {
				crc = ((crc & 1) != 0) ? (crc >> 1) ^ 0xA001 : crc >> 1;
			}
		}
		// E.g. crc 0x840A is written as "0A84".
		return String.format("%02X%02X", crc & 0xFF, (crc >> 8) & 0xFF);
	}
}
