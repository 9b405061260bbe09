/*
 * Plain model holding two strings, content and type, with no nested data.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ChannelFeedbackEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -2498712796762225835L;
    public String content;
    public String type;
}
