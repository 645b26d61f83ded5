/*
 * Integer constants that identify bindable variables; the mapper below turns id 0 back into
 * "_all".
 */
package com.prinorix.module_home;

public class BR {
  public static final int _all = 0;

  public static final int bar = 1;

  public static final int userInfo = 2;
}
