/*
 * Abstract event that extends the anchored base with a tag, an implicit flag and a separate
 * nullable implicit value, all fixed at construction.
 */
package yamlnode;

import org.yaml.snakeyaml.error.Mark;

public abstract class TaggedEvent extends AnchoredEvent {
    public final String tag;
    public final boolean implicit;
    /**
     * Boxed flag that may be null and is set separately from implicit; getArguments leaves it out.
     */
    public final Boolean nullableImplicit;

    public TaggedEvent(
        String anchor,
        String tag,
        boolean implicit,
        Mark startMark,
        Mark endMark, Boolean nullableImplicit
    ) {
        super(anchor, startMark, endMark);
        this.tag = tag;
        this.implicit = implicit;
        this.nullableImplicit = nullableImplicit;
    }

    @Override
    public String getArguments() {
        // Builds on the anchor text, for example anchor=a1, tag=!x, implicit=true.
        return super.getArguments() + ", tag=" + this.tag + ", implicit=" + this.implicit;
    }

    public Boolean getNullableImplicit() {
        return nullableImplicit;
    }

    public boolean isImplicit() {
        return this.implicit;
    }

    public String getTag() {
        return this.tag;
    }
}
