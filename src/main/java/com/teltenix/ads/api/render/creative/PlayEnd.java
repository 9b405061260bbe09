package com.teltenix.ads.api.render.creative;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * The end of an interactive creative's play, as its page reports it through the JS bridge's
 * "playEnd": end_type "user" when the user ended it.
 */
public class PlayEnd implements JsonInterface {
    public String end_type;
}
