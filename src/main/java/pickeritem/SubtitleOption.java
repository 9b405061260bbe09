package pickeritem;

/**
 * A subtitle of the subtitle picker's second wheel: its name and language code.
 */
public class SubtitleOption {
    public final String name;
    public final int language;

    public SubtitleOption(String name, int language) {
        this.name = name;
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public int getLanguage() {
        return language;
    }

    /** The text the wheel shows. */
    @Override
    public String toString() {
        return name;
    }
}
