package com.rallerel.imgo.h5.callback.param;

import com.cyvenor.json.JsonInterface;

public class JsParameterCheckReceipt implements JsonInterface {
    public String uuid;
}
