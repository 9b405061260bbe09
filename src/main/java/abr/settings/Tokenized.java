/*
 * Contract for an object that holds a nullable token, its expiry time, a retry count and a
 * read-only retry limit.
 */
package abr.settings;

import org.jetbrains.annotations.Nullable;

public interface Tokenized {
    void setToken(@Nullable String token);

    @Nullable
    String getToken();

    void setExpireTime(long expireTime);

    long getExpireTime();

    void setRetryCount(int retryCount);

    int getRetryCount();

    int getRetryLimit();
}
