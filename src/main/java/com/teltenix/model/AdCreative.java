/*
 * Describes one ad creative (media, texts, link, primary flag) with a weight and active and
 * visible flags. normalizeWeights turns the weights of a whole list into shares of 100 and picks
 * one visible item.
 */
package com.teltenix.model;

import java.util.List;

public class AdCreative {
  public String mediaUrl;
  public String title;
  public String subtitle;
  public String linkUrl;
  public boolean primary;

  /**
   * Relative share before normalizeWeights runs, and a percentage after it.
   */
  public int weight = 1;

  public boolean active = false;
  public boolean visible = false;

  // Turns the weights into percentages summing to 100 and marks the heaviest item visible.
  public static void normalizeWeights(List<AdCreative> items) {
    int total = 0;

    for (int i = 0; i < items.size(); i++) {
      items.get(i).setActive(false);
      items.get(i).setVisible(false);

      total += items.get(i).getWeight();
    }

    int acc = 0;
    for (int i = 0; i < items.size(); i++) {
      int w = items.get(i).getWeight();

      // The last item takes the remainder, so integer truncation cannot make the total fall short
      // of 100. For example, weights 1,1,1 give a total of 3, then 33, 33 and 100-66=34.
      if (i == items.size() - 1) {
        items.get(i).setWeight(100 - acc);
      } else {
        int percent = (int) (100f * w / total);
        items.get(i).setWeight(percent);
        acc += percent;
      }
    }

    int max = 0;
    int idx = 0;
    for (int i = 0; i < items.size(); i++) {
      int w = items.get(i).getWeight();
      // With >=, a tie goes to the later index. In the 33,33,34 case index 2 wins. With weights
      // 2,1,1 the result is 50,25,25, and index 0 stays visible because 25 < 50.
      if (w >= max) {
        max = items.get(i).getWeight();
        idx = i;
      }
    }

    items.get(idx).setVisible(true);
  }

  public String getMediaUrl() {
    return mediaUrl;
  }

  public int getWeight() {
    return weight;
  }

  public String getTitle() {
    return title;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public boolean isPrimary() {
    return primary;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isActive() {
    return active;
  }

  public AdCreative setMediaUrl(String mediaUrl) {
    this.mediaUrl = mediaUrl;
    return this;
  }

  public AdCreative setWeight(int weight) {
    this.weight = weight;
    return this;
  }

  public void setPrimary(boolean primary) {
    this.primary = primary;
  }

  public AdCreative setTitle(String title) {
    this.title = title;
    return this;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public AdCreative setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }
}
