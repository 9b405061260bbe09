/*
 * Wraps two native root-check calls from the "root-checker" library, which loads once in a static
 * block; isLibraryLoaded says whether those native methods can be called.
 */
package com.rallerel.imgo.rootbeer;

import com.rallerel.imgo.rootbeer.util.Logger;

public class RootBeerNative {

    static {
        try {
            System.loadLibrary("root-checker");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Logger.error(e);
        }
    }

    private static boolean libraryLoaded;

    public boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    public native int checkForRoot(Object[] pathArray);

    public native int setLogDebugMessages(boolean logDebugMessages);


}
