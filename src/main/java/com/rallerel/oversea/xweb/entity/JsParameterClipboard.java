/*
 * Holds the text content that web script asks to copy to the clipboard.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js复制到剪切板的参数
 */
public final class JsParameterClipboard implements JsonInterface {
    public String content;
}
