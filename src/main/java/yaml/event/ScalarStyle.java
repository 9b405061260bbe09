package yaml.event;

/**
 * Holds a scalar value and six flags, each copied by position from the constructor: plain from
 * allowFlowPlain, quoted from allowBlockPlain, literal from allowSingleQuoted, folded from
 * allowDoubleQuoted, multiline from allowBlock and implicit from isKey.
 */
public final class ScalarStyle {

    public boolean plain;
    public boolean quoted;
    public boolean literal;
    public boolean folded;
    public boolean multiline;
    public String value;
    public boolean implicit;

    public ScalarStyle(String scalar, boolean allowFlowPlain, boolean allowBlockPlain,
                boolean allowSingleQuoted, boolean allowDoubleQuoted, boolean allowBlock,
                boolean isKey) {
        this.value = scalar;
        plain = allowFlowPlain;
        quoted = allowBlockPlain;
        literal = allowSingleQuoted;
        folded = allowDoubleQuoted;
        multiline = allowBlock;
        implicit = isKey;
    }

}
