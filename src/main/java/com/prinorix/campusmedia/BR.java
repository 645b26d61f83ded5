/*
 * Integer ids for the data binding variables, one constant per name.
 */
package com.prinorix.campusmedia;

public class BR {
  public static final int _all = 0;

  public static final int bar = 1;

  public static final int userInfo = 2;
}
