/*
 * Contract for a tag-keyed store of channel styles built from DSL entities, which reports load
 * results through StyleLoadListener and also acts as a ReportResolver.
 */
package app.style2;

import com.rallerel.oversea.channel.dynamic.style.xml.MixedDynamicStyleResponse;

import java.util.List;
import java.util.Map;

import resolver.ReportResolver;
import dsl.ChannelStyleInfo;

public interface DynamicStyleStore extends ReportResolver {
    /**
     * Results go to the listener rather than being returned from this call.
     */
    void loadStyles(List<MixedDynamicStyleResponse.DSLEntity> dslEntities, StyleLoadListener listener);
    Map<String, ChannelStyleInfo> getMap();
    int size();
    boolean isEmpty();
    ChannelStyleInfo getStyle(String tag);
    List<Integer> getIds(String tag);
}
