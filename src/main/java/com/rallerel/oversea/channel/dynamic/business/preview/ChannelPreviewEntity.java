/*
 * Data holder for preview parameters, all kept as strings, that is Serializable and implements
 * JsonInterface.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ChannelPreviewEntity implements JsonInterface, Serializable {
    public String channelId;
    public String className;
    public String moduleId;
    public String pre;
    public String previewFilter;
    public String previewPage;
    public String previewPageSize;
    public String subchannelFlag;
}
