package com.mimedor.mktapp;

/**
 * Type byte 0x0e marks plurals; read with getQuantityString, which picks the form by count.
 */
public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}
