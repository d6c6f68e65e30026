package com.lorvidor.italk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.chmelon.imapp.chat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chatapp_prod";
  public static final int VERSION_CODE = 216;
  public static final String VERSION_NAME = "3.3.7";
  public static final String API_PATH = "api/v2/";
  public static final String APP_LINK_HOST = "chatapp.example";
  public static final String BASE_FILE_URL = "https://im-talk-file.chatapp.example";
  public static final String BASE_URL = "https://im-talk-logic.chatapp.example";
  public static final int ENVIRONMENT = 2;
  public static final String HOST_TYPE = "product";
  public static final String OFFICIAL_WEBSITE = "https://www.chatapp.example";
}
