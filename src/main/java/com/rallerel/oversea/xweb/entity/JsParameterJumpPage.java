/*
 * Holds the single destination url for a page jump from web script.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JumpPageJsMethod的参数
 */
public final class JsParameterJumpPage implements JsonInterface {
    public String destinationUrl;
}
