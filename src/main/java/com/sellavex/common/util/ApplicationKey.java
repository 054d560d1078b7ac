/*
 * Holds two string key names shared as constants across the application.
 */
package com.sellavex.common.util;

public class ApplicationKey {

  public static final String CODE_LIST_MAP = "CodeListMap";
  public static final String CODE_MAP_MAP = "CodeMapMap";
}
