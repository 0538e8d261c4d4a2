package app.core.util.crypto;

import lib.core.util.encode.StringEncoder;

/**
 * Encoder of the pay password fields (payment, transfer, reward, pay password reset); same
 * derivation as StringEncoder.encrypt.
 */
public class Crypto {

    public static String encrypt(String text) {
        return StringEncoder.encrypt(text);
    }
}
