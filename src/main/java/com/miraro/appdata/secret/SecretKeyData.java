/*
 * Public pair of strings: a plaintext value and its ciphertext blob.
 */
package com.miraro.appdata.secret;

public class SecretKeyData {

    public String plaintext;
    public String ciphertextBlob;

}
