/*
 * A ListItem row that carries a primary label, an optional secondary value and a public
 * fingerprint switch flag. The presenter fills the texts, and destroy clears them before
 * ListItem's own cleanup.
 */
package com.cyvenor.ui.me.setting.account;

import androidx.annotation.Nullable;

/**
 * 值项
 *
 */
final class ValueItem extends ListItem {
    /**
     * 主体文字
     */
    @Nullable
    private String primaryText;
    /**
     * 值，通常是从主体文字的方向来显示
     */
    @Nullable
    private String secondaryText;

    /**
     * Set by the presenter from isFingerprintBound and from the bind dialog's outcome, and read
     * when the fingerprint row is clicked.
     */
    public boolean fingerprintEnabled;

    /**
     * Always passes 3 as ListItem's first argument, so new ValueItem(2) gets 3 and 2, while new
     * ValueItem(4, 6) passes 4 and 6.
     */
    public ValueItem(final int position) {
        // 3: 值项类型
        super(3, position);
    }

    public ValueItem(final int type, final int position) {
        super(type, position);
    }

    @Override
    public void destroy() {
        primaryText = null;
        secondaryText = null;
        super.destroy();
    }

    @Nullable
    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(@Nullable final String text) {
        primaryText = text;
    }

    @Nullable
    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(@Nullable final String text) {
        secondaryText = text;
    }
}
