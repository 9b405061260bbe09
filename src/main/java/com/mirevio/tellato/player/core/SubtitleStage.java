/*
 * Six subtitle stages in pipeline order, each with a full label and a short name.
 */
package com.mirevio.tellato.player.core;

/**
 * 字幕链路阶段枚举
 */
public enum SubtitleStage {
  LIST("1/6 列表", "列表"),
  SELECT("2/6 选轨", "选轨"),
  FILE_URL("3/6 换址", "换址"),
  DOWNLOAD("4/6 下载", "下载"),
  DELIVER("5/6 投递", "投递"),
  RENDER("6/6 上屏", "上屏");

  private final String label;
  private final String shortName;

  SubtitleStage(String label, String shortName) {
    this.label = label;
    this.shortName = shortName;
  }

  public String getLabel() {
    return label;
  }

  public String getShortName() {
    return shortName;
  }

  /**
   * The index is ordinal() + 1, so LIST gives 1 and RENDER gives 6.
   */
  public int getIndex() {
    return ordinal() + 1;
  }

  /**
   * For example, DOWNLOAD yields "4/6", a newline, then its short name. The 6 is fixed text, so
   * adding a stage also means changing this line and every label.
   */
  public String getNodeText() {
    return getIndex() + "/6\n" + shortName;
  }

}
