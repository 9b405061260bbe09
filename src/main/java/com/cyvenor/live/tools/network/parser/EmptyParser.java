/*
 * Returns the response body decoded as UTF-8 text and ignores the code.
 */
package com.cyvenor.live.tools.network.parser;

import com.cyvenor.live.tools.network.IParser;

import java.nio.charset.Charset;

public class EmptyParser implements IParser<String> {

    @Override
    public String parser(String code, byte[] data) {
        return new String(data, Charset.forName("utf-8"));
    }

}
