package com.lorvimex.ocajavatest;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvimex.comptianetworkplus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comptiaNetworkPlus";
  public static final int VERSION_CODE = 7600;
  public static final String VERSION_NAME = "2020.2.1";
}
