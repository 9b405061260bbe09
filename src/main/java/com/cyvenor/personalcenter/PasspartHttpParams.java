/*
 * An ImgoHttpParams subtype that adds no parameters; its constructor only calls the superclass.
 */
package com.cyvenor.personalcenter;

import com.rallerel.imgo.net.ImgoHttpParams;

public class PasspartHttpParams extends ImgoHttpParams {

    private static final long serialVersionUID = 4286938402232566808L;

    public PasspartHttpParams() {
        super();
    }
}
