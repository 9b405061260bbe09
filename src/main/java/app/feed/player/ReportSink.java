package app.feed.player;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Reporting hooks for a feed. Every argument and every returned id may be null.
 */
public interface ReportSink {
    @Nullable
    String getCurrentId();

    @Nullable
    String getIdAt(int position);

    /** A request began (the page shows its loading view); named apart from Fragment.onStart. */
    void onStart4();

    /** The request ended (the page hides its loading view). */
    void onStop3();

    void report(@Nullable String first, @Nullable String second, @Nullable String third);

    void reportEvent(int eventId, @Nullable Map<String, String> params);
}
