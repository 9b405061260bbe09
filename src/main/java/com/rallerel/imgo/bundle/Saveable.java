package com.rallerel.imgo.bundle;

import androidx.annotation.NonNull;

/**
 * An object whose state a page can keep across its re-creation: it names the saver that keeps
 * that state.
 */
public interface Saveable {

    @NonNull
    Saver getSaver();
}
