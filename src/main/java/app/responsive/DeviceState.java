package app.responsive;

import android.content.res.Configuration;

import androidx.annotation.Nullable;
import androidx.window.layout.FoldingFeature;

/**
 * What a screen knows about the window it is shown in when that changes: the configuration, the
 * fold (null on a flat screen), whether the window counts as a large screen and whether it is in
 * picture-in-picture mode.
 */
public class DeviceState {

    @Nullable
    private final Configuration configuration;
    @Nullable
    private final FoldingFeature foldingFeature;
    private final boolean largeScreen;
    private final boolean pipMode;

    public DeviceState(@Nullable Configuration configuration, @Nullable FoldingFeature foldingFeature,
                       boolean largeScreen, boolean pipMode) {
        this.configuration = configuration;
        this.foldingFeature = foldingFeature;
        this.largeScreen = largeScreen;
        this.pipMode = pipMode;
    }

    @Nullable
    public Configuration getConfiguration() {
        return configuration;
    }

    @Nullable
    public FoldingFeature getFoldingFeature() {
        return foldingFeature;
    }

    public boolean isLargeScreen() {
        return largeScreen;
    }

    /**
     * The same as {@link #isLargeScreen()}: large screens are told apart by their width.
     */
    public boolean isLargeWidthScreen() {
        return largeScreen;
    }

    public boolean isPipMode() {
        return pipMode;
    }
}
