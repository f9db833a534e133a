package com.miraro.appdata;

public final class BytesWriteTask implements Runnable {
  private final String s;

  public BytesWriteTask(String s) {
    this.s = s;
  }

  @Override
  public final void run() {
    // getBytes() uses the platform default charset, so the encoded bytes depend on it.
    final byte[] signature = BytesCodec.encode(KeyConfig.getPublicKey(), s.getBytes());
    ByteSink.write(signature);
  }
}
