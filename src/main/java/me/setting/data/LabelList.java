/*
 * Holds an array of labels and the index of the selected one.
 */
package me.setting.data;

public class LabelList {
    public String[] labels;
    public int selectedIndex;
}
