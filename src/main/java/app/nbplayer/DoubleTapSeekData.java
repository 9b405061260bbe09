/*
 * Immutable value made of two float coordinates, a fullscreen flag and a tab count, with
 * value-based equals, hashCode and toString. copy makes a new instance from explicit values, while
 * copy$default takes each field from an existing instance when that field's mask bit is set. The
 * named accessors such as getXPosition simply read through the matching componentN methods.
 */
package app.nbplayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleTapSeekData {
  public final float x;

  public final float y;

  public final boolean fullscreen;

  public final int tabCount;

  public DoubleTapSeekData(final float x, final float y, final boolean fullscreen, final int tabCount) {
    this.x = x;
    this.y = y;
    this.fullscreen = fullscreen;
    this.tabCount = tabCount;
  }

  public final float component1() {
    return x;
  }

  public final float component2() {
    return y;
  }

  public final boolean component3() {
    return fullscreen;
  }

  public final int component4() {
    return tabCount;
  }

  public final float getXPosition() {
    return component1();
  }

  public final float getYPosition() {
    return component2();
  }

  public final boolean isFullscreenMode() {
    return component3();
  }

  public final int getTabCountValue() {
    return component4();
  }

  @NotNull
  public final DoubleTapSeekData copy(final float x, final float y, final boolean fullscreen,
      final int tabCount) {
    return new DoubleTapSeekData(x, y, fullscreen, tabCount);
  }

  public static DoubleTapSeekData copy$default(DoubleTapSeekData data, float x,
      float y, boolean fullscreen, int tabCount, int mask, Object marker) {
    // Mask bits map to fields in declaration order: 1 is x, 2 is y, 4 is fullscreen and 8 is
    // tabCount; for example, mask 13 keeps x, fullscreen and tabCount from data and takes only the
    // passed y.
    if ((mask & 1) != 0) {
      x = data.x;
    }

    if ((mask & 2) != 0) {
      y = data.y;
    }

    if ((mask & 4) != 0) {
      fullscreen = data.fullscreen;
    }

    if ((mask & 8) != 0) {
      tabCount = data.tabCount;
    }

    return data.copy(x, y, fullscreen, tabCount);
  }

  @NotNull
  public String toString() {
    return "NBDoubleTapSeekData(x=" + this.x + ", y=" + this.y + ", fullscreen=" + this.fullscreen + ", tabCount=" + this.tabCount + ")";
  }

  public int hashCode() {
    // Each step multiplies the running value by 31 and adds the next field's hash, int overflow
    // wraps, and the floats use their bit patterns to stay consistent with Float.compare in
    // equals.
    int result = Float.floatToIntBits(this.x);
    result = result * 31 + Float.floatToIntBits(this.y);
    result = result * 31 + Boolean.hashCode(this.fullscreen);
    return result * 31 + this.tabCount;
  }

  public boolean equals(@Nullable final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof DoubleTapSeekData)) {
      return false;
    } else {
      DoubleTapSeekData that = (DoubleTapSeekData)other;
      if (Float.compare(this.x, that.x) != 0) {
        return false;
      } else if (Float.compare(this.y, that.y) != 0) {
        return false;
      } else if (this.fullscreen != that.fullscreen) {
        return false;
      } else {
        return this.tabCount == that.tabCount;
      }
    }
  }
}
