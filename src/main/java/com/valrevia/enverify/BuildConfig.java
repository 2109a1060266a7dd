package com.valrevia.enverify;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String BUILD_TYPE = "debug";
  public static final String SDK_VERSION;
  public static final String LIBRARY_PACKAGE_NAME = "com.valrevia.enverify";
  static {
    byte [] sdkver = new byte[] {(byte) (1951188798 >>> 10), (byte) (-900347300 >>> 1), (byte) (-1822038413 >>> 5), (byte) (-1262893585 >>> 18), (byte) (842255486 >>> 6), (byte) (-1918078516 >>> 9)};
    SDK_VERSION = new String(sdkver);
  }
}
