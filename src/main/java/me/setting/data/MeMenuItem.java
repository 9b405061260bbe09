/*
 * Describes one menu entry by a final code and kind with mutable title, subtitle, hint and
 * visibility, plus two nested sets of numeric constants. MenuStatusCodes.isValid accepts only part
 * of its status values, while MenuActionCodes holds byte codes with no logic. The one-argument
 * constructor chains to the two-argument one with kind 0, so both fields are set in one place.
 */
package me.setting.data;

public class MeMenuItem {
        public String subtitle;
        public String title;
        public final int code;
        public String hint;
        /**
         * Starts false, so isVisible returns false until setVisible(true) is called.
         */
        public boolean visible;
        public final byte kind;

        /**
         * Chains with kind (byte) 0, the same value as MenuActionCodes.CODE_0.
         */
        public MeMenuItem(int noticeMsg) {
            this(noticeMsg, (byte) 0);
        }

        public final static class MenuStatusCodes {
            public static final int STATUS_0 = 0;
            public static final int STATUS_1 = 1;
            public static final int STATUS_2 = 2;
            public static final int STATUS_NEG2 = -2;
            public static final int STATUS_3 = 3;
            public static final int STATUS_4 = 4;
            public static final int STATUS_5 = 5;
            public static final int STATUS_7 = 7;
            public static final int STATUS_8 = 8;
            public static final int STATUS_9 = 9;
            public static final int STATUS_10 = 10;
            public static final int STATUS_11 = 11;

            /**
             * Returns true only for 1, 2, 3, 4 and 5; 0, -2, 7, 8, 9, 10, 11 and any unlisted int
             * fall to default. Example: isValid(7) matches no case and gives false.
             */
            public static boolean isValid(int statusCode) {
                switch (statusCode) {
                    case STATUS_3:
                        return true;
                    case STATUS_1:
                        return true;
                    case STATUS_4:
                        return true;
                    case STATUS_2:
                        return true;
                    case STATUS_5:
                        return true;

                    default:
                        return false;
                }
            }
        }

        /**
         * Every value fits in a byte, so these can be passed straight as the kind argument without
         * a cast.
         */
        public static final class MenuActionCodes {
            public static final byte CODE_0 = 0;

            public static final byte CODE_2 = 2;
            public static final byte CODE_3 = 3;
            public static final byte CODE_4 = 4;

            public static final byte CODE_10 = 10;
            public static final byte CODE_11 = 11;

            public static final byte CODE_20 = 20;

            public static final byte CODE_21 = 21;
            public static final byte CODE_22 = 22;

            public static final byte CODE_30 = 30;
            public static final byte CODE_31 = 31;

            public static final byte CODE_40 = 40;

            public static final byte CODE_41 = 41;

            public static final byte CODE_51 = 51;
            public static final byte CODE_52 = 52;
            public static final byte CODE_53 = 53;


        }

        public byte getKind() {
            return this.kind;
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

        public String getHint() {
            return this.hint;
        }

        public boolean isVisible() {
            return this.visible;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }




    /**
     * The only constructor that assigns the final code and kind; once set they cannot change, so a
     * different code needs a new item.
     */
    public MeMenuItem(int noticeMsg, byte kind) {
            this.code = noticeMsg;
            this.kind = kind;
        }
    }
