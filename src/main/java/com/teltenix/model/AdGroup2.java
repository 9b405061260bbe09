/*
 * Groups ad creatives under a name, label, category and group id, with a selected flag. Each added
 * creative is given the group id as its link URL.
 */
package com.teltenix.model;

import java.util.ArrayList;
import java.util.List;

public class AdGroup2 {
  public String name;
  public String label;
  public String category;
  public String groupId;

  public boolean selected = false;

  public List<AdCreative> items = new ArrayList<AdCreative>();

  /**
   * Overwrites the creative's linkUrl with the current groupId, so groupId must be set before
   * adding. Changing groupId later does not update items already added. A null creative is still
   * appended to the list.
   */
  public void addItem(AdCreative creative) {
    if (creative != null) {
      creative.setLinkUrl(groupId);
    }
    items.add(creative);
  }

  public String getLabel() {
    return label;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getCategory() {
    return category;
  }

  public String getName() {
    return name;
  }

  public List<AdCreative> getItems() {
    return items;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setName(String name) {
    this.name = name;
  }
}
