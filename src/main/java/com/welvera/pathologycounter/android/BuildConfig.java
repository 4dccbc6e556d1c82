package com.welvera.pathologycounter.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.welvera.pathologycounter.android.release";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 21;

  public static final String VERSION_NAME = "1.0.21";

  public static final boolean logging_enabled = false;

  public static final String log_prefix = "haematology_counter_";
}
