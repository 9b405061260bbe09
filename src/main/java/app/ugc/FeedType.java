/*
 * Feed type strings follow and recommend; INSTANCE is a stateless shared instance of this class.
 */
package app.ugc;

import org.jetbrains.annotations.NotNull;

public final class FeedType {

    @NotNull
    public static final FeedType INSTANCE = new FeedType();

    @NotNull
    public static final String FOLLOW = "follow";

    @NotNull
    public static final String RECOMMEND = "recommend";
}
