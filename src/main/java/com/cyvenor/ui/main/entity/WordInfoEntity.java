/*
 * Simple JSON entity pairing an image URL with a landing page URL.
 */
package com.cyvenor.ui.main.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class WordInfoEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = 8778560516572592961L;

    public String pic;   //图片URL
    public String landing;  //落地页URL

}
