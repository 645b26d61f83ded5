package com.prinorix.commonlibrary;

/**
 * Identifiers for data binder fields that can be used to
 * bind values within layouts.
 */
public class BR {
  /**
   * Binding variable ids. 0 (_all) stands for every variable.
   */
  public static final int _all = 0;

  public static final int bar = 1;

  public static final int userInfo = 2;
}
