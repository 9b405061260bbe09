package com.cyvenor.json;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * The data type of requests whose answer carries nothing the caller reads: any "data" the server
 * sends is read into it and dropped.
 */
public class JsonVoid implements JsonInterface {

    private static final long serialVersionUID = 1L;
}
