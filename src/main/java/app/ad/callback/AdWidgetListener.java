/*
 * Adds ad widget callbacks to the shared ad data: a load result keyed by widget id, whose info may
 * be null, plus feedback, events, closing and a title.
 */
package app.ad.callback;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdWidgetListener extends AdInfoSource {
    void onAdWidgetLoaded(@NotNull String widgetId, @Nullable AdWidgetInfoImp info);
    void feedBackClick(@NotNull Object item);
    void onAdEvent(@NotNull Object event);
    void onAdClosed();
    @Nullable
    String getAdTitle();
}
