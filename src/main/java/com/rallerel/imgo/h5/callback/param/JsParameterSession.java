package com.rallerel.imgo.h5.callback.param;

import com.cyvenor.json.JsonInterface;

public final class JsParameterSession implements JsonInterface {
    public String code;
    public String phone;
}
