/*
 * Maps the numeric account kind codes 0 to 5 to enum constants. toString turns a constant back
 * into its code as text, and fromString parses such text into a constant, falling back to
 * KIND_UNKNOWN.
 */
package com.cyvenor.ui.upgc;

import com.rallerel.imgo.util.ParseUtils;

import java.util.Locale;

/**
 * upgc账号的类型
 */
public enum UpgcAccountType {
    /**
     * 1 普通upgc账号 2 明星账号， 3 产品账号
     */
    KIND_UNKNOWN(0), KIND_UPGC(1), KIND_STAR(2), KIND_PROGRAM(3), KIND_MGLIVE_ORRANGE(4), KIND_MGLIVE_PURPLE(5);

    private int value;

    UpgcAccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives the numeric code, so KIND_STAR yields "2" and fromString("2") returns KIND_STAR
        // again.
        return String.valueOf(value);
    }

    public static UpgcAccountType fromString(String txt) {
        UpgcAccountType type = KIND_UNKNOWN;
        try {
            // For " 3 ", trimming gives "3" and the result is KIND_PROGRAM. A null txt throws on
            // trim, and the catch below leaves KIND_UNKNOWN.
            int index = ParseUtils.parseInt(txt.trim().toLowerCase(Locale.getDefault()), 0);
            switch (index) {
                case 0:
                    type = KIND_UNKNOWN;
                    break;
                case 1:
                    type = KIND_UPGC;
                    break;
                case 2:
                    type = KIND_STAR;
                    break;
                case 3:
                    type = KIND_PROGRAM;
                    break;
                case 4:
                    type = KIND_MGLIVE_ORRANGE;
                    break;
                case 5:
                    type = KIND_MGLIVE_PURPLE;
                    break;
                // Any other code, such as 6 or a negative number, also ends as KIND_UNKNOWN.
                default:
                    type = KIND_UNKNOWN;
                    break;
            }
        } catch (Exception e) {
            //ignore
        }
        return type;
    }
}
