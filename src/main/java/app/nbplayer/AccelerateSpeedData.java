/*
 * Immutable value that pairs a full-screen flag with a maximum speed and has value-based equality,
 * hashing and text. copy builds a new instance, and copy$default fills in fields from an existing
 * instance wherever the mask asks for it. isFullScreen and getMaxSpeed read through component1 and
 * component2.
 */
package app.nbplayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccelerateSpeedData {
  public final boolean fullScreen;

  public final float maxSpeed;

  public AccelerateSpeedData(final boolean fullScreen, final float maxSpeed) {
    this.fullScreen = fullScreen;
    this.maxSpeed = maxSpeed;
  }

  public final boolean component1() {
    return fullScreen;
  }

  public final float component2() {
    return maxSpeed;
  }

  public final boolean isFullScreen() {
    return component1();
  }

  public final float getMaxSpeed() {
    return component2();
  }

  @NotNull
  public final AccelerateSpeedData copy(final boolean fullScreen, final float maxSpeed) {
    return new AccelerateSpeedData(fullScreen, maxSpeed);
  }

  public static AccelerateSpeedData copy$default(AccelerateSpeedData data, boolean fullScreen,
      float maxSpeed, int mask, Object marker) {
    // Bit value 1 keeps the existing fullScreen and bit value 2 keeps maxSpeed, so mask 3
    // reproduces data exactly and mask 0 takes both arguments.
    if ((mask & 1) != 0) {
      fullScreen = data.fullScreen;
    }

    if ((mask & 2) != 0) {
      maxSpeed = data.maxSpeed;
    }

    return data.copy(fullScreen, maxSpeed);
  }

  @NotNull
  public String toString() {
    return "NBAccelerateSpeedData(isFullScreen=" + this.fullScreen + ", maxSpeed=" + this.maxSpeed + ")";
  }

  public int hashCode() {
    int result = Boolean.hashCode(this.fullScreen);
    // Float.floatToIntBits keeps hashing consistent with Float.compare in equals, so NaN equals
    // itself and 0.0f differs from -0.0f.
    return result * 31 + Float.floatToIntBits(this.maxSpeed);
  }

  public boolean equals(@Nullable final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AccelerateSpeedData)) {
      return false;
    } else {
      AccelerateSpeedData that = (AccelerateSpeedData)other;
      if (this.fullScreen != that.fullScreen) {
        return false;
      } else {
        return Float.compare(this.maxSpeed, that.maxSpeed) == 0;
      }
    }
  }
}
