/*
 * Sets up the pull-to-refresh layout with an inflated header and footer and fixed scrolling and
 * bounce defaults at construction. It turns color strings or ints into the footer's and header's
 * loading tint, background and no-more-data text color. In gray mode the background is forced to
 * transparent.
 */
package com.cyvenor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.cyvenor.widget.refresh.MGRefreshFooter;
import com.cyvenor.widget.refresh.MGRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;
import app.util7.ColorUtils2;
import app.util7.ViewGrayUtils;

public class MGRefreshLayout extends SmartRefreshLayout {
    @Nullable public MGRefreshHeader header;
    @Nullable public MGRefreshFooter footer;

    public MGRefreshLayout(Context context) {
        this(context, null);
    }

    public MGRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors chain to the three-argument one, so initHeaderAndFooter runs
        // exactly once per instance.
        this(context, attrs, 0);
    }

    public MGRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeaderAndFooter();
    }

    /**
     * header是refreshHeader的通用刷新头
     */
    @SuppressLint("InflateParams")
    public void initHeader() {
        if (header == null) {
            header = (MGRefreshHeader) LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header, null);
        }
        if (header != null) {
            setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @SuppressLint("InflateParams")
    public void initHeaderAndFooter() {
        // The casts require the roots of layout_refresh_header and layout_refresh_footer to be
        // MGRefreshHeader and MGRefreshFooter.
        header = (MGRefreshHeader) LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_header, null);
        footer = (MGRefreshFooter) LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_footer, null);

        if (header != null) {
            setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//指定为自己的头部
            setHeaderHeight(50f);
        }
        if (footer != null) {
            setRefreshFooter(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//指定为自己的底部
            setFooterHeight(50f);
        }

        // pull and load-more behaviour settings
        setEnableScrollContentWhenLoaded(true);
        setEnableRefresh(true);
        setEnableLoadMore(true);
        setReboundDuration(500);
        setEnableOverScrollBounce(true);
        setEnableOverScrollDrag(false);
    }

    /**
     * isHeader picks the header or the footer; a missing one is skipped without error.
     */
    public final void applyLoadingBgColor(@ColorInt int color, boolean isHeader) {
        if (isHeader) {
            if (header != null) {
                header.setLoadingViewBgColor(color);
            }
        } else {
            if (footer != null) {
                footer.setLoadingViewBgColor(color);
            }
        }
    }

    public void setFooterColorsFromString(String backgroundColor, String noMoreDataTextColor) {
        if (!TextUtils.isEmpty(noMoreDataTextColor)) {
            // The footer's loading tint is taken from the no-more-data text color, with 0 as the
            // fallback handed to the parser. An empty string also passes 0.
            applyLoadingBgColor(ColorUtils2.parseColorOrDefault(noMoreDataTextColor, 0), false);
        } else {
            applyLoadingBgColor(0, false);
        }
        int transparent = getResources().getColor(R.color.transparent);
        if (footer != null) {
            // Gray mode overrides any given background with transparent.
            if (ViewGrayUtils.isGrayMode(footer)) {
                footer.setPrimaryColor(transparent);
            } else {
                // An empty background string skips parsing and uses transparent, the same value
                // given to the parser as its fallback.
                footer.setPrimaryColor(!TextUtils.isEmpty(backgroundColor) ? ColorUtils2.parseColorOrDefault(backgroundColor, transparent) : transparent);
            }
            int color = getResources().getColor(R.color.color_refresh_footer_text);
            // Empty or unparsed text colors fall back to the color_refresh_footer_text resource
            // rather than to 0.
            footer.setNoMoreDataTextColor(!TextUtils.isEmpty(noMoreDataTextColor) ? ColorUtils2.parseColorOrDefault(noMoreDataTextColor, color) : color);
        }
    }

    public void setHeaderColorsFromString(String backgroundColor, String loadingViewBgColor) {
        if (!TextUtils.isEmpty(loadingViewBgColor)) {
            // The header has no text color, so only the loading tint and the background are set
            // here.
            applyLoadingBgColor(ColorUtils2.parseColorOrDefault(loadingViewBgColor, 0), true);
        } else {
            applyLoadingBgColor(0, true);
        }
        int transparent = getResources().getColor(R.color.transparent);
        if (header != null) {
            if (ViewGrayUtils.isGrayMode(header)) {
                header.setPrimaryColor(transparent);
            } else {
                header.setPrimaryColor(!TextUtils.isEmpty(backgroundColor) ? ColorUtils2.parseColorOrDefault(backgroundColor, transparent) : transparent);
            }
        }
    }

    public void setFooterColors(@ColorInt int backgroundColor, @ColorInt int noMoreDataTextColor) {
        // Same as the string version but with no fallbacks: the text color doubles as the loading
        // tint, and 0 is passed through as given.
        applyLoadingBgColor(noMoreDataTextColor, false);
        int transparent = getResources().getColor(R.color.transparent);
        if (footer != null) {
            if (ViewGrayUtils.isGrayMode(footer)) {
                footer.setPrimaryColor(transparent);
            } else {
                footer.setPrimaryColor(backgroundColor);
            }
            footer.setNoMoreDataTextColor(noMoreDataTextColor);
        }
    }

    /**
     * Only sets the no-more-data text; a null footer makes this a no-op.
     */
    public void setFooterText(String text) {
        if (footer != null) {
            footer.setNoMoreDataText(text);
        }
    }
}
