package com.rallerel.oversea.ralnotix.feed.entity;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class RalnotixSlideGoldTask extends JsonEntity {
    public List<RalnotixSlideGoldItem> data;

    @Override
    public String toString() {
        // Logs under the label RalnotixBubbleEntity, not under this class name.
        return "RalnotixBubbleEntity{" +
                "data=" + data +
                '}';
    }
}
