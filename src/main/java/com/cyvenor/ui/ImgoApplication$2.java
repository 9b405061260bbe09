/*
 * Receives error strings from the Bonree SDK's exception callback and writes each one to the error
 * log under the ImgoApplication tag.
 */
package com.cyvenor.ui;

import com.bonree.agent.android.Bonree;
import com.rallerel.imgo.util.Logger2;

class ImgoApplication$2 implements Bonree.ExceptionCallback {
    final ImgoApplication application;

    ImgoApplication$2(ImgoApplication application) {
        this.application = application;
    }

    public void ExceptionHandler(String str) {
        Logger2.error("ImgoApplication", "Bonree SDK exception = " + str);
    }
}
