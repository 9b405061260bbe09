package com.rallerel.imgo.nightmode.view;

/**
 * What the skin download needs from the component that holds the skins.
 */
public final class SkinResourceProvider {

    private SkinResourceProvider() {
    }

    /**
     * Answers for the skin store while a skin is downloaded.
     */
    public interface SkinResourceProviderInterface {

        /** Drops a stored skin so a fresh download replaces it. */
        void removeSkin(String skinId);

        /** Whether the day skin is showing (no night skin applied). */
        boolean isDayMode();
    }
}
