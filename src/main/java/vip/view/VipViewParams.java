/*
 * Holds one mutable showRetry flag and gives it value-style equality, hashing, a text form and
 * copy helpers. equals and hashCode depend only on showRetry, so two instances with the same flag
 * compare equal and hash alike. Because setShowRetry can change the flag, an instance's hash
 * changes with it.
 */
package vip.view;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * vip显示相关参数
 *
 */
public final class VipViewParams {

    /**
     * Read by both getShowRetry and isShowRetry and written by setShowRetry and the constructor.
     */
    public boolean showRetry;

    public VipViewParams(boolean showRetry) {
        this.showRetry = showRetry;
    }

    public final boolean getShowRetry() {
        return this.showRetry;
    }

    @NotNull
    public final VipViewParams copy(boolean showRetry) {
        return new VipViewParams(showRetry);
    }

    // Copies the params, taking the current value for every argument flagged in mask
    public static VipViewParams copy$default(VipViewParams params, boolean showRetry, int mask, Object marker) {
        // Bit 0 of mask marks showRetry as defaulted. With mask 1 the argument is ignored and
        // params.showRetry is copied; with mask 0 the argument is used as given. marker is never
        // read.
        if ((mask & 1) != 0) {
            showRetry = params.showRetry;
        }

        return params.copy(showRetry);
    }

    @NotNull
    public String toString() {
        return "NBVipViewParams(showRetry=" + this.showRetry + ")";
    }

    public int hashCode() {
        return Boolean.hashCode(this.showRetry);
    }

    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once. Otherwise only another VipViewParams with an
        // equal flag is equal, so null or any other type gives false.
        if (this != other) {
            if (other instanceof VipViewParams) {
                VipViewParams params = (VipViewParams)other;
                if (this.showRetry == params.showRetry) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final boolean isShowRetry() {
        return this.showRetry;
    }

    public final void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
    }

}
