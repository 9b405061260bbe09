/*
 * Immutable pair of booleans for plain and quoted implicitness, with a check that both are off and
 * a bracketed string form.
 */
package yamlnode;

public class ImplicitFlags {
    public final boolean plainImplicit;
    public final boolean quotedImplicit;

    public ImplicitFlags(boolean plain, boolean quoted) {
        this.plainImplicit = plain;
        this.quotedImplicit = quoted;
    }

    /**
     * True only when both flags are false: (false, false) gives true, and (true, false) gives
     * false.
     */
    public boolean isNeitherImplicit() {
        return !plainImplicit && !quotedImplicit;
    }

    public boolean getQuotedImplicit() {
        return quotedImplicit;
    }

    public boolean getPlainImplicit() {
        return plainImplicit;
    }

    @Override
    public String toString() {
        // Prints the plain flag first, for example implicit=[true, false].
        return "implicit=[" + plainImplicit + ", " + quotedImplicit + "]";
    }
}
