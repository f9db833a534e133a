/*
 * Response envelope around SecretKeyData; here success is a String, not boolean.
 */
package com.miraro.appdata.secret;

public class SecretKeyResult {

	public String requestId;
	public String errCode;
	public String errMessage;
	public SecretKeyData data;
	public String success;
	public long time;
}
