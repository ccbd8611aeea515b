package macao.taxi.passager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "macao.taxi.passager";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2026111901;
  public static final String VERSION_NAME = "3.6.12";
  public static final String UTSVersion = "44354432384537";
  public static final String OAK = "YOUR_DCLOUD_APP_KEY";
}
