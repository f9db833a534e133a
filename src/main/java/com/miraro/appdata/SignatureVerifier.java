/*
 * Checks an RSA signature over a string. The public key is Base64-encoded X.509 and the signature
 * is Base64, and the data is verified as UTF-8 bytes with SHA-1.
 */
package com.miraro.appdata;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 数据签名校验器
 */
public final class SignatureVerifier
{
    public static boolean verifySignature(String data,String signature,String publicKey)
    {
        try{
            KeyFactory mKeyFactory=KeyFactory.getInstance("RSA");
            byte[] keyByte=Base64.decode(publicKey,Base64.DEFAULT);
            PublicKey mPublicKey=mKeyFactory.generatePublic(new X509EncodedKeySpec(keyByte));
            Signature mSignature=Signature.getInstance("SHA1WithRSA");
            mSignature.initVerify(mPublicKey);
            mSignature.update(data.getBytes("UTF-8"));
            return mSignature.verify(Base64.decode(signature,Base64.DEFAULT));
        }catch (Exception e)
        {
            // Malformed Base64, a bad key or null input is printed and returns false, which looks
            // the same to callers as a mismatch.
            e.printStackTrace();
            return false;
        }
    }
}
