package com.zenlalio.android.paysdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * RSA 签名：以 (指数, 模数) 对文本的字节做模幂，结果为十六进制
 */
public class RsaEncryptUtil {

    public static String encrypt(String text, BigInteger exponent, BigInteger modulus) {
        // The bytes are read as a non-negative big-endian number. The hex result carries no
        // leading zeros.
        BigInteger message = new BigInteger(1, text.getBytes(StandardCharsets.UTF_8));
        return message.modPow(exponent, modulus).toString(16);
    }
}
