/*
 * Holds one integer touch event code reported from the H5 page.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js触摸事件上报
 */

public class JsParameterTouchRequest implements JsonInterface {
    public int touchEvent;
}
