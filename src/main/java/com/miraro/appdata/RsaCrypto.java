package com.miraro.appdata;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The server's RSA public key (X.509, Base64 text) and the request/answer crypto done with it:
 * RSA/ECB/PKCS1Padding over UTF-8 text in blocks, Base64 on the wire.
 */
public final class RsaCrypto {
    /**
     * ECB with PKCS#1 v1.5 padding: each block is encrypted on its own, so blocks can be split and
     * joined freely.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static volatile String sPublicKey;

    private RsaCrypto() {
    }

    public static void setPublicKey(String publicKey) {
        sPublicKey = publicKey;
    }

    public static String getPublicKey() {
        return sPublicKey;
    }

    private static RSAPublicKey key() throws Exception {
        // The key text is parsed again on every call, so a key set through setPublicKey is used
        // from the next call on.
        X509EncodedKeySpec spec = new X509EncodedKeySpec(ByteStringCodec.decode(sPublicKey));
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    /** Encrypts in blocks of (key bytes - 11), the most PKCS#1 padding leaves room for. */
    public static String encrypt(String text) throws Exception {
        RSAPublicKey publicKey = key();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] data = text.getBytes("UTF-8");
        // Example: a 2048-bit modulus gives (2048 + 7) / 8 = 256 bytes, minus 11 leaves 245
        // plaintext bytes per block, and each block becomes 256 bytes of ciphertext.
        int block = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        return ByteStringCodec.encode(run(cipher, data, block));
    }

    /** Decrypts an answer the server encrypted with its private key, one key-sized block at a time. */
    public static String decrypt(String text) throws Exception {
        RSAPublicKey publicKey = key();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // Every ciphertext block is exactly the modulus size, 256 bytes for a 2048-bit key, so the
        // input must be a whole number of such blocks.
        int block = (publicKey.getModulus().bitLength() + 7) / 8;
        return new String(run(cipher, ByteStringCodec.decode(text), block), "UTF-8");
    }

    private static byte[] run(Cipher cipher, byte[] data, int block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input runs no block and yields an empty result. Only the last block may be shorter
        // than block.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
