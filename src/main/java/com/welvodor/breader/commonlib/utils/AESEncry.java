package com.welvodor.breader.commonlib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加解密，密文为 Base64 文本。
 * 密钥取 UTF-8 字节；长度不是 16/24/32 字节时取其 MD5。
 */
public class AESEncry {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        // A key that already has an AES length is used as is. Any other length is hashed with MD5
        // to 16 bytes, so a 10-byte key becomes an AES-128 key.
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = MessageDigest.getInstance("MD5").digest(bytes);
        }
        return new SecretKeySpec(bytes, "AES");
    }

    public static String encryptAES(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        // PKCS5 padding rounds up to whole 16-byte blocks: 20 bytes of text encrypt to 32.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] decryptAES(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // Returns raw bytes. Base64.DEFAULT accepts input with or without line breaks, so it reads
        // the NO_WRAP output of encryptAES.
        return cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
    }
}
