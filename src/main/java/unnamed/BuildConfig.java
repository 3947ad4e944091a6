package unnamed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dn.tgxm.gg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "default_channelUnity_demo";
  public static final int VERSION_CODE = 3000;
  public static final String VERSION_NAME = "3.0.0";
  // Fields from product flavor: default_channel
  public static final String FLAVOR_channel = "default_channel";
  // Fields from product flavor: unity_demo
  public static final String FLAVOR_game = "unity_demo";
}
