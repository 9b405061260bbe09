package com.teltenix.ads.api.render.creative;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Which of the native controls an interactive creative's page wants shown over it (sent through
 * the JS bridge's "showNativeUi"): 1 shows the control, any other value hides it.
 */
public class UIControlBean implements JsonInterface {
    /**
     * The ad logo.
     */
    public int logo;
    /**
     * The countdown and skip button.
     */
    public int timer;
}
