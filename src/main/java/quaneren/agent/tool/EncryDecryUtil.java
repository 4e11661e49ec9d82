package quaneren.agent.tool;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts agent commands: AES with the agent's shared key, sent as one line of Base64.
 */
public class EncryDecryUtil {
	private static final String KEY = "QuaneRenAgentKey";

	public static String MyEncry(String cmd) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key's length in UTF-8 bytes sets the AES key size and must be 16, 24 or 32.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			// A 5-byte command pads to one 16-byte block, which is 24 Base64 characters.
			return Base64.getEncoder().encodeToString(cipher.doFinal(cmd.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
