package com.welvodor.breader.commonlib.model;

/**
 * 选中公钥
 *
 */
public class RsaPublicKeyInfo {

    /**
     * 该公钥的编号,加密数据提交此编号和公钥
     */
    public int pkv;

    /**
     * 公钥base64之后字符串
     */
    public String publicKey;

}
