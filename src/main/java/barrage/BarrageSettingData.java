/*
 * Holds five immutable barrage settings (alpha, speed, font size and height as ints, plus a shield
 * flag) and gives them value semantics. Each field is set once in the constructor, and two getter
 * names read each field. copy builds a new instance from five explicit values. copy$default lets a
 * caller keep chosen values of an existing instance by mask, then hands off to copy. equals and
 * hashCode both use all five fields, so equal instances hash alike.
 */
package barrage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BarrageSettingData {
    public final int defaultBarrageAlpha;
    public final int defaultBarrageFontSize;
    public final int defaultBarrageHeight;
    public final int defaultBarrageSpeed;

    public final boolean barrageShield;

    /**
     * Parameters run alpha, speed, font size, height, shield, which is not the field declaration
     * order; positional ints must follow this list, since swapped ints still compile.
     */
    public BarrageSettingData(int defaultBarrageAlpha,
                              int defaultBarrageSpeed,
                              int defaultBarrageFontSize,
                              int defaultBarrageHeight,
                              boolean barrageShield) {
        this.defaultBarrageAlpha = defaultBarrageAlpha;
        this.defaultBarrageSpeed = defaultBarrageSpeed;
        this.defaultBarrageFontSize = defaultBarrageFontSize;
        this.defaultBarrageHeight = defaultBarrageHeight;
        this.barrageShield = barrageShield;
    }

    public final int getDefaultBarrageAlpha() {
        return this.defaultBarrageAlpha;
    }

    public final int getDefaultBarrageSpeed() {
        return this.defaultBarrageSpeed;
    }

    public final int getDefaultBarrageFontSize() {
        return this.defaultBarrageFontSize;
    }

    public final int getDefaultBarrageHeight() {
        return this.defaultBarrageHeight;
    }

    public final boolean isBarrageShield() {
        return this.barrageShield;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity returns true at once; null or another type fails instanceof and gives false;
        // otherwise all four ints and the flag must match by ==.
        if (this != other) {
            if (other instanceof BarrageSettingData) {
                BarrageSettingData that = (BarrageSettingData) other;
                if (this.defaultBarrageAlpha == that.defaultBarrageAlpha) {
                    if (this.defaultBarrageSpeed == that.defaultBarrageSpeed) {
                        if (this.defaultBarrageFontSize == that.defaultBarrageFontSize) {
                            if (this.defaultBarrageHeight == that.defaultBarrageHeight) {
                                if (this.barrageShield == that.barrageShield) {
                                    return true;
                                }
                            }
                        }
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @NotNull
    public final BarrageSettingData copy(int defaultBarrageAlpha,
                                         int defaultBarrageSpeed,
                                         int defaultBarrageFontSize,
                                         int defaultBarrageHeight,
                                         boolean barrageShield) {
        // Always builds a new instance, even when the values equal this one's, because the final
        // fields can't be changed in place.
        return new BarrageSettingData(defaultBarrageAlpha,
                defaultBarrageSpeed,
                defaultBarrageFontSize,
                defaultBarrageHeight,
                barrageShield);
    }

    // Copies the source; each value whose bit is set in mask is taken from the source instead of the argument.
    public static BarrageSettingData copy$default(BarrageSettingData source,
                                                  int alpha,
                                                  int speed,
                                                  int fontSize,
                                                  int height,
                                                  boolean shield,
                                                  int mask,
                                                  Object marker) {
        // Example: mask 5 sets bits 1 and 4, so alpha and font size come from source while speed,
        // height and shield keep the passed values; mask 0 keeps all arguments and mask 31 gives a
        // copy equal to source.
        if ((mask & 1) != 0) {
            alpha = source.defaultBarrageAlpha;
        }

        if ((mask & 2) != 0) {
            speed = source.defaultBarrageSpeed;
        }

        if ((mask & 4) != 0) {
            fontSize = source.defaultBarrageFontSize;
        }

        if ((mask & 8) != 0) {
            height = source.defaultBarrageHeight;
        }

        if ((mask & 16) != 0) {
            shield = source.barrageShield;
        }

        return source.copy(alpha,
                speed,
                fontSize,
                height,
                shield);
    }

    /**
     * Reads the same field as isBarrageShield, so the two always agree.
     */
    public final boolean isBarrageShieldOn() {
        return this.barrageShield;
    }

    @Override
    public int hashCode() {
        // Folds alpha, speed, font size, height, then shield with multiplier 31, and int overflow
        // wraps. Example: 1, 2, 3, 4, false gives (1*31+2)*31+3 = 1026, then (1026*31+4)*31+1237 =
        // 987347, since Boolean.hashCode is 1237 for false and 1231 for true.
        int result = (this.defaultBarrageAlpha * 31 + this.defaultBarrageSpeed) * 31 + this.defaultBarrageFontSize;
        result = (result * 31 + this.defaultBarrageHeight) * 31 + Boolean.valueOf(this.barrageShield).hashCode();
        return result;
    }

    /**
     * Each getBarrage* getter returns the same field as its getDefaultBarrage* counterpart.
     */
    public final int getBarrageAlpha() {
        return this.defaultBarrageAlpha;
    }

    public final int getBarrageFontSize() {
        return this.defaultBarrageFontSize;
    }

    public final int getBarrageHeight() {
        return this.defaultBarrageHeight;
    }

    public final int getBarrageSpeed() {
        return this.defaultBarrageSpeed;
    }

    @Override
    @NotNull
    public String toString() {
        return "NBBarrageSettingData(defaultBarrageAlpha=" +
                this.defaultBarrageAlpha +
                ", defaultBarrageSpeed=" +
                this.defaultBarrageSpeed +
                ", defaultBarrageFontSize=" +
                this.defaultBarrageFontSize +
                ", defaultBarrageHeight=" +
                this.defaultBarrageHeight +
                ", barrageShield=" +
                this.barrageShield +
                ")";
    }
}
