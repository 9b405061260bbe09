/*
 * Keeps the catalogue of text colours for barrage input, picks the colour the user chose, and
 * decides whether that colour may be used. initColors removes unusable entries, stores the list
 * and splits it into pages of ten, which the picker reads through getPageCount and
 * getWriteColorPageData. setSelectedColor records the choice by id, and getFontSpan later finds
 * that id in the stored list to build a span that paints EditText text with a two-colour gradient.
 * checkColor and the credit getters gate a tapped colour by its price type. All state sits in one
 * shared instance that clear resets, so initColors must run before paging or spans return anything
 * but empty results.
 */
package com.rallerel.player.barrage.manager;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.player.barrage.entity.TextColor;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Iterator;
import java.util.List;

public class ColorManager {

    public static final int VISIBLE_COUNT = 5;
    public static final String DEFAULT_COLOR = "#FFEEEEEE";

    private static final int PRICE_TYPE_FREE = 0;
    private static final int PRICE_TYPE_VIP = 2;

    private static final int PAGE_SIZE = 10;
    private static final int DEFAULT_SELECTED_ID = 0;

    private static final int MAX_COLOR_VALUE = 255;

    /**
     * Marks both span ends as having no colour; getFontSpan uses it when nothing is loaded or the
     * selected id matches no item.
     */
    private static final int NO_COLOR = -1;
    private static final String SKIN_KEY = "skin";

    public static boolean initialized = false;

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final ColorManager INSTANCE = new ColorManager();
    }

    public static ColorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private List<TextColor> colors;
    /**
     * Each page is a subList view over colors, not a copy, so the pages share storage with that
     * list.
     */
    private List<TextColor>[] pages;
    /**
     * Zero means no colour is chosen; setSelectedColor(null) and clear both return to it.
     */
    private int selectedColorId = DEFAULT_SELECTED_ID;
    private TextColor selectedColor;
    private int pageTotal;
    private boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getSelectedColorId() {
        return this.selectedColorId;
    }

    public void setSelectedColor(TextColor selectedColor) {
        this.selectedColor = selectedColor;
        if (this.selectedColor == null) {
            this.selectedColorId = DEFAULT_SELECTED_ID;
        } else {
            this.selectedColorId = this.selectedColor.id;
        }
    }

    private ColorManager() {
    }

    @Nullable
    @WithTryCatchRuntime
    public List<TextColor> getWriteColorPageData(int index) {
        // Null before initColors has stored a non-empty list, and after clear; an index outside
        // zero to getPageCount() minus one goes past the array.
        if (pages == null) {
            return null;
        }
        return pages[index];
    }

    @WithTryCatchRuntime
    public int getPageCount() {
        return pageTotal;
    }

    @WithTryCatchRuntime
    public List<TextColor> getSrcColor() {
        return colors;
    }

    @WithTryCatchRuntime
    private boolean checkColorItemAvailable(TextColor colorItem) {
        // Only the left colour is validated; a missing or invalid right colour is handled later by
        // getFontSpan, which falls back to the left one.
        if (colorItem == null) {
            return false;
        } else if (colorItem.color_left == null) {
            return false;
        } else {
            return checkColorAvailable(colorItem.color_left);
        }
    }

    @WithTryCatchRuntime
    public void clear() {
        colors = null;
        pages = null;
        selectedColorId = DEFAULT_SELECTED_ID;
        selectedColor = null;
        pageTotal = 0;
        enabled = true;
    }

    /**
     * Applies a shader to the text paint on every draw, so the gradient follows the current text
     * length rather than a size fixed when the span was made.
     */
    public static class LinearGradientFontSpan extends CharacterStyle implements UpdateAppearance {
        /**
         * the start color in gradient mode
         */
        private int startColor;
        /**
         * the end color in gradient mode
         */
        private int endColor;

        private EditText editText;

        LinearGradientFontSpan(@NonNull EditText editText, @ColorInt int startColor, @ColorInt int endColor) {
            this.editText = editText;
            this.startColor = startColor;
            this.endColor = endColor;
        }

        public boolean isUnset() {
            return startColor == NO_COLOR && endColor == NO_COLOR;
        }

        /** Whether the two ends differ (a solid colour has both ends equal). */
        public boolean isGradient() {
            return startColor != endColor;
        }

        @WithTryCatchRuntime
        @Override
        public void updateDrawState(TextPaint tp) {
            if (editText != null && editText.getText() != null) {
                // The width is measured over the whole field text, not just the spanned range, so
                // the gradient always runs across the full content.
                int width = (int) tp.measureText(editText.getText().toString());
                // The gradient line runs from the origin to (width, line height), and CLAMP keeps
                // the end colours past either end.
                Shader shader = new LinearGradient(0, 0, width, tp.descent() - tp.ascent(), startColor, endColor, Shader.TileMode.CLAMP);
                tp.setShader(shader);
            }

        }
    }

    @Nullable
    @WithTryCatchRuntime
    public LinearGradientFontSpan getFontSpan(EditText editText) {
        if (editText == null) {
            return null;
        }
        // With no list loaded there is nothing to match, so an unset span is returned instead of
        // null.
        if (colors == null) {
            return new LinearGradientFontSpan(editText, NO_COLOR, NO_COLOR);
        }
        TextColor matchedColor = null;
        for (TextColor item : colors) {
            if (item == null) {
                continue;
            }
            // Items are matched on id, not identity, so after a reload the same id still finds its
            // item in the new list.
            if (item.id == selectedColorId) {
                matchedColor = item;
                break;
            }
        }
        if (matchedColor == null) {
            return new LinearGradientFontSpan(editText, NO_COLOR, NO_COLOR);
        }
        String colorLeftStr = getColorString(matchedColor.color_left);
        String colorRightStr = getColorString(matchedColor.color_right);
        // With no usable right colour, both ends are equal, which gives a solid colour and makes
        // isGradient false.
        if (TextUtils.isEmpty(colorRightStr)) {
            colorRightStr = colorLeftStr;
        }
        // The left string is not null for items kept by initColors, because items with an invalid
        // left colour were removed there.
        int start = Color.parseColor(colorLeftStr);
        int end = Color.parseColor(colorRightStr);
        return new LinearGradientFontSpan(editText, start, end);
    }

    @WithTryCatchRuntime
    private void countPage() {
        if (colors == null) {
            pageTotal = 0;
        } else {
            // Rounds up: 20 colours give 2 pages, while 23 give 23 / 10 + 1 = 3 pages covering
            // [0,10), [10,20) and [20,23).
            if (colors.size() % PAGE_SIZE == 0) {
                pageTotal = colors.size() / PAGE_SIZE;
            } else {
                pageTotal = colors.size() / PAGE_SIZE + 1;
            }
        }
        if (pageTotal <= 0) {
            return;
        }
        pages = new List[pageTotal];
        // A single page reuses the whole list instead of taking a sublist.
        if (pageTotal == 1) {
            pages[0] = colors;
            return;
        }
        int i = 0;
        for (; i < pageTotal - 1; i++) {
            pages[i] = colors.subList(i * PAGE_SIZE, (i + 1) * PAGE_SIZE);
        }
        // The last page ends at the list size, so it may hold fewer than ten items.
        pages[i] = colors.subList(i * PAGE_SIZE, this.colors.size());
    }

    @WithTryCatchRuntime
    public boolean checkColor(@NonNull TextColor clickedColor) {
        if (clickedColor.price_type == PRICE_TYPE_FREE) {
            return true;
        }
        switch (clickedColor.price_type) {
            // Passes the colour's price together with the credit price of the colour already
            // selected to the credit check.
            case 1:
                // paid with credits
                return SettingsManager.getInstance().checkCreditsEnough(clickedColor.price_amount, getCurColorCredits());
            case PRICE_TYPE_VIP:
                // For VIP colours, price_amount is the lowest growth level allowed: price 3 with
                // level 5 passes, while level 2 fails. A VIP type that parses to zero or below, or
                // a missing user, VIP info or growth, refuses the colour.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.vipinfo != null) {
                    if (NumberUtil.parseFloat(userInfo.vipinfo.type, 0.0F) <= 0.0F) {
                        return false;
                    }
                }
                if (userInfo != null && userInfo.vipinfo != null && userInfo.vipinfo.growth != null) {
                    if (clickedColor.price_amount <= userInfo.vipinfo.growth.level) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            // Price types other than free, credits and VIP are allowed.
            default:
                return true;
        }
    }

    @WithTryCatchRuntime
    public int getCurColorCredits() {
        // VIP colours are gated by level rather than credits, so they count as zero credits.
        if (selectedColor == null || selectedColor.price_type == PRICE_TYPE_VIP) {
            return 0;
        } else {
            return selectedColor.price_amount;
        }
    }

    @WithTryCatchRuntime
    public int getClickedColorCredits(TextColor clickedColor) {
        if (clickedColor == null || clickedColor.price_type == PRICE_TYPE_VIP) {
            return 0;
        }
        return clickedColor.price_amount;
    }

    @Nullable
    @WithTryCatchRuntime
    public static String getColorString(@NonNull PureColor color) {
        String colorStr;
        if (checkColorAvailable(color)) {
            StringBuilder sb = new StringBuilder();
            sb.append("#ff");
            String redStr = Integer.toHexString(color.r);
            if (redStr.length() == 1) {
                sb.append(0);
            }
            sb.append(redStr);
            String greenStr = Integer.toHexString(color.g);
            if (greenStr.length() == 1) {
                sb.append(0);
            }
            sb.append(greenStr);
            String blueStr = Integer.toHexString(color.b);
            if (blueStr.length() == 1) {
                sb.append(0);
            }
            sb.append(blueStr);
            colorStr = sb.toString();
        } else {
            colorStr = null;
        }
        return colorStr;
    }

    @WithTryCatchRuntime
    private static boolean checkColorAvailable(PureColor pureColor) {
        if (pureColor == null) {
            return false;
        }
        if (pureColor.r < 0 || pureColor.r > MAX_COLOR_VALUE) {
            return false;
        }
        if (pureColor.g < 0 || pureColor.g > MAX_COLOR_VALUE) {
            return false;
        }
        if (pureColor.b < 0 || pureColor.b > MAX_COLOR_VALUE) {
            return false;
        }
        return true;
    }

    // A "skin" entry in the hidden tabs turns color selection off.
    @WithTryCatchRuntime
    void initColors(List<String> control, List<TextColor> colors) {
        // When the flag is on, selection is turned off and any colours stored earlier are left as
        // they were.
        if (MetadataManager.getInstance().isAbEnabled()) {
            this.enabled = false;
            return;
        }
        // enabled is only ever set to false inside the loop, so a false left by an earlier call
        // stays unless control is null or clear has run.
        if (control == null) {
            this.enabled = true;
        } else {
            for (String controlItem : control) {
                if (controlItem == null) {
                    continue;
                }
                if (controlItem.equals(SKIN_KEY)) {
                    this.enabled = false;
                }
            }
            if (!this.enabled) {
                return;
            }
        }
        if (colors != null) {
            // Invalid items are removed from the caller's list in place, so that list must support
            // removal through its iterator.
            Iterator<TextColor> itor = colors.iterator();
            while (itor.hasNext()) {
                TextColor item = itor.next();
                if (checkColorItemAvailable(item)) {
                    continue;
                } else {
                    itor.remove();
                }
            }
        }
        // Stores the same list reference, then rebuilds the page views over it.
        this.colors = colors;
        countPage();
    }
}
