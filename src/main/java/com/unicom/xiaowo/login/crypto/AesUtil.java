/*
 * Encrypts strings with AES/CBC/PKCS5Padding and returns the result in Base64 through a local
 * encoder. Decrypts hex-encoded ciphertext with the class-level IV. Builds random 16-character
 * keys from a UUID. Keys are used as the raw bytes of the key string, so their byte length must be
 * a valid AES size. encrypt and decrypt return null on any failure instead of throwing.
 */
package com.unicom.xiaowo.login.crypto;

import android.text.TextUtils;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AesUtil {

    /**
     * Index is the 6-bit value: 0 gives 'A', 63 gives '/'.
     */
    private static final char[] BASE64_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                    .toCharArray();

    /**
     * Only decrypt uses this array; encrypt builds its IV from a new array of the cipher's block
     * size.
     */
    private static byte[] IV = "0000000000000000".getBytes();

    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String encrypt(String plainText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the plaintext is encoded as UTF-8 before encryption.
            cipher.init(1, secretKeySpec,
                    new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return base64Encode(cipher.doFinal(plainText.getBytes("UTF-8")));
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * 使用固定IV对十六进制密文进行解密
     */
    public static String decrypt(String cipherHex, String key) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(IV);

            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; input must be hex, not the Base64 that encrypt
            // returns.
            cipher.init(2, secretKeySpec, ivSpec);

            // 解码
            byte[] preDecryptBytes = hexToBytes(cipherHex);
            // 解密
            byte[] decryptedBytes = cipher.doFinal(preDecryptBytes);

            // Decodes with the platform default charset.
            return new String(decryptedBytes);
        } catch (Exception exception) {
            return null;
        }

    }

    /**
     * Encodes each 3 bytes as 4 characters and adds a space after every 15 groups (60 characters).
     * A 16-byte input gives 5 full groups, then one leftover byte encoded as 2 characters plus
     * "==", 24 characters in all; an empty input gives "".
     */
    private static String base64Encode(byte[] bytes) {
        int length = bytes.length;
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 3 / 2);
        int lastTripleStart = length - 3;
        int index = 0;
        outer:
        while (true) {
            int groupCount = 0;
            while (index <= lastTripleStart) {
                int triple =
                        (bytes[index] & 0xFF) << 16 | (bytes[index + 1] & 0xFF) << 8 |
                                bytes[index + 2] & 0xFF;
                stringBuffer.append(BASE64_CHARS[triple >> 18 & 0x3F]);
                stringBuffer.append(BASE64_CHARS[triple >> 12 & 0x3F]);
                stringBuffer.append(BASE64_CHARS[triple >> 6 & 0x3F]);
                stringBuffer.append(BASE64_CHARS[triple & 0x3F]);
                index += 3;
                int nextGroupCount = groupCount + 1;
                // 每输出15组字符后插入一个空格
                if (groupCount >= 14) {
                    // Jumping to outer resets groupCount and resumes the same while loop; a
                    // 45-byte input therefore ends with a space.
                    stringBuffer.append(" ");
                    groupCount = 0;
                    continue outer;
                }
                groupCount = nextGroupCount;
            }

            // Exactly two bytes remain: 3 characters plus one "=".
            int tail = length - 2;
            if (index == tail) {
                tail = (bytes[index] & 0xFF) << 16 | (bytes[(index + 1)] & 0xFF) << 8;
                stringBuffer.append(BASE64_CHARS[(tail >> 18 & 0x3F)]);
                stringBuffer.append(BASE64_CHARS[(tail >> 12 & 0x3F)]);
                stringBuffer.append(BASE64_CHARS[(tail >> 6 & 0x3F)]);
                stringBuffer.append("=");
            } else {
                // Exactly one byte remains: 2 characters plus "==".
                int bytesLength = length - 1;
                if (index == bytesLength) {
                    bytesLength = (bytes[index] & 0xFF) << 16;
                    stringBuffer.append(BASE64_CHARS[(bytesLength >> 18 & 0x3F)]);
                    stringBuffer.append(BASE64_CHARS[(bytesLength >> 12 & 0x3F)]);
                    stringBuffer.append("==");
                }
            }
            return stringBuffer.toString();
        }
    }

    /**
     * 生成秘钥
     */
    public static String generateKey() {
        String encryptKey = "";
        try {
            String uuid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(uuid)) {
                encryptKey = uuid.replace("-", "");
                // A UUID without hyphens has 32 hex characters; the first 16 give a 16-byte
                // AES-128 key.
                if (encryptKey.length() >= 16) {
                    encryptKey = encryptKey.substring(0, 16);
                }
            }
        } catch (Exception exception) {
        }
        // Returns an empty string if key creation failed.
        return encryptKey;
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        char[] chars = hex.toCharArray();
        // An odd-length string drops its last character.
        byte[] bytes = new byte[chars.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = Character.digit(chars[(i * 2)], 16) << 4 |
                    Character.digit(chars[(i * 2 + 1)], 16);
            // Maps 128..255 to the negative byte range, for example "ff" gives 255, which becomes
            // -1.
            if (value > 127) {
                value -= 256;
            }
            bytes[i] = ((byte) value);
        }
        return bytes;
    }

}
