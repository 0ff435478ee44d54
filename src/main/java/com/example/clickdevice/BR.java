package com.example.clickdevice;

public class BR {
  /**
   * Id 0 refers to all bindable properties at once.
   */
  public static final int _all = 0;
}
