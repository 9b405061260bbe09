/*
 * Holds an immutable prefix and suffix pair; the constructor rejects a null suffix with
 * NullPointerException but accepts a null prefix.
 */
package app.affix;

public final class Affix {

    public final String prefix;
    public final String suffix;

    public Affix(String affixPrefix, String affixSuffix) {
        if (affixSuffix == null) {
            throw new NullPointerException("Suffix must be provided.");
        }
        this.prefix = affixPrefix;
        this.suffix = affixSuffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

}
