/*
 * Adds a level field to MenuItem; the enable argument becomes MenuItem's selected flag.
 */
package me.setting.data;

public class LeveledMenuItem extends MenuItem {
    public int level;


    public LeveledMenuItem(int code, String label, boolean enable) {
        super(code, label, enable);
    }
}
