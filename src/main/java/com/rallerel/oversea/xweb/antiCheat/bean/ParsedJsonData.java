/*
 * Immutable holder of a source string plus a signature and an IV kept as Base64 text. Nothing here
 * decodes or checks them, so the strings are returned exactly as given.
 */
package com.rallerel.oversea.xweb.antiCheat.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 根据校验参数原数据得到的解析后信息
 */
public class ParsedJsonData implements JsonInterface {
    private final String source;
    private final String signatureBase64;
    private final String ivBase64;

    public ParsedJsonData(String source, String signatureBase64, String ivBase64) {
        this.source = source;
        this.signatureBase64 = signatureBase64;
        this.ivBase64 = ivBase64;
    }

    public String getIvBase64() {
        return ivBase64;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public String getSource() {
        return source;
    }
}
