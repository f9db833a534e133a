package com.miraro.appdata;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A basic implementation of {@link com.bumptech.glide.load.Key} that takes
 * the string representation of an object and uses this representation as a key in the disk cache.
 */
public class SignatureKey implements com.bumptech.glide.load.Key {

  private final String signature;

  public SignatureKey(String signature) {
    // equals, hashCode and the disk key all read the signature, so null is refused up front.
    if (signature == null) {
      throw new NullPointerException("Signature cannot be null!");
    }
    this.signature = signature;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // The exact class must match, so a subclass instance never equals a SignatureKey even with the
    // same string.
    if (o != null && SignatureKey.class == o.getClass()) {
      SignatureKey tmp = (SignatureKey) o;
      return signature.equals(tmp.signature);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return signature.hashCode();
  }

  @Override
  public String toString() {
    return "StringSignature{" +
        "signature='" + signature + '\'' +
        '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    // Encoded as UTF-8 so the disk key does not depend on the platform default charset.
    messageDigest.update(signature.getBytes("UTF-8"));
  }
}
