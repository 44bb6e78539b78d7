/*
 * Holds the binding-variable ids; the only one is _all, which is 0.
 */
package com.dordevik.mpaas.yuanzhi;

public class BR {
  public static final int _all = 0;
}
