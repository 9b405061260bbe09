/*
 * Lists preview effect kinds, each with the integer code carried in the preview bundle.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

public enum ChannelEffectPreviewType {
    POSTER(0);

    public final int value;

    private ChannelEffectPreviewType(int value) {
        this.value = value;
    }
}
