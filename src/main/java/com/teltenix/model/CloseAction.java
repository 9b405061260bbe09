/*
 * Serializable, JSON-bound close action holding a windmillFloat number, text and URL.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class CloseAction implements Serializable, JsonInterface {
    public int windmillFloat;
    public String text;
    public String url;
}
