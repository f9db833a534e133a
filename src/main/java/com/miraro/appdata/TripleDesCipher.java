/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding, using the key string's
 * default-charset bytes as the key and a fixed eight-byte IV. The string methods wrap the byte
 * methods with ByteStringCodec, and each method returns null on any exception.
 */
package com.miraro.appdata;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TripleDesCipher {
    private static String cipherTransform = "DESede/CBC/PKCS5Padding";

    public static String encryptToHex(String key, String sourceStr) {
        try {
            return ByteStringCodec.encode(encrypt(key, sourceStr.getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(String key, byte[] source) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher e = Cipher.getInstance(cipherTransform);
            // Mode 1 is Cipher.ENCRYPT_MODE; a key whose byte length DESede rejects makes init
            // throw, so null comes back.
            e.init(1, keySpec, iv);
            return e.doFinal(source);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String decryptFromHex(String key, String sourceStr) {
        try {
            byte[] dataBuff = ByteStringCodec.decode(sourceStr);
            byte[] resultBuff = decrypt(key, dataBuff);
            // If decrypt returned null, new String throws NullPointerException, which the catch
            // turns into null.
            return new String(resultBuff);
        } catch (Exception ex) {
            return null;
        }
    }

    public static byte[] decrypt(String key, byte[] source) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher decipher = Cipher.getInstance(cipherTransform);
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or bad padding makes doFinal throw,
            // giving null.
            decipher.init(2, keySpec, iv);
            return decipher.doFinal(source);
        } catch (Exception ex) {
            return null;
        }
    }


}
