package com.beldedor.g136465;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beldedor.g136465";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armeabi";
  public static final int VERSION_CODE = 200071;
  public static final String VERSION_NAME = "2.00.07";
}
