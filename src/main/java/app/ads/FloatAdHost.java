/*
 * Requests a floating ad by id into a container, and finishes its loader.
 */
package app.ads;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface FloatAdHost {
    void requestFloatViewAd(long ad_id, @NotNull ViewGroup rootViewContainer);

    void finishFloatAdLoader();
}
