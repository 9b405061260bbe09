/*
 * Models one settings page menu entry: a final code and type fixed at construction, and a mutable
 * title, subtitle, and visible, selected and enabled flags read through getters. Nested
 * ButtonCodes gathers byte constants, and StatusCode holds int statuses with an isValid check. The
 * one-argument constructor chains to the two-argument one with type 0.
 */
package me.setting.data;

/**
 * 设置页面的menu item bean
 */
public final class MeSettingMenuItem {
        public static final String TAG = "MeSetting";

        /**
         * All values lie between 0 and 83, inside byte range, so they can be assigned to the byte
         * type field with no cast.
         */
        public static final class ButtonCodes {
            public static final byte CODE_65 = 65;
            public static final byte CODE_64 = 64;
            public static final byte CODE_63 = 63;
            public static final byte CODE_62 = 62;
            public static final byte CODE_61 = 61;
            public static final byte CODE_51 = 51;
            public static final byte CODE_42 = 42;
            public static final byte CODE_41 = 41;
            public static final byte CODE_32 = 32;
            public static final byte CODE_31 = 31;
            public static final byte CODE_23 = 23;
            public static final byte CODE_22 = 22;
            public static final byte CODE_21 = 21;
            public static final byte CODE_14 = 14;
            public static final byte CODE_13 = 13;
            public static final byte CODE_12 = 12;
            public static final byte CODE_11 = 11;
            public static final byte CODE_8 = 8;
            public static final byte CODE_7 = 7;
            public static final byte CODE_6 = 6;
            public static final byte CODE_5 = 5;
            public static final byte CODE_4 = 4;
            public static final byte CODE_3 = 3;
            public static final byte CODE_2 = 2;
            public static final byte CODE_1 = 1;
            public static final byte CODE_0 = 0;

            public static final byte CODE_83 = 83;
            public static final byte CODE_82 = 82;
            public static final byte CODE_81 = 81;
            public static final byte CODE_67 = 67;
            public static final byte CODE_66 = 66;
        }

        public static final class StatusCode {
            public static final int STATUS_0 = 0;
            public static final int STATUS_1 = 1;
            public static final int STATUS_2 = 2;
            public static final int STATUS_3 = 3;
            public static final int STATUS_4 = 4;
            public static final int STATUS_5 = 5;
            public static final int STATUS_6 = 6;
            public static final int STATUS_7 = 7;
            public static final int STATUS_8 = 8;
            public static final int STATUS_9 = 9;
            public static final int STATUS_NEG3 = -3;

            /**
             * Returns true for 1 through 6; 0, 7, 8, 9, -3 and any other int reach default and
             * give false. Example: isValid(6) is true here, while MeMenuItem.MenuStatusCodes has
             * no 6 and accepts only 1 to 5, so the two checks are not interchangeable.
             */
            public static boolean isValid(int code) {

                switch (code) {
                    case STATUS_3:
                    case STATUS_1:
                    case STATUS_4:
                    case STATUS_6:
                    case STATUS_2:
                    case STATUS_5:
                        return true;
                    default:
                        return false;
                }
            }
        }


    public String subtitle;
    public String title;
    public final int code;
    /**
     * visible, selected and enabled all start false; the getters report false until the matching
     * setter is called with true.
     */
    public boolean visible;
    public final byte type;
    public boolean selected;
    public boolean enabled;

    /**
     * Chains with type (byte) 0, the same value as ButtonCodes.CODE_0.
     */
    public MeSettingMenuItem(int code) {
        this(code, (byte) 0);
    }

    public byte getType() {
        return this.type;
    }

    public int getCode() {
        return this.code;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only place the final code and type are assigned; neither can change afterwards, so a
     * different code needs a new item.
     */
    public MeSettingMenuItem(int code, byte type) {
        this.code = code;
        this.type = type;
    }
}
