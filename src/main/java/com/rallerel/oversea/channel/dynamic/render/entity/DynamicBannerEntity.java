/*
 * Holds a dynamic banner's video id in one public field.
 */
package com.rallerel.oversea.channel.dynamic.render.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class DynamicBannerEntity implements JsonInterface {
    public String videoId;
}
