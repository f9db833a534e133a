/*
 * Reads two key strings once from a native library when the class loads. getPublicKey chooses
 * between the natively loaded key and a fixed literal, based on IndexCounter.counter. If loading
 * or reading throws, the error is swallowed, and any value not yet read keeps its initial value.
 */
package com.miraro.appdata;

import com.ipaynow.plugin.utils.NativeUtils;

public final class KeyConfig {

	private static final String rsaKey;
	private static final String merchantKey;

	static {
		String rsa = "";
		String mk = "";
		// Catching Throwable also catches UnsatisfiedLinkError from loadLibrary, so class
		// initialization never fails here.
		try {
			System.loadLibrary("plugin_phone");
			mk = NativeUtils.getContent("MK");
			rsa = NativeUtils.getContent("RSAK");
		} catch (Throwable e) {

		}
		merchantKey = mk;
		rsaKey = rsa;
	}

	  public static String getPublicKey() {
          // A counter of 0, or any value outside 1 to 3, returns the natively loaded key; 1, 2 and
          // 3 return the fixed literal.
          switch (IndexCounter.counter) {
              case 0: {
                  return KeyConfig.rsaKey;
              }
              case 1:
              case 2:
              case 3: {
                  return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1MLevZ7IPgEcx9hQANi1s/jqAYSk//uRoXBXixhMBAj/F07g/PgvFOZ79mR0E8pT1Jhyj1WN/HlahIYenieciJ1P/L8KHZoZR0hKeZ4K8g951AaZbL5B1HnrPpggZ8rNgeo0TsoK3uaWC9eSRW6zEhSR8hE/EE7CrI+eUlji8dFm3kw6MwUfbZpfH/+fePLijTMWl9KL8Nmb+kYjYtQdjiaee/IjNdjnrxlMFJ1ymXU0v4BvCn9uc7JL0PiHDwpyjtYZPX+wtimRNzOfuyXrZr/7yElKnsO3q/OmQ6cmC9qUyf0iaIGbtnVknZtVmozvFMLjxQGUK+z/hGk09pZ0SQIDAQAB";        
              }
              default: {
                  return rsaKey;
              }
          }
      }
	
	public static String getMerchantKey() {
		return merchantKey;
	}
}
