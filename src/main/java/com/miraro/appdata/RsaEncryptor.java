/*
 * Encrypts a string with an RSA public key given as encoded text. Its UTF-8 bytes are split into
 * chunks that each fit one PKCS#1 block, and the encrypted blocks are joined. Any failure returns
 * null.
 */
package com.miraro.appdata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public final class RsaEncryptor {

    /**
     * Rsa公钥加密<br/>
     * 将字符串用公钥分块加密
     *
     * @param dataToEncrypt 数据
     * @return byte[]
     */
    public static byte [] encrypt(String dataToEncrypt, String publicKey) {

        ByteArrayOutputStream out = null;
        byte [] bytes = null;
        try {

            byte [] publicKeyBytes = ByteStringCodec.decode(publicKey);

            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes); //将公钥取出
            KeyFactory keyFactory = KeyFactory.getInstance("RSA"); //获取密钥类
            PublicKey publicK = keyFactory.generatePublic(x509KeySpec); //根据公钥生成

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicK);

            byte [] dataBytes = dataToEncrypt.getBytes("UTF-8"); //转成字节
            int inputLen = dataBytes.length;
            int offLen = 0;//偏移量
            // With a 2048-bit key and a block size of 0, bSize is 256 - 11 = 245. A 500-byte input
            // is then cut into 245, 245 and 10 bytes, giving three 256-byte blocks, or 768 bytes.
            int i = 0, bSize = cipher.getBlockSize();
            if (bSize <= 0) {
                // PKCS#1 v1.5 padding takes 11 bytes of each modulus-sized block.
                bSize = cipher.getOutputSize(0) - 11;
            }
            out = new ByteArrayOutputStream();
            // Empty input skips the loop and returns an empty array. offLen is recomputed as bSize
            // times the chunk count, so each chunk starts where the previous one ended.
            while (inputLen - offLen > 0) {
                if (inputLen - offLen > bSize) {
                    out.write(cipher.doFinal(dataBytes, offLen, bSize));
                } else {
                    out.write(cipher.doFinal(dataBytes, offLen, inputLen - offLen));
                }
                i++;
                offLen = bSize * i;
            }

            bytes = out.toByteArray();
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return bytes;
    }
}
