/*
 * Holds the uuid that the H5 page passes to identify a receipt to check.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public class JsParameterCheckReceipt implements JsonInterface {
    public String uuid;
}
