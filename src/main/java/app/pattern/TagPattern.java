package app.pattern;

import app.tag.Tag;

import java.util.regex.Pattern;

/**
 * Immutable pair of a tag and a compiled regex. Neither value is null-checked.
 */
public final class TagPattern {

    public final Tag  tag;
    public final Pattern pattern;

    public TagPattern(Tag   tag, Pattern pattern) {
        this.tag = tag;
        this.pattern = pattern;
    }

    /**
     * get the Tag
     *
     * @return Tag
     */
    public Tag   getTag() {
        return tag;
    }

    /**
     * get the regexp pattern
     *
     * @return regexp pattern
     */
    public Pattern getPattern() {
        return pattern;
    }

    @Override
    public String toString() {
        return "Tuple tag=" + tag + " regexp=" + pattern;
    }
}
