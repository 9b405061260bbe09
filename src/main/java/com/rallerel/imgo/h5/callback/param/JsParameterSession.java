/*
 * Holds a code and phone number pair passed from the H5 page.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public final class JsParameterSession implements JsonInterface {
    public String code;
    public String phone;
}
