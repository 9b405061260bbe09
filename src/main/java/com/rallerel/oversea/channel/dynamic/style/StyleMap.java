package com.rallerel.oversea.channel.dynamic.style;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.channel.dynamic.style.xml.MixedDynamicStyleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.style2.DynamicStyleStore;
import app.style2.StyleLoadListener;
import dsl.ActionData;
import dsl.ChannelStyleInfo;
import dsl.ParsedData;
import dynamicview.parser.DslParser;

/**
 * The styles of the channel modules by DSLID, parsed from the DSL texts the channel answers carry;
 * a style loaded again replaces the one held. A DSL that is an {@code <Action>} is kept as the
 * action of its name. The channel pages share one store, {@link #INSTANCE}.
 */
public class StyleMap implements DynamicStyleStore {

    public static final StyleMap INSTANCE = new StyleMap();

    public static final Map<String, ChannelStyleInfo> styles = new ConcurrentHashMap<>();
    public static final Map<String, ActionData> actions = new ConcurrentHashMap<>();

    public static void loadStyle(@Nullable MixedDynamicStyleResponse response) {
        if (response != null && response.dsl != null) {
            INSTANCE.loadStyles(response.dsl, null);
        }
    }

    /**
     * Loads each DSL; the listener, if any, is given the DSLIDs whose DSL gave neither a style nor
     * an action, then told the load is complete.
     */
    @Override
    public void loadStyles(List<MixedDynamicStyleResponse.DSLEntity> dslEntities, @Nullable StyleLoadListener listener) {
        ArrayList<String> errors = new ArrayList<>();
        for (MixedDynamicStyleResponse.DSLEntity entity : dslEntities) {
            if (entity == null || TextUtils.isEmpty(entity.DSLID) || TextUtils.isEmpty(entity.DSL)) {
                continue;
            }
            ParsedData style = DslParser.parseData(entity.DSL);
            if (style instanceof ChannelStyleInfo) {
                styles.put(entity.DSLID, (ChannelStyleInfo) style);
            } else if (style instanceof ActionData && ((ActionData) style).name != null) {
                actions.put(((ActionData) style).name, (ActionData) style);
            } else {
                errors.add(entity.DSLID);
            }
        }
        if (listener != null) {
            listener.onStylesLoaded(errors);
            listener.onComplete();
        }
    }

    @Override
    public Map<String, ChannelStyleInfo> getMap() {
        return styles;
    }

    @Override
    public int size() {
        return styles.size();
    }

    @Override
    public boolean isEmpty() {
        return styles.isEmpty();
    }

    /** The style of the given DSLID, or null when none was loaded. */
    @Override
    @Nullable
    public ChannelStyleInfo getStyle(@Nullable String dslId) {
        return dslId == null ? null : styles.get(dslId);
    }

    /** The ids of the bound views built from the style, or null when none was loaded. */
    @Override
    @Nullable
    public List<Integer> getIds(String dslId) {
        ChannelStyleInfo style = getStyle(dslId);
        return style == null ? null : style.viewIds;
    }

    @Override
    @Nullable
    public ActionData findAction(String name) {
        return name == null ? null : actions.get(name);
    }
}
