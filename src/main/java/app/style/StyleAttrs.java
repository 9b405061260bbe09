/*
 * Mutable holder for style values: name, size, weight, flags, color, tint and a color palette.
 * setColor derives a three-entry palette from the color at the alpha levels held in alphaFirst,
 * alphaSecond and alphaThird, which setAlphas changes. setPalette can also install a palette
 * directly. The isGroup methods test flags against fixed sets of single StyleFlag values.
 */
package app.style;

import androidx.core.graphics.ColorUtils;

public class StyleAttrs {
    public String name;
    public float size;
    public float weight;
    /**
     * The group checks compare with ==, so only a single flag value can match a group; a
     * combination such as FLAG_8 | FLAG_64 matches none.
     */
    @StyleFlag
    public int flags;
    public int color;
    public int[] palette;
    public int tint;

    /**
     * Read only inside setColor, so call setAlphas before setColor for new alphas to reach the
     * palette.
     */
    public int alphaFirst = 0xFF;
    public int alphaSecond = 0x80;
    public int alphaThird = 0x00;

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    public float getWeight() {
        return weight;
    }

    @StyleFlag
    public int getFlags() {
        return flags;
    }

    public int getTint() {
        return tint;
    }

    public int[] getPalette() {
        return palette;
    }

    /**
     * FLAG_4096 appears in all four groups, and a value can belong to several groups; FLAG_128,
     * for example, is in groups one and two.
     */
    public boolean isGroupOne() {
        return flags == StyleFlag.FLAG_4096
                || flags == StyleFlag.FLAG_8
                || flags == StyleFlag.FLAG_128
                || flags == StyleFlag.FLAG_64
                || flags == StyleFlag.FLAG_2048
                || flags == StyleFlag.FLAG_1024
                || flags == StyleFlag.FLAG_256;
    }

    public boolean isGroupTwo() {
        return flags == StyleFlag.FLAG_4096
                || flags == StyleFlag.FLAG_1
                || flags == StyleFlag.FLAG_16
                || flags == StyleFlag.FLAG_128
                || flags == StyleFlag.FLAG_256
                || flags == StyleFlag.FLAG_2048
                || flags == StyleFlag.FLAG_512;
    }

    public boolean isGroupThree() {
        return flags == StyleFlag.FLAG_4096
                || flags == StyleFlag.FLAG_4
                || flags == StyleFlag.FLAG_32
                || flags == StyleFlag.FLAG_64
                || flags == StyleFlag.FLAG_1024
                || flags == StyleFlag.FLAG_512
                || flags == StyleFlag.FLAG_2048;
    }

    public boolean isGroupFour() {
        return flags == StyleFlag.FLAG_4096
                || flags == StyleFlag.FLAG_2
                || flags == StyleFlag.FLAG_16
                || flags == StyleFlag.FLAG_32
                || flags == StyleFlag.FLAG_512
                || flags == StyleFlag.FLAG_256
                || flags == StyleFlag.FLAG_1024;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    /**
     * Sets the color and rebuilds the palette from it at the three alpha levels.
     */
    public void setColor(int color) {
        this.color = color;
        // An array installed by setPalette is reused and overwritten in place, and one shorter
        // than three entries makes the writes below throw ArrayIndexOutOfBoundsException.
        if (palette == null) {
            palette = new int[3];
        }
        // setAlphaComponent keeps the RGB bits and swaps the alpha: color 0xFF336699 with default
        // alphas yields 0xFF336699, 0x80336699 and 0x00336699.
        palette[0] = ColorUtils.setAlphaComponent(this.color, alphaFirst);
        palette[1] = ColorUtils.setAlphaComponent(this.color, alphaSecond);
        palette[2] = ColorUtils.setAlphaComponent(this.color, alphaThird);
    }

    public void setPalette(int[] palette) {
        // A null argument is ignored and keeps the previous palette.
        if (palette != null) {
            this.palette = palette;
        }
    }

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * @see StyleFlag
     */
    public void setFlags(@StyleFlag int flags) {
        this.flags = flags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlphas(int alphaFirst, int alphaSecond, int alphaThird) {
        this.alphaFirst = alphaFirst;
        this.alphaSecond = alphaSecond;
        this.alphaThird = alphaThird;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
