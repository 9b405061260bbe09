/*
 * Holds one process-wide Provider that callers replace with setProvider and read with getProvider.
 * Until it is replaced, a default answers count with 0 and findByName with null.
 */
package com.rallerel.player;

import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.PlayRecordEntity;

public class ProviderHolder {
    /**
     * Default used until setProvider runs; it ignores its arguments.
     */
    static Provider provider = new Provider() {
        @Override
        public int count(@Nullable PlayRecordEntity entity) {
            return 0;
        }

        @Override
        public PlayRecordEntity findByName(String name) {
            return null;
        }
    };

    public static void setProvider(Provider provider) {
        ProviderHolder.provider = provider;
    }

    public static Provider getProvider() {
        return provider;
    }

    public interface Provider {
        int count(@Nullable PlayRecordEntity entity);

        PlayRecordEntity findByName(String name);
    }
}
