/*
 * Maps a numeric jump-kind code, given as a string, to one of the SearchJumpKind constants, and
 * each constant reports its code through getValue. from trims and lowercases the text, parses it
 * with ParseUtils.parseInt and picks a constant with a switch. The switch and the constructor
 * values are separate, so both must be kept in step by hand when a kind is added.
 */
package com.cyvenor.ui.search.bean;

import android.text.TextUtils;

import com.rallerel.imgo.util.ParseUtils;

import java.util.Locale;

public enum SearchJumpKind {
    KIND_NONE(0),
    KIND_COLLECT(1),
    KIND_PL(2),
    KIND_H5_LIVE(3),
    KIND_H5(4),
    KIND_VIDEO(5),
    KIND_C_VIDEO(6),
    KIND_P_VIDEO(7),
    KIND_HOMEPAGE(8),
    KIND_SPACE_UGC(9),
    KIND_SPACE_PL(10),
    KIND_SEARCH_RESULT(11),
    KIND_SEARCH_TRANSFER(12),
    KIND_SCENE_LIVE(13),
    KIND_SPACE(14),//视频个人空间
    KIND_BROWSER_H5(15),
    KIND_FANTUAN(17),
    KIND_VIDEO_CLIPS(18),//视频切片
    KIND_TV_LIVE(19),//电视直播
    KIND_READ_NOVEL(20),
    KIND_FANTUAN_FEED(21),
    KIND_ZHUANLAN(22),//专题专栏
    KIND_INTERACTIVE_VIDEO(23),
    KIND_AUDIO_LIVE(24);

    /**
     * Holds the numeric code given in the constant list; no constant uses code 16.
     */
    private int value;

    private SearchJumpKind(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Turns a code string into a constant. It returns KIND_NONE for null or empty text, for any
     * number with no case such as 0, 16 or 25, and when parsing throws. For example, " 5 " trims
     * to "5", parses to 5 and yields KIND_VIDEO.
     */
    public static SearchJumpKind from(String kind) {
        SearchJumpKind result = KIND_NONE;

        if (TextUtils.isEmpty(kind)) {
            return result;
        }

        try {
            // The 0 passed to ParseUtils.parseInt has no case below, so if it comes back the
            // result stays KIND_NONE.
            int realValue = ParseUtils.parseInt(kind.trim().toLowerCase(Locale.getDefault()), 0);
            // There is no default branch, so an unmatched number leaves result at its initial
            // KIND_NONE.
            switch (realValue) {
                case 1:
                    result = KIND_COLLECT;
                    break;
                case 2:
                    result = KIND_PL;
                    break;
                case 3:
                    result = KIND_H5_LIVE;
                    break;
                case 4:
                    result = KIND_H5;
                    break;
                case 5:
                    result = KIND_VIDEO;
                    break;
                case 6:
                    result = KIND_C_VIDEO;
                    break;
                case 7:
                    result = KIND_P_VIDEO;
                    break;
                case 8:
                    result = KIND_HOMEPAGE;
                    break;
                case 9:
                    result = KIND_SPACE_UGC;
                    break;
                case 10:
                    result = KIND_SPACE_PL;
                    break;
                case 11:
                    result = KIND_SEARCH_RESULT;
                    break;
                case 12:
                    result = KIND_SEARCH_TRANSFER;
                    break;
                case 13:
                    result = KIND_SCENE_LIVE;
                    break;
                case 14:
                    result = KIND_SPACE;
                    break;
                case 15:
                    result = KIND_BROWSER_H5;
                    break;
                case 17:
                    result = KIND_FANTUAN;
                    break;
                case 18:
                    result = KIND_VIDEO_CLIPS;
                    break;
                case 19:
                    result = KIND_TV_LIVE;
                    break;
                case 20:
                    result = KIND_READ_NOVEL;
                    break;
                case 21:
                    result = KIND_FANTUAN_FEED;
                    break;
                case 22:
                    result = KIND_ZHUANLAN;
                    break;
                case 23:
                    result = KIND_INTERACTIVE_VIDEO;
                    break;
                case 24:
                    result = KIND_AUDIO_LIVE;
                    break;
            }
        } catch (Exception e) {
            // falls back to KIND_NONE
            result = KIND_NONE;
        }

        return result;
    }

}
