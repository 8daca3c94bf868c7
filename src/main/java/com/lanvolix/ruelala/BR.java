/*
 * Holds integer ids for data binding variables, including the viewmodel variable.
 */
package com.lanvolix.ruelala;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;
}
