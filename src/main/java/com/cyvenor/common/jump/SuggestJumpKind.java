/*
 * Maps the numeric suggestion jump codes 0 to 6 to named kinds and back. getValue gives a kind's
 * code, and fromInt and fromString turn a code back into its kind. For every constant,
 * fromInt(kind.getValue()) returns that same kind. Any unknown, empty or unparsable input becomes
 * KIND_NONE, so neither lookup returns null.
 */
package com.cyvenor.common.jump;

import android.text.TextUtils;

import com.rallerel.imgo.util.ParseUtils;

import java.util.Locale;

public enum SuggestJumpKind {
    KIND_NONE(0),
    KIND_COLLECTION(1),
    KIND_PLAYLIST(2),
    KIND_SINGLE_VIDEO(3),
    KIND_COLLECTION_VIDEO(4),
    KIND_PLAYLIST_VIDEO(5),
    KIND_SECOND_PAGE(6),
    ;

    /**
     * Set once by the constructor; the switches below must be kept in step with these codes when a
     * kind is added.
     */
    private int m_value = 0;

    public int getValue() {
        return m_value;
    }

    SuggestJumpKind(int value) {
        m_value = value;
    }

    public static SuggestJumpKind fromString(String kind) {
        // A null or empty string returns KIND_NONE before any parsing.
        if (TextUtils.isEmpty(kind)) {
            return KIND_NONE;
        }

        try {
            // Lowercasing does not change digits; trimming lets " 3 " parse as 3 and so give
            // KIND_SINGLE_VIDEO.
            String temp = kind.trim().toLowerCase(Locale.getDefault());
            // 0 is passed as the fallback, and 0 maps to KIND_NONE.
            int value = ParseUtils.parseInt(temp, 0);
            switch (value) {
                case 0:
                    return KIND_NONE;
                case 1:
                    return KIND_COLLECTION;
                case 2:
                    return KIND_PLAYLIST;
                case 3:
                    return KIND_SINGLE_VIDEO;
                case 4:
                    return KIND_COLLECTION_VIDEO;
                case 5:
                    return KIND_PLAYLIST_VIDEO;
                case 6:
                    return KIND_SECOND_PAGE;
                // Codes outside 0 to 6, for example "7" or "-1", also give KIND_NONE.
                default:
                    return KIND_NONE;
            }
        } catch (Exception e) {
            return KIND_NONE;
        }
    }

    /**
     * Same table as fromString without any parsing; any int outside 0 to 6 gives KIND_NONE.
     */
    public static SuggestJumpKind fromInt(int value) {
        switch (value) {
            case 0:
                return KIND_NONE;
            case 1:
                return KIND_COLLECTION;
            case 2:
                return KIND_PLAYLIST;
            case 3:
                return KIND_SINGLE_VIDEO;
            case 4:
                return KIND_COLLECTION_VIDEO;
            case 5:
                return KIND_PLAYLIST_VIDEO;
            case 6:
                return KIND_SECOND_PAGE;
            default:
                return KIND_NONE;
        }
    }
}
