package com.lanvolix.ruelala;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lanvolix.ruelala";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 1354012;

  public static final String VERSION_NAME = "13.5.4";

  public static final String ASSET_PATH = "/bitrise/src/android_studio/RueLaLa/app/src/prod/assets";

  public static final String RES_PATH = "/bitrise/src/android_studio/RueLaLa/app/src/main/res";

  public static final String MANIFEST_PATH = "/bitrise/src/android_studio/RueLaLa/app/src/androidTest/AndroidManifest.xml";

  public static final String APP_NAME = "RueLaLa";
}
