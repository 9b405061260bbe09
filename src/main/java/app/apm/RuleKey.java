/*
 * Value key pairing a scene name with a rule name for rule lookups; equality and hashing use both
 * fields and tolerate null through Objects.
 */
package app.apm;

import java.util.Objects;

public class RuleKey {
    public String sceneName;
    public String ruleName;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        RuleKey ruleKey = (RuleKey) obj;
        return Objects.equals(sceneName, ruleKey.sceneName)
               && Objects.equals(ruleName, ruleKey.ruleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sceneName, ruleName);
    }
}
