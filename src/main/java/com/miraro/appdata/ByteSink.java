package com.miraro.appdata;

/**
 * Sends bytes sealed with the payment plugin's public key to the plugin's address, as one line of
 * Base64 text the way SecureRequestTask sends its requests. The answer is not read; null bytes (a
 * failed seal) send nothing.
 */
final class ByteSink {
    private ByteSink() {
    }

    static void write(byte[] bytes) {
        // A failed seal arrives as null; nothing is sent then, not even an empty line.
        if (bytes == null) {
            return;
        }
        com.ipaynow.plugin.utils.c.d(UrlProvider.getUrl(), ByteStringCodec.encode(bytes));
    }
}
