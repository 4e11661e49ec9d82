package quaneren.service.tools;

/**
 * Turns backslash-u escapes (four hex digits) back into characters; other text stays as it is.
 */
public class UnicodeConverter {

	public static String fromEncodedUnicode(char[] in, int off, int len) {
		StringBuilder out = new StringBuilder(len);
		int end = off + len;
		for (int i = off; i < end; i++) {
			char c = in[i];
			// i + 5 < end makes sure the backslash, the u and all four digits (i to i+5) lie
			// inside the range.
			if (c == '\\' && i + 5 < end && in[i + 1] == 'u') {
				try {
					out.append((char) Integer.parseInt(new String(in, i + 2, 4), 16));
					// Steps past the u and the four digits; the loop's own i++ then moves past the
					// last digit.
					i += 5;
					continue;
				} catch (NumberFormatException e) {
					// not an escape: kept as it is
				}
			}
			out.append(c);
		}
		return out.toString();
	}
}
