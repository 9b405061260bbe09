package dex;

/**
 * Loads the code the live room needs once its room info has arrived. This build links the live
 * room's code into the app itself, so there is no separate code file to load.
 */
public final class DexUtil {

    private DexUtil() {
    }

    /**
     * Loads the live room's code; with that code already in the app there is nothing left to load.
     */
    public static void load() {
    }
}
