package com.mimedor.mktapp;

/**
 * Type byte 0x0f marks raw files, returned unchanged as byte streams by openRawResource.
 */
public final class R$raw {
  public static final int dingdong1 = 0x7f0f0000;

  public static final int zxing_beep = 0x7f0f0001;

  private R$raw() {}
}
