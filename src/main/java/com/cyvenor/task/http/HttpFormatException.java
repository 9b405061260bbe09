package com.cyvenor.task.http;

import java.io.IOException;

/**
 * The server answered, but its body could not be used: too large, or not the JSON expected.
 * ImgoHttpCallBack reports it as a parse failure ("01.100001", or "01.100002" for an empty body).
 */
public class HttpFormatException extends IOException {

    public HttpFormatException(String message) {
        super(message);
    }
}
