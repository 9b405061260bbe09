package com.cyvenor.live.tools.network.parser;

import com.alibaba.fastjson.JSON;
import com.cyvenor.live.tools.network.IParser;
import com.cyvenor.live.tools.network.MaxException;

import java.nio.charset.Charset;

/**
 * Parses a UTF-8 JSON answer into the given class; a body that does not parse is a MaxException.
 */
public class TypeParser<T> implements IParser<T> {
    private final Class<T> mCls;

    public TypeParser(Class<T> cls) {
        mCls = cls;
    }

    @Override
    public T parser(String url, byte[] data) throws MaxException {
        try {
            return JSON.parseObject(new String(data, Charset.forName("utf-8")), mCls);
        } catch (Exception e) {
            throw MaxException.newMaxException(e);
        }
    }
}
