/*
 * Integer ids for data-binding variable names: _all is 0 and viewmodel is 1.
 */
package com.dortavan.common;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;
}
