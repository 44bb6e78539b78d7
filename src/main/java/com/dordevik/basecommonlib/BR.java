/*
 * Holds the data-binding variable id constant, only _all, zero.
 */
package com.dordevik.basecommonlib;

/**
 * 控件绑定数据
 */
 public class BR {
   public static final int _all = 0;
 }
