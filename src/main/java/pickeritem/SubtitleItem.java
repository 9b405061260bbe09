package pickeritem;

/**
 * An entry of the subtitle picker's first wheel (a series, audio track, definition or subtitle):
 * its name, and whether it is for VIP members only.
 */
public class SubtitleItem {
    public final String name;
    public final boolean vip;

    public SubtitleItem(String name, boolean vip) {
        this.name = name;
        this.vip = vip;
    }

    /** The text the wheel shows. */
    @Override
    public String toString() {
        return name;
    }
}
