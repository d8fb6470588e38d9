package com.mimedor.mktapp;

/**
 * Type byte 0x13 marks compiled XML files. Read them through Resources.getXml, which returns a
 * parser rather than the file's text.
 */
public final class R$xml {
  public static final int jpush_file_paths = 0x7f130000;

  public static final int provider_paths = 0x7f130001;

  public static final int standalone_badge = 0x7f130002;

  public static final int standalone_badge_gravity_bottom_end = 0x7f130003;

  public static final int standalone_badge_gravity_bottom_start = 0x7f130004;

  public static final int standalone_badge_gravity_top_start = 0x7f130005;

  public static final int standalone_badge_offset = 0x7f130006;

  public static final int udesk_provider_paths = 0x7f130007;

  private R$xml() {}
}
