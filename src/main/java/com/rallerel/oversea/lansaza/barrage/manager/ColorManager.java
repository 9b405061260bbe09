/*
 * Keeps one shared set of text colors for barrage input. It filters a supplied color list, splits
 * it into pages of ten, tracks the selected color, decides by price type whether the user may use
 * a color, and builds a gradient span for an EditText. initColors must run before the paging and
 * span methods return data. It uses an AB flag and a tab list to choose the default-color branch,
 * and only that branch stores and pages the list. clear returns every field to its starting value.
 * The selection is kept both as an object and as an id, and getFontSpan finds the color by id in
 * the current list.
 */
package com.rallerel.oversea.lansaza.barrage.manager;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import login.LoginProvider;

import java.util.Iterator;
import java.util.List;

import app.util7.ParseUtils;

public class ColorManager {
    /**
     * 单例
     */
    public static ColorManager getInstance() {
        return ColorManager.ColorManagerHolder.getInstance();
    }

    public static boolean initialized = false;

    /**
     * Resolved once in the constructor through an ARouter path; while it is null, checkColor
     * refuses every VIP-priced color.
     */
    public LoginProvider loginProvider;

    /**
     * 当前选中
     */
    public int selectedColorId = NO_ID;
    public TextColor selectedColor;

    /**
     * 颜色列表
     */
    public List<TextColor> colors;

    /**
     * 颜色页
     */
    public List<TextColor>[] pages;
    public int pageCount;

    /**
     * 高级颜色设置
     */
    public static final String SKIN_KEY = "skin";
    /**
     * True at start and after clear; initColors sets it to false when the AB flag is on or the tab
     * list contains "skin".
     */
    public boolean useDefaultColors = true;


    public static final int MAX_ROWS = 5;
    public static final int MAX_COLUMNS = 4;
    public static final String DEFAULT_COLOR = "#FFEEEEEE";
    public static final int MIN_COLOR_VALUE = 0;
    public static final int RESERVED_CELLS = 2;
    /**
     * Number of colors per page used by countPage; the last page may hold fewer.
     */
    public static final int PAGE_SIZE = 10;
    public static final int MAX_COLOR_VALUE = 255;
    public static final int NO_ID = 0;
    public static final int NO_COLOR = -1;


    /**
     * 高级颜色分支
     */

    @WithTryCatchRuntime
    public void initColors(List<String> tabList, List<TextColor> colorItems) {
        // Returns before touching colors or pages, so a list stored by an earlier call stays in
        // place.
        if (ConfigManager.getInstance().isAbEnabled()) {
            useDefaultColors = false;
            return;
        }

        // This branch only ever sets the flag to false, so a false value from an earlier call
        // stays until clear runs.
        if (tabList == null) {
            useDefaultColors = true;
        } else {
            for (String s : tabList) {
                if (s != null && s.equals(SKIN_KEY)) {
                    useDefaultColors = false;
                }
            }
        }

        if (!useDefaultColors)
            return;

        // Unusable items are removed in place from the caller's list, so the list passed in must
        // support Iterator.remove.
        if (colorItems != null) {
            Iterator<TextColor> iterator = colorItems.iterator();
            while (iterator.hasNext()) {
                TextColor c = iterator.next();
                if (!checkColorItemAvailable(c)) {
                    iterator.remove();
                }
            }
        }

        // The filtered list itself is stored, and pages are built as views over it.
        this.colors = colorItems;
        countPage();
    }

    /**
     * 颜色是否可用
     */
    @WithTryCatchRuntime
    private boolean checkColorAvailable(PureColor color) {
        if (color == null)
            return false;
        // Each channel must lie in 0..255; for example r=256 or g=-1 rejects the whole color.
        return (color.r >= 0 && color.r <= MAX_COLOR_VALUE &&
                color.g >= 0 && color.g <= MAX_COLOR_VALUE &&
                color.b >= 0 && color.b <= MAX_COLOR_VALUE);
    }

    /**
     * 生成16进制的颜色字符串
     */
    @Nullable
    @WithTryCatchRuntime
    public String getColorString(@NonNull PureColor color) {
        // Each channel becomes two lowercase hex digits after a fixed "ff" alpha, e.g. r=10,
        // g=255, b=0 gives "a", "ff", "0" and the result "#ff0aff00", which Color.parseColor reads
        // as #AARRGGBB.
        if (checkColorAvailable(color)) {
            StringBuilder builder = new StringBuilder();
            builder.append("#");
            builder.append("ff"); //透明度不可用
            String r = Integer.toHexString(color.r);
            if (r.length() == 1)
                builder.append(0); //颜色值无前置0
            builder.append(r);
            String g = Integer.toHexString(color.g);
            if (g.length() == 1)
                builder.append(0); //颜色值无前置0
            builder.append(g);
            String b = Integer.toHexString(color.b);
            if (b.length() == 1)
                builder.append(0); //颜色值无前置0
            builder.append(b);
            return builder.toString();
        }
        return null;
    }

    /**
     * 文字高级颜色
     */
    @WithTryCatchRuntime
    private boolean checkColorItemAvailable(TextColor colorItem) {
        if (colorItem == null)
            return false;
        // The left color is always required; the right color is checked only while the render
        // filter is on.
        if (checkColorAvailable(colorItem.color_left)) {
            //若没滤镜，右侧无用
            boolean filterEnabled = RenderManager.getInstance().getFilterEnabled();
            if (filterEnabled) {
                return checkColorAvailable(colorItem.color_right);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 颜色分页
     */
    @WithTryCatchRuntime
    private void countPage() {
        // Rounds up, e.g. 23 colors: 23 % 10 = 3, so 2 + 1 = 3 pages, [0,10), [10,20) and [20,23);
        // 20 colors give exactly 2 pages.
        if (colors == null) {
            pageCount = 0;
        } else if (colors.size() % PAGE_SIZE == 0) {
            pageCount = colors.size() / PAGE_SIZE;
        } else {
            pageCount = colors.size() / PAGE_SIZE + 1;
        }
        // With zero pages the method returns early, so pages keeps whatever it held before.
        if (pageCount <= 0)
            return;

        pages = new List[pageCount];
        if (pageCount == 1) {
            pages[0] = colors;
        } else {
            for (int i = 0; i < pageCount - 1; i++) {
                // subList returns views backed by colors, not copies.
                pages[i] = colors.subList(i * PAGE_SIZE, (i + 1) * PAGE_SIZE);
            }
            pages[pageCount - 1] = colors.subList((pageCount - 1) * PAGE_SIZE, colors.size());
        }
    }

    /**
     * 颜色是否用了不属于自己
     */
    @WithTryCatchRuntime
    public boolean checkColor(@NonNull TextColor clickedColor) {
        // Price type 0 is free and type 1 is checked against credits, passing the current
        // selection's cost. Type 2 needs a VIP level, and any other type is allowed.
        int priceType = clickedColor.price_type;
        if (priceType == 0) {
            return true;
        } else if (priceType == 1) {
            return SettingsManager.getInstance().checkCreditsEnough(clickedColor.price_amount, getCurColorCredits());
        } else if (priceType == 2) {

            if (loginProvider == null)
                return false;

            UserInfo userInfo = loginProvider.getUserInfo();

            // The VIP type is parsed as a float and defaults to 0 when it cannot be parsed; a
            // value of 0 or below denies the color.
            if (userInfo != null && userInfo.vipinfo != null &&
                    ParseUtils.parseFloatOrDefault(userInfo.vipinfo.type, 0f) <= 0f) {
                return false;
            }

            if (userInfo == null || userInfo.vipinfo == null || userInfo.vipinfo.growth == null) {
                return false;
            }

            // Allowed when the price does not exceed the growth level, e.g. price 3 with level 3
            // is allowed and price 4 is not.
            return !(clickedColor.price_amount > userInfo.vipinfo.growth.level);
        } else {
            return true;
        }
    }




    @WithTryCatchRuntime
    public void clear() {
        colors = null;
        pages = null;
        selectedColorId = NO_ID;
        selectedColor = null;
        pageCount = 0;
        useDefaultColors = true;
    }


    /***
     * 以下为获取字段数据
     */

    /**
     * 获取选中颜色积分值
     */
    @WithTryCatchRuntime
    public int getCurColorCredits() {
        // VIP-priced colors (type 2) count as zero credits because they are gated by level, not
        // paid with credits.
        return selectedColor != null && selectedColor.price_type != 2 ? selectedColor.price_amount : 0;
    }

    /**
     * 获取点击颜色积分值
     */
    @WithTryCatchRuntime
    public int getClickedColorCredits(TextColor clickedColor) {
        return clickedColor != null && clickedColor.price_type != 2 ? clickedColor.price_amount : 0;
    }

    /**
     * 获取原始颜色列表
     */
    @WithTryCatchRuntime
    public List<TextColor> getSrcColor() {
        return colors;
    }

    /**
     * 当前id
     */
    public int getSelectedId() {
        return selectedColorId;
    }

    /**
     * 获取页数据
     */
    @Nullable
    @WithTryCatchRuntime
    public List<TextColor> getWriteColorPageData(int pageIndex) {
        if (pages == null)
            return null;
        // pageIndex must lie in 0..pageCount-1.
        return pages[pageIndex];
    }

    /**
     * 缓存的总页数
     */
    @WithTryCatchRuntime
    public int getPageCount() {
        return this.pageCount;
    }

    /**
     * 是否使用默认色
     */
    public boolean isUseDefaultColors() {
        return useDefaultColors;
    }


    /**
     * 设置颜色
     */
    public void setSelectedColor(TextColor selectedColor) {
        // Keeps selectedColorId in step with the object; passing null resets the id to NO_ID.
        this.selectedColor = selectedColor;
        if (selectedColor == null)
            this.selectedColorId = NO_ID;
        else
            this.selectedColorId = selectedColor.id;
    }

    /**
     * 字体渐变色
     */
    @Nullable
    @WithTryCatchRuntime
    public LinearGradientFontSpan getFontSpan(EditText editText) {
        if (editText == null)
            return null;

        // Matches by selectedColorId against the current list rather than using selectedColor, so
        // a selection that is not in the list yields the no-color span.
        TextColor selected = null;
        if (colors != null) {
            for (TextColor c : colors) {
                if (c != null && c.id == selectedColorId) {
                    selected = c;
                    break;
                }
            }
        }
        // Both ends NO_COLOR makes isNoGradient return true on the returned span.
        if (selected == null)
            return new LinearGradientFontSpan(editText, NO_COLOR, NO_COLOR);

        String leftColor = getColorString(selected.color_left);
        String rightColor = getColorString(selected.color_right);

        // getColorString returns null for an invalid right color, so the left color is reused and
        // the text gets one solid color.
        if (TextUtils.isEmpty(rightColor)) {
            rightColor = leftColor;
        }

        return new LinearGradientFontSpan(editText, Color.parseColor(leftColor), Color.parseColor(rightColor));
    }


    /**
     * 文字渐变色工具类
     */
    public static class LinearGradientFontSpan extends CharacterStyle implements UpdateAppearance {
        public EditText editText;
        public int startColor;
        public int endColor;

        public LinearGradientFontSpan(@NonNull EditText editText, @ColorInt int startColor, @ColorInt int endColor) {
            this.editText = editText;
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        @WithTryCatchRuntime
        public void updateDrawState(TextPaint tp) {
            if (editText != null && editText.getText() != null) {
                // The gradient runs from x 0 to the measured width of the whole text and spans the
                // line height (descent minus ascent). CLAMP repeats the end colors past those
                // bounds.
                int width = (int) tp.measureText(editText.getText().toString());
                LinearGradient linearGradient = new LinearGradient(0
                        , 0
                        , width
                        , tp.descent() - tp.ascent()
                        , startColor
                        , endColor
                        , Shader.TileMode.CLAMP);
                tp.setShader(linearGradient);
            }
        }

        /**
         * 是否无色值
         */
        public boolean isNoGradient() {
            return startColor == NO_COLOR && endColor == NO_COLOR;
        }
    }

    /**
     * holder
     */
    public static class ColorManagerHolder {
        /**
         * Created when the holder class is first used, so the constructor and its ARouter lookup
         * run once, on the first getInstance call.
         */
        public static final ColorManager INSTANCE = new ColorManager();

        public static ColorManager getInstance() {
            return ColorManagerHolder.INSTANCE;
        }

    }




    private ColorManager() {
        // The navigation result is cast to LoginProvider and kept for checkColor.
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
    }
}
