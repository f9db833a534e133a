package com.miraro.appdata;

public final class BytesWriteTask implements Runnable {
  private final String s;

  public BytesWriteTask(String s) {
    this.s = s;
  }

  @Override
  public final void run() {
    // RsaEncryptor encodes the text as UTF-8 before sealing it with the public key.
    final byte[] signature = RsaEncryptor.encrypt(s, KeyConfig.getPublicKey());
    ByteSink.write(signature);
  }
}
