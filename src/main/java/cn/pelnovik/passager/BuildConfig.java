package cn.pelnovik.passager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "macao.taxi.passager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ZS";
  public static final int VERSION_CODE = 82;
  public static final String VERSION_NAME = "2.9.9";
  public static final int ENV_TYPE = 4;
}
