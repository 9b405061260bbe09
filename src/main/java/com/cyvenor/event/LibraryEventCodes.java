/*
 * Holds the event code constant for the library switch event inside a holder that cannot be
 * instantiated. The nested class extends EventCategoryBase and adds a source-retained IntDef so
 * that lint can check ints annotated with it.
 */
package com.cyvenor.event;

import androidx.annotation.IntDef;

import com.rallerel.imgo.mgevent.base.EventCategoryBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 库类事件事件编码
 */
@SuppressWarnings("WeakerAccess")
public final class LibraryEventCodes {

    private LibraryEventCodes() {
    }

    public final static class LibrarySwitchCode extends EventCategoryBase {

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                CODE_LIB_SWITCH
        })
        public @interface LibraryEventCodeSource {

        }


        /**
         * Matched by LibrarySwitchEvent.getEventName as its only named code.
         */
        public static final int CODE_LIB_SWITCH     = 0x90;


    }

}
