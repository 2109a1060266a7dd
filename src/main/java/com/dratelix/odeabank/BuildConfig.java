package com.dratelix.odeabank;

public final class BuildConfig {
  public static final String ADJUST_SDK_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

  public static final String ADJUST_SDK_ENVIRONMENT = "production";

  public static final String ADJUST_SDK_IOS_APP_BRANDED_SCHEME = "https://app-link.example";

  public static final String ADJUST_SDK_IOS_APP_SCHEME = "https://app-scheme.example";

  public static final String APPLICATION_ID = "com.dratelix.odeabank";

  public static final String BFF_REST_URL = "https://mobile-api.example";

  public static final String BFF_URL = "https://mobile-api.example/graphql";

  public static final String BUILD_TYPE = "release";

  public static final String DATAROID_SDK_KEY = "YOUR_DATAROID_SDK_KEY";

  public static final String DATAROID_SERVER_URL = "https://dataroid-api.example";

  public static final boolean DEBUG = false;

  public static final String DEVICE_ID_SUFFIX = " ";

  public static final String ENABLE_ODEA_TRADESERVER = "true";

  public static final String ENVIRONMENT = "production";

  public static final String FLAVOR = "prod";

  public static final boolean IS_HERMES_ENABLED = true;

  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;

  public static final String NX_REACT_NATIVE_DEBUG = "false";

  public static final String ROLLO_PLATFORM_IDENTIFIER_ANDROID = "YOUR_ROLLO_PLATFORM_ID_ANDROID";

  public static final String ROLLO_PLATFORM_IDENTIFIER_IOS = "YOUR_ROLLO_PLATFORM_ID_IOS";

  public static final String SECUREBANK_SDK_CUSTOMER_ID_ANDROID = "YOUR_CUSTOMER_ID_ANDROID";

  public static final String SECUREBANK_SDK_CUSTOMER_ID_IOS = "YOUR_CUSTOMER_ID_IOS";

  public static final String SECUREBANK_SDK_GLOBAL_ID_URL = "https://analyticsb2c.com/id.html";

  public static final String SECUREBANK_SDK_TARGET_URL = "https://fraud-api.example/api/fl";

  public static final String SENTRY_DSN = "https://YOUR_SENTRY_KEY@sentry.example/2";

  public static final String URL_SCHEME = "mobileapp://";

  public static final boolean USE_UNSAFE_OKHTTP_CLIENT = false;

  public static final int VERSION_CODE = 94173;

  public static final String VERSION_NAME = "4.116.2";
}
