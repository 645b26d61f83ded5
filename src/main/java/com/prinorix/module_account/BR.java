/*
 * Integer ids naming the bindable properties used by data-binding lookups.
 */
package com.prinorix.module_account;

public class BR {
  public static final int _all = 0;

  public static final int bar = 1;

  public static final int userInfo = 2;
}
