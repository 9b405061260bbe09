package com.rallerel.oversea.channel.dynamic.style;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.channel.dynamic.style.xml.MixedDynamicStyleResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dsl.ChannelStyleInfo;
import dsl.ParsedData;
import dynamicview.parser.DslParser;

/**
 * The styles of the channel modules by DSLID, parsed from the DSL texts the channel answers carry;
 * a style loaded again replaces the one held.
 */
public class StyleMap {

    public static final Map<String, ChannelStyleInfo> styles = new ConcurrentHashMap<>();

    public static void loadStyle(@Nullable MixedDynamicStyleResponse response) {
        if (response == null || response.dsl == null) {
            return;
        }
        for (MixedDynamicStyleResponse.DSLEntity entity : response.dsl) {
            if (entity == null || TextUtils.isEmpty(entity.DSLID) || TextUtils.isEmpty(entity.DSL)) {
                continue;
            }
            ParsedData style = DslParser.parseData(entity.DSL);
            if (style instanceof ChannelStyleInfo) {
                styles.put(entity.DSLID, (ChannelStyleInfo) style);
            }
        }
    }

    /** The style of the given DSLID, or null when none was loaded. */
    @Nullable
    public static ChannelStyleInfo getStyle(@Nullable String dslId) {
        return dslId == null ? null : styles.get(dslId);
    }
}
