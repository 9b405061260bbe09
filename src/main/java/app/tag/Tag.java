package app.tag;

/**
 * A tag that a {@link app.pattern.TagPattern} matches text for.
 */
public class Tag {
}
