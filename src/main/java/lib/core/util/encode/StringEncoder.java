package lib.core.util.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one password/sign derivation of the app: MD5 of the UTF-8 bytes as 32 lower-case hex
 * digits. Salts, where used, are prefixed by the callers.
 */
public class StringEncoder {

    public static String encrypt(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Chat (XMPP) login password from the salted inner account.
     */
    public static String imPassword(String saltedAccount) {
        return encrypt(saltedAccount);
    }
}
