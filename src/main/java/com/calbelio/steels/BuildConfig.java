package com.calbelio.steels;

public final class BuildConfig {
  // Fields from build type: release
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.calbelio.steels";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 19;

  public static final String VERSION_NAME = "1.18";
}
