/*
 * Key of the scoped-variable map, compared by both scope and key with null-tolerant equals and a
 * matching hash.
 */
package app.datasource;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Key of a scope, optionally narrowed by a second value
 */
public class ScopeKey {
    public String scope;
    public String key;

    /**
     * Leaves key null, so this matches only other one-argument keys of the same scope, not a
     * two-argument key with a non-null key.
     */
    public ScopeKey(String scope) {
        this.scope = scope;
    }

    public ScopeKey(String scope, String key) {
        this.scope = scope;
        this.key = key;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ScopeKey scopeKey = (ScopeKey) obj;
        return Objects.equals(scopeKey.scope, this.scope)
                && Objects.equals(scopeKey.key, this.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scope, key);
    }
}
