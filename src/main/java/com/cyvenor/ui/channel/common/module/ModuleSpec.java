/*
 * Describes one list module: its type, base height, layout resource and render class, which
 * ModuleUtils uses to pick a layout and build a render. getDisplayHeight turns the base height
 * into the height for one row. For most types the result is either the full height or 0, and 0
 * collapses a row whose payload is missing or empty. The dcross type instead maps its configured
 * height to a fixed value.
 */
package com.cyvenor.ui.channel.common.module;

import com.rallerel.imgo.util.ListUtil;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;

public class ModuleSpec {
    /**
     * Base height, returned unchanged when a row has no module data and for types that always
     * show.
     */
    public final ModuleType type;
    public final int height;
    public final int layoutRes;
    public final Class<? extends BaseRender> renderClass;

    public ModuleSpec(ModuleType type, int height, int layoutRes, Class<? extends BaseRender> renderClass) {
        this.type = type;
        this.height = height;
        this.layoutRes = layoutRes;
        this.renderClass = renderClass;
    }

    /**
     * Reads the row's module type string, falls back to errtype for unknown strings, and checks
     * only the data that type needs.
     */
    public final int getDisplayHeight(RenderData data) {
        int displayHeight = this.height;
        // Without module data the type can't be read, so the base height is kept rather than
        // collapsing the row.
        if (data == null || data.data == null) {
            return displayHeight;
        }
        // Indexing values() by the type's own ordinal yields that same type; unknown strings
        // arrive as errtype and go to the default branch.
        switch (ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()]) {
            case dcross:
                // Maps moduleHeight to a fixed value: 50→38, 100→37, 150→36, 200→35. Any other
                // number, for example 120, keeps the base height. A null or non-numeric value
                // makes parseInt throw, and that case returns 35.
                try {
                    int moduleHeight = Integer.parseInt(data.data.moduleHeight);
                    if (moduleHeight == 50) {
                        return 38;
                    }
                    if (moduleHeight == 100) {
                        return 37;
                    }
                    if (moduleHeight == 150) {
                        return 36;
                    }
                    if (moduleHeight != 200) {
                        return displayHeight;
                    }
                    return 35;
                } catch (Exception moduleHeightException) {
                    return 35;
                }
            case advert:
            case fdads:
                // Ad rows take space only after their load reaches SUCCEED; while loading or after
                // a failure they return 0.
                return data.state == RenderData.State.SUCCEED ? height : 0;
            case star:
                // A star payload flagged as fake hides the row the same way a missing payload
                // does.
                return data.star != null && !data.star.isFake ? height : 0;
            case upgc:
                return data.upgc == null || data.upgc.data == null || data.upgc.data.items == null || data.upgc.data.items.isEmpty() ? 0 : height;
            case rank1:
            case rank2:
            case rank3:
                return data.rank == null || data.rank.data == null || data.rank.data.isEmpty() ? 0 : height;
            case sugg2:
                // The guess payload decides for itself whether it has a full page; less than one
                // page hides the row.
                return data.guess == null || data.guess.lessThanOnePage() ? 0 : height;
            case svideofeed2:
                return data.svideofeed != null && data.svideofeed.isValid() ? height : 0;
            case vfdsvod:
            case vfdsvod2:
            case vfdlvod:
            case vfdlvod2:
            case vfdvvod:
            case vfdtitle:
            case vfdlabel:
            case vfdlogin:
            case vfdvvod2:
            case newslvod:
                // A missing or empty fdModuleData collapses the module.
                return ListUtil.isEmpty(data.data.fdModuleData) ? 0 : height;
            case columht:
            case movietv:
            case columtw:
            case columxt:
            case movietvx:
            case columnht:
            case columnxt:
                return data.data.zlData == null || data.data.zlData.isEmpty() || data.data.zlData.get(0).user == null ? 0 : height;
            case childbabymessage:
            case vfdcardup:
            case vfdcarddown:
            case more:
                return height;
            case zhuifeed2:
                // The items come from feedData, not data.data, but data.data must still be
                // non-null to get past the earlier check; a null fdModuleData list here throws
                // instead of collapsing.
                return data.feedData == null || data.feedData.fdModuleData.isEmpty() ? 0 : height;
            case fantuan:
                // Type 1 needs a non-empty feedList and types 2 and 3 need a non-empty hittopList;
                // any other type keeps full height as long as fantuanData exists.
                return data.fantuanData == null || (data.fantuanData.type == 1 && ListUtil.isEmpty(data.fantuanData.feedList))
                        || ((data.fantuanData.type == 2 || data.fantuanData.type == 3) && ListUtil.isEmpty(data.fantuanData.hittopList)) ? 0 : height;
            case childbcorss:
                return ListUtil.isEmpty(data.data.fdModuleData) ? 0 : height;
            case childvfdsvod:
                return ListUtil.isEmpty(data.data.fdModuleData) ? 0 : height;
            case ssubscribe:
            case vsubscribe:
            case tsubscribe:
            case psubscribe:
            case vbroadcast:
            case tbroadcast:
                return data.data.pbModuleData == null || data.data.pbModuleData.isEmpty() ? 0 : height;
            case ttopicmodule:
            case ttopicmodule1:
            case vtopicmodule:
            case vtopicmodule1:
                // A topic module with only one entry is hidden as well, so at least two entries
                // are needed to show it.
                return data.data.moduleData == null || data.data.moduleData.isEmpty() || data.data.moduleData.size() == 1 ? 0 : height;
            case colummk:
            case columnkp:
            case columcj:
            case combination_card:
                // Combination modules depend on their child rows rather than on their own module
                // data.
                return data.mCombinationRenderDatas == null || data.mCombinationRenderDatas.isEmpty() ? 0 : height;
            default:
                // Every other type, including errtype, shows only if moduleData has at least one
                // entry.
                return data.data.moduleData == null || data.data.moduleData.isEmpty() ? 0 : height;
        }
    }
}
