/*
 * Plain holder for a button's state; only kind is set on construction.
 */
package me.setting.data;

public class ButtonInfo {
    public byte kind;
    public boolean visible;
    public boolean enabled;
    public String label;
    public String hint;

    public ButtonInfo(byte kind) {
        this.kind = kind;
    }
}
