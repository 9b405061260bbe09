/*
 * View model for a settings row built on ViewModelBase, adding an enabled flag that starts true, a
 * label, nullable primary and secondary texts and a loaded flag. The one-int constructor passes 3
 * as the base type, while the two-int form lets the caller choose it.
 */
package me.setting.data;

import androidx.annotation.Nullable;

public final class MeSettingViewModel extends ViewModelBase {
    public boolean enabled = true;
    public String label;
    @Nullable
    public String primaryText;
    @Nullable
    public String secondaryText;
    public boolean loaded;

    public MeSettingViewModel(int i) {
        super(3, i);
    }

    @Nullable
    public String getSecondaryText() {
        return this.secondaryText;
    }

    @Nullable
    public String getPrimaryText() {
        return this.primaryText;
    }

    /**
     * Drops both texts before the base teardown, so their getters return null afterwards; enabled,
     * label and loaded keep their values.
     */
    @Override
    public void destroy() {
        this.primaryText = null;
        this.secondaryText = null;
        super.destroy();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setPrimaryText(@Nullable String primaryText) {
        this.primaryText = primaryText;
    }

    /**
     * Same as the one-int form but with a caller-chosen base type in place of 3.
     */
    public MeSettingViewModel(int type, int i) {
        super(type, i);
    }
}
