/*
 * Builds and sends exposure reports for channel-page modules as they become visible. The public
 * addBannerExposured and addExposured methods pack their arguments, with a join point built from
 * the static parts, into closures run by LibTryCatchRuntimeAspect. The static doAddBannerExposured
 * and doAddExposured hold the reporting logic. They build a "mod=/smod=…&sids=…&stype=…" query
 * string for each module type, send it to BigDataReporter3 through reportBigData, and then call
 * the ChannelFeedReportHelper feed reporters. Repeat feed reports are suppressed by the
 * exposuredReported flag on each RenderData, which these methods read and set, so that only works
 * when callers pass the same RenderData instance on later calls. reportExposuredByType dispatches
 * on the module type's ordinal to RecommendEvent or ChannelReporter.
 */
package com.cyvenor.ui.channel.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelGuessEntity;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.msg.ChannelCallback;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 频道页曝光埋点工具
 */
public class ChannelIndexExposuredHelper {
    /**
     * Chooses the channel code that reportBigData sends: "102" when true, "100" when false.
     */
    private final boolean isSubChannel;

    /**
     * Fetched once in the constructor from the application context. The static
     * reportExposuredByType reads it through the helper instance it is given, for guess and rank
     * exposures.
     */
    @NonNull
    private RecommendEvent recommendEvent;

    public ChannelIndexExposuredHelper(boolean isSubChannel) {
        this.isSubChannel = isSubChannel;
        recommendEvent = RecommendEvent.getInstance(AppContext.getContext());
    }

    /**
     * Static join-point descriptions, one per wrapped method (banner, item and "other" exposure).
     * They are null until initStaticParts runs from the static block, so they are set before any
     * instance method can pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart addBannerExposuredPart = null;
    private static JoinPoint.StaticPart addExposuredPart = null;
    private static JoinPoint.StaticPart reportOtherPart = null;

    static {
        initStaticParts();
    }

    /**
     * Each part records the method kind, modifiers, declaring class, parameter types and names,
     * and return type of one wrapped method, in the string format Factory.makeMethodSig takes.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ChannelIndexExposuredHelper.java", ChannelIndexExposuredHelper.class);
        addBannerExposuredPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addBannerExposured", "com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper", "com.cyvenor.ui.channel.common.bean.RenderData:int:boolean:java.lang.String", "renderData:curIndex:isCurrentScrollState:channelId", "", "void"), 51);
        addExposuredPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addExposured", "com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper", "com.cyvenor.ui.channel.common.bean.RenderData:boolean:com.cyvenor.ui.channel.msg.IChannelCenter:int:int:androidx.recyclerview.widget.RecyclerView", "renderData:isCurrentScrollState:center:childPos:pos:rvIndex", "", "boolean"), 70);
        reportOtherPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reportOther", "com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper", "com.cyvenor.ui.channel.common.bean.RenderData:com.cyvenor.ui.channel.msg.IChannelCenter:int:androidx.recyclerview.widget.RecyclerView", "renderData:center:childPos:recyclerView", "", "void"), 449);
    }

    /**
     * 添加banner曝光埋点
     */
    @WithTryCatchRuntime
    public void addBannerExposured(@Nullable RenderData renderData, int curIndex, boolean isCurrentScrollState, String channelId) {
        try {
            // Primitive arguments are boxed with Conversions so that every argument fits the
            // Object array, with the join point placed last. Anything the aspect call throws is
            // rethrown unchanged through sneakyThrow, so checked throwables need no throws clause
            // here.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AddBannerExposuredClosure(new Object[]{this, renderData, Conversions.intObject(curIndex), Conversions.booleanObject(isCurrentScrollState), channelId, Factory.makeJP(addBannerExposuredPart, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reports one banner item. The module id, the item's videoId at curIndex and a scroll-state
     * flag are joined into a query string for the big-data report, and the same item is also sent
     * to ChannelFeedReportHelper.reportBannerShow.
     */
    static final void doAddBannerExposured(ChannelIndexExposuredHelper channelIndexExposuredHelper, RenderData renderData, int curIndex, boolean isCurrentScrollState, String channelId, JoinPoint joinPoint) {
        String params;

        // curIndex must be below the module list size, otherwise nothing is reported. For example,
        // a three-item list with curIndex 3 returns here.
        if (renderData == null || renderData.data == null || renderData.data.moduleData == null ||
                renderData.data.moduleData.size() <= curIndex) {
            return;
        }
        // For example, moduleId "m5", videoId "v9" and isCurrentScrollState false give
        // "mod=m5&sids=v9&stype=1". When the flag is true, stype is "2".
        params = "mod=" + renderData.data.moduleId + "&sids=" +
                renderData.data.moduleData.get(curIndex).videoId + "&stype=" + (!isCurrentScrollState ? "1" : "2");
        // moduleTitle is sent as the module name when present, with moduleName as the fallback.
        channelIndexExposuredHelper.reportBigData(renderData.data.moduleTitle != null ? renderData.data.moduleTitle : renderData.data.moduleName, params);
        ChannelFeedReportHelper.reportBannerShow(renderData.data.moduleData.get(curIndex), channelId, renderData.data.isReportRecommendation());
    }

    /**
     * 添加item曝光的埋点
     */
    @WithTryCatchRuntime
    public boolean addExposured(@Nullable RenderData renderData, boolean isCurrentScrollState, ChannelCallback center, int childPos, int pos, RecyclerView rvIndex) {
        try {
            // The aspect returns an Object, which Conversions.booleanValue unboxes back into this
            // method's boolean result.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AddExposuredClosure(new Object[]{this, renderData, Conversions.booleanObject(isCurrentScrollState), center, Conversions.intObject(childPos), Conversions.intObject(pos), rvIndex, Factory.makeJP(addExposuredPart, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the query for one module according to its type, sends the big-data report, calls
     * reportOther, and sends a one-time show report for the module's items. It returns false for
     * cached or untyped data, false for the columnkp, colummk and combination_card types, and true
     * for every other type.
     */
    static final boolean doAddExposured(ChannelIndexExposuredHelper channelIndexExposuredHelper, RenderData renderData, boolean isCurrentScrollState, ChannelCallback center, int childPos, int pos, RecyclerView rvIndex, JoinPoint joinPoint) {
        // Cached render data, missing data and an empty module type all return false before
        // anything is reported.
        if (renderData == null || renderData.isCache || renderData.data == null || TextUtils.isEmpty(renderData.data.moduleType)) {
            return false;
        }
        // Most branches append item ids to this "smod=<id>&sids=" prefix. The column and
        // combination branches replace the builder entirely.
        final String smodParam = "smod=";
        StringBuilder builder = new StringBuilder(smodParam + renderData.data.moduleId + "&sids=");
        boolean needAddStype = true;
        boolean needReported = true;
        // This is only set by the combination branch. It is passed to reportOther so that the
        // visible items of the nested list can be read there.
        RecyclerView childRecyclerView = null;
        // Resolves the module-type string to its ModuleType constant. Each group of cases below
        // chooses which item list to read and how many ids to take.
        switch (ModuleType.values()[ModuleType.getModuleType(renderData.data.moduleType).ordinal()]) {
            case noncross:
            case scrossm:
            case tcross1:
            case newstross:
            case newstross2:
            case childbcorss:
            case childvfdsvod:
                if (renderData.data.moduleData != null && renderData.data.moduleData.size() > 0) {
                    // Only the first two items are taken, joined by "#". For example, items with
                    // videoIds "a", "b" and "c" give "a#b".
                    int size = Math.min(2, renderData.data.moduleData.size());
                    for (int i = 0; i < size; i++) {
                        ChannelIndexEntity.DataBean.ModuleDataBean entity = renderData.data.moduleData.get(i);
                        // pickNonEmpty falls back to jumpId when videoId is empty, so an item with
                        // no videoId and jumpId "j2" contributes "j2".
                        builder.append(pickNonEmpty(entity.videoId, entity.jumpId)).append((i < size - 1) ? "#" : "");
                    }
                }
                break;
            case bcrossm:
            case king:
            case vipac:
            case ipmodel:
            case nonbcross:
            case pcross:
            case dcross:
            case autoplay:
            case textlink:
            case unifiedwindow:
                if (renderData.data.moduleData != null && renderData.data.moduleData.size() > 0) {
                    // These types report only the first item's id, with no "#" separator.
                    ChannelIndexEntity.DataBean.ModuleDataBean entity = renderData.data.moduleData.get(0);
                    builder.append(pickNonEmpty(entity.videoId, entity.jumpId));
                }
                break;
            case nonhypsog:
            case hypsog:
                if (renderData.data.moduleData != null && renderData.data.moduleData.size() > 0) {
                    // Up to three ids are taken. A two-item list gives "id1#id2".
                    int size = Math.min(3, renderData.data.moduleData.size());
                    for (int i = 0; i < size; i++) {
                        ChannelIndexEntity.DataBean.ModuleDataBean entity = renderData.data.moduleData.get(i);
                        builder.append(pickNonEmpty(entity.videoId, entity.jumpId)).append((i < size - 1) ? "#" : "");
                    }
                }
                break;
            case fantuan:
                // Params are appended only when the list matching the fantuan type holds entries:
                // feedList for type 1, and hittopList for types 2 and 3. Other types leave sids
                // empty.
                if (renderData.fantuanData != null && (renderData.fantuanData.type == 1 && !ListUtil.isEmpty(renderData.fantuanData.feedList)
                        || (renderData.fantuanData.type == 2 || renderData.fantuanData.type == 3) && !ListUtil.isEmpty(renderData.fantuanData.hittopList))) {
                    // params is appended verbatim after "&sids=" and is not split into ids.
                    builder.append(renderData.fantuanData.params);
                }
                break;
            case ploback:
            case circle:
                if (renderData.data.moduleData != null && renderData.data.moduleData.size() > 0) {
                    // Every item in the list is taken, not a capped number.
                    int size = renderData.data.moduleData.size();
                    for (int i = 0; i < size; i++) {
                        ChannelIndexEntity.DataBean.ModuleDataBean entity = renderData.data.moduleData.get(i);
                        builder.append(pickNonEmpty(entity.videoId, entity.jumpId)).append((i < size - 1) ? "#" : "");
                    }
                }
                break;
            case zhuifeed2:
            case vfdsvod:
            case vfdcardup:
            case vfdvvod:
            case vfdlvod:
            case vfdsvod2:
            case vfdlvod2:
            case vfdtitle:
            case vfdvvod2:
            case vfdcarddown:
            case vfdlabel:
                // Feed types read childid values from feedData instead of data.moduleData.
                if (renderData.feedData != null && renderData.feedData.fdModuleData != null) {
                    int size = renderData.feedData.fdModuleData.size();
                    for (int i = 0; i < size; i++) {
                        builder.append(pickNonEmpty(String.valueOf(renderData.feedData.fdModuleData.get(i).childid), "")).append((i < size - 1) ? "#" : "");
                    }
                    // The show-feed report goes out once per RenderData. zhuifeed2 skips
                    // reportShowFeeds but still sets the flag. Because the flag is then set, the
                    // general show report near the end of the method is skipped for all of these
                    // feed types.
                    if (!renderData.exposuredReported) {
                        if (ModuleType.zhuifeed2 != ModuleType.values()[ModuleType.getModuleType(renderData.data.moduleType).ordinal()]) {
                            if (renderData.feedData == null) {
                                return false;
                            }
                            ChannelFeedReportHelper.reportShowFeeds(
                                    renderData.feedData.moduleType, renderData.feedData.fdModuleData, center.getChannelInfo());
                        }
                        renderData.exposuredReported = true;
                    }
                }
                break;
            case newslvod:
                // newslvod reads fdModuleData from data rather than from feedData, and sends its
                // one-time report through reportNewsFeeds.
                if (renderData.data != null && renderData.data.fdModuleData != null) {
                    int size = renderData.data.fdModuleData.size();
                    for (int i = 0; i < size; i++) {
                        builder.append(pickNonEmpty(String.valueOf(renderData.data.fdModuleData.get(i).childid), "")).append((i < size - 1) ? "#" : "");
                    }
                    if (!renderData.exposuredReported) {
                        ChannelFeedReportHelper.reportNewsFeeds(renderData.data.moduleType, renderData.data.fdModuleData, center.getChannelInfo());
                        renderData.exposuredReported = true;
                    }
                }
                break;
            case columxt:
            case columnht:
            case columnxt:
            case columnfeed:
            case columht:
            case columtw:
            case movietv:
            case movietvx:
                // Column types rebuild the query from the first zlData entry, using its jumpId and
                // adding "&pmodid=" with the module type. When zlData is empty, the default
                // "smod=<id>&sids=" prefix is kept.
                if (renderData.data.zlData != null && !renderData.data.zlData.isEmpty()) {
                    ChannelIndexEntity.DataBean.ModuleDataBean entity = renderData.data.zlData.get(0);
                    builder = new StringBuilder();
                    builder.append(smodParam).append(renderData.data.moduleId);
                    builder.append("&sids=").append(entity.jumpId);
                    builder.append("&pmodid=").append(renderData.data.moduleType);
                }
                break;
            case columnkp:
            case colummk:
            case combination_card:
                // The builder starts empty. If the nested list cannot be found or nothing in it is
                // visible, the big-data report receives only the "&stype=" suffix appended after
                // the switch.
                builder = new StringBuilder();
                // 取外层列表中该位置上的子列表，上报其可见的各项
                if (rvIndex != null) {
                    RecyclerView.LayoutManager layoutManager = rvIndex.getLayoutManager();
                    if (layoutManager != null) {
                        View itemView = layoutManager.findViewByPosition(pos);
                        if (itemView != null) {
                            // The child list is looked up by R.id.recyclerView inside the outer
                            // item at position pos, and is kept for reportOther.
                            childRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
                            if (childRecyclerView != null) {
                                RecyclerView.LayoutManager childLayoutManager = childRecyclerView.getLayoutManager();
                                if (childLayoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) childLayoutManager;
                                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                    // findFirstVisibleItemPosition returns a negative value when
                                    // nothing is visible, and in that case no entries are added.
                                    if (firstPosition >= 0) {
                                        // An Integer tag on the child list is used as an offset
                                        // into mCombinationRenderDatas; when the tag is missing it
                                        // is 0. For example, a tag of 3 with visible positions 0
                                        // to 2 maps to entries 3 to 5.
                                        int tagIndex = childRecyclerView.getTag() != null && childRecyclerView.getTag() instanceof Integer
                                                ? ((Integer) childRecyclerView.getTag()).intValue() : 0;
                                        if (renderData.mCombinationRenderDatas != null) {
                                            // lastPosition is capped at size minus 1 without
                                            // counting the tag offset, so the realPosition check
                                            // below still drops entries past the end. With size 4,
                                            // tag 3 and visible 0 to 2, only entry 3 is added.
                                            if (renderData.mCombinationRenderDatas.size() <= lastPosition) {
                                                lastPosition = renderData.mCombinationRenderDatas.size() - 1;
                                            }
                                            for (; firstPosition <= lastPosition; firstPosition++) {
                                                int realPosition = tagIndex + firstPosition;
                                                if (realPosition < renderData.mCombinationRenderDatas.size()) {
                                                    RenderData tmpRenderData = renderData.mCombinationRenderDatas.get(realPosition);
                                                    if (tmpRenderData != null && tmpRenderData.data != null && tmpRenderData.data.zlData != null
                                                            && tmpRenderData.data.zlData.size() > 0) {
                                                        ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = tmpRenderData.data.zlData.get(0);
                                                        // Entries are separated by "," and each one repeats
                                                        // the full smod/sids/pmodid group.
                                                        if (!TextUtils.isEmpty(builder.toString())) {
                                                            builder.append(",");
                                                        }
                                                        builder.append(smodParam).append(tmpRenderData.data.moduleId).append("&sids=").append(moduleDataBean.jumpId).append("&pmodid=").append(tmpRenderData.data.moduleType);
                                                        // A per-entry stype goes on every entry except the
                                                        // one at lastPosition. The final stype after the
                                                        // switch closes the string.
                                                        if (firstPosition != lastPosition) {
                                                            builder.append("&stype=").append(!isCurrentScrollState ? "1" : "2");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This makes doAddExposured return false for these types, even though the reports
                // are still sent.
                needReported = false;
                break;
            case columcj:
                if (renderData.mCombinationRenderDatas != null) {
                    // True when childPos points at the last combination entry. In that case only
                    // that entry is added and the next one is not. For example, with size 3 and
                    // childPos 2 only entry 2 is added, while childPos 1 adds entries 1 and 2.
                    boolean isDgiCurrentScrollStateLastZl = !renderData.mCombinationRenderDatas.isEmpty() && renderData.mCombinationRenderDatas.size() - 1 == childPos;
                    builder = new StringBuilder();
                    if (childPos < renderData.mCombinationRenderDatas.size()) {
                        RenderData tmpRenderData = renderData.mCombinationRenderDatas.get(childPos);
                        if (tmpRenderData != null && tmpRenderData.data != null && tmpRenderData.data.zlData != null
                                && tmpRenderData.data.zlData.size() > 0) {
                            ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = tmpRenderData.data.zlData.get(0);
                            builder.append(smodParam).append(tmpRenderData.data.moduleId).append("&sids=").append(moduleDataBean.jumpId).append("&pmodid=").append(tmpRenderData.data.moduleType);
                            if (!isDgiCurrentScrollStateLastZl) {
                                builder.append("&stype=").append(!isCurrentScrollState ? "1" : "2");
                                // The entry after childPos is appended after a ",", so two
                                // neighbouring entries are reported together when they exist.
                                if (childPos + 1 < renderData.mCombinationRenderDatas.size()) {
                                    RenderData tmpRenderData2 = renderData.mCombinationRenderDatas.get(childPos + 1);
                                    if (tmpRenderData2 != null && tmpRenderData2.data != null && tmpRenderData2.data.zlData != null
                                            && tmpRenderData2.data.zlData.size() > 0) {
                                        ChannelIndexEntity.DataBean.ModuleDataBean anotherDataBean = tmpRenderData2.data.zlData.get(0);
                                        builder.append(",").append(smodParam).append(tmpRenderData2.data.moduleId).append("&sids=").append(anotherDataBean.jumpId).append("&pmodid=").append(tmpRenderData2.data.moduleType);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case rank1:
            case rank2:
            case rank3:
                if (renderData.rank != null && renderData.rank.data != null && renderData.rank.data.size() > 0) {
                    // Rank modules report at most six videoIds.
                    int size = Math.min(6, renderData.rank.data.size());
                    for (int i = 0; i < size; i++) {
                        builder.append(pickNonEmpty(String.valueOf(renderData.rank.data.get(i).videoId), "")).append((i < size - 1) ? "#" : "");
                    }
                }
                break;
            case sugg2:
                if (renderData.guess != null && renderData.guess.getCurrenPage() != null && renderData.guess.getCurrenPage().size() > 0) {
                    int size = renderData.guess.getCurrenPage().size();
                    for (int i = 0; i < size; i++) {
                        // The current page of guess data is cast to ChannelGuessEntity.DataBean to
                        // read each videoId.
                        builder.append(pickNonEmpty(String.valueOf(((ChannelGuessEntity.DataBean) renderData.guess.getCurrenPage().get(i)).videoId), "")).append((i < size - 1) ? "#" : "");
                    }
                }
                break;
            case svideofeed2:
                // The svideofeed's own isValid check guards the read of data.vs below.
                if (renderData.svideofeed != null && renderData.svideofeed.isValid()) {
                    int size = renderData.svideofeed.data.vs.size();
                    for (int i = 0; i < size; i++) {
                        builder.append(pickNonEmpty(String.valueOf(renderData.svideofeed.data.vs.get(i).vid), "")).append((i < size - 1) ? "#" : "");
                    }
                    ListCleaner.clean(renderData.svideofeed.data.vs);
                }
                break;
            case ttopicmodule:
            case ttopicmodule1:
            case vtopicmodule:
            case vtopicmodule1:
                if (renderData.data.moduleData != null && renderData.data.moduleData.size() > 0) {
                    int size = renderData.data.moduleData.size();
                    for (int i = 0; i < size; i++) {
                        ChannelIndexEntity.DataBean.ModuleDataBean entity = renderData.data.moduleData.get(i);
                        builder.append(pickNonEmpty(entity.videoId, entity.jumpId)).append((i < size - 1) ? "#" : "");
                    }
                    // Topic modules send reportTopicFeeds once per RenderData. This also sets the
                    // flag that skips the general show report later in the method.
                    if (!renderData.exposuredReported) {
                        ChannelFeedReportHelper.reportTopicFeeds(renderData.data, center.getChannelInfo());
                        renderData.exposuredReported = true;
                    }
                }
                break;
            case foldtextlink:
            case slidingcross:
            case locationtag:
            case adjtext3:
            case title:
            case childslideicon:
            case childslidecartoon:
            case childslidebackgroundc:
            case childslidebackgroundv:
                if (renderData.data.moduleData != null && renderData.data.moduleData.size() > 0) {
                    int size = renderData.data.moduleData.size();
                    for (int i = 0; i < size; i++) {
                        ChannelIndexEntity.DataBean.ModuleDataBean entity = renderData.data.moduleData.get(i);
                        builder.append(pickNonEmpty(entity.videoId, entity.jumpId)).append((i < size - 1) ? "#" : "");
                    }
                }
                break;
            case ssubscribe:
            case vsubscribe:
            case psubscribe:
            case tsubscribe:
            case vbroadcast:
            case tbroadcast:
                // Only the first pbModuleData group is read. Each id is the aid, with the entry's
                // jumpId as the fallback.
                if (renderData.data != null && renderData.data.pbModuleData != null && renderData.data.pbModuleData.size() > 0 &&
                        renderData.data.pbModuleData.get(0).pdData != null && renderData.data.pbModuleData.get(0).pdData.size() > 0) {
                    int size = renderData.data.pbModuleData.get(0).pdData.size();
                    for (int i = 0; i < size; i++) {
                        ChannelIndexEntity.PbModuleDataBean.PdDataBean entity = renderData.data.pbModuleData.get(0).pdData.get(i);
                        builder.append(pickNonEmpty(String.valueOf(entity.aid), entity.jumpId)).append((i < size - 1) ? "#" : "");
                    }
                }
                break;
            default:
                // Types not listed above send no big-data report, but reportOther and the show
                // report below still run.
                needAddStype = false;
                break;
        }
        // The scroll-state suffix is appended in every case: "1" when isCurrentScrollState is
        // false, "2" when it is true.
        builder.append("&stype=").append(!isCurrentScrollState ? "1" : "2");
        if (needAddStype) {
            // The title, or the name when there is no title, is sent as the module name, and the
            // built string as the second argument.
            channelIndexExposuredHelper.reportBigData(renderData.data.moduleTitle != null ? renderData.data.moduleTitle : renderData.data.moduleName, String.valueOf(builder));
        }
        // This runs before the exposuredReported check below, with the child list found by the
        // combination branch or null.
        channelIndexExposuredHelper.reportOther(renderData, center, childPos, childRecyclerView);

        boolean isNeedReported = false;
        try {
            // This block runs only when no branch above has set exposuredReported. bannerandnew
            // modules use reportBannerCircleShow and every other type uses reportHotShow.
            isNeedReported = !renderData.exposuredReported;
            if (isNeedReported) {
                if (ModuleType.bannerandnew.equals(renderData.data.moduleType)) {
                    ChannelFeedReportHelper.reportBannerCircleShow(renderData.data.moduleData, center.getChannelInfo(), renderData.data.isReportRecommendation());
                } else {
                    ChannelFeedReportHelper.reportHotShow(renderData.data.moduleData, center.getChannelInfo(), renderData.data.isReportRecommendation());
                }
                // If either report throws, this line is not reached, so the flag stays unset and a
                // later call tries the report again.
                renderData.exposuredReported = true;
            }

            return needReported;
        } catch (Exception exception) {
            // The exception is printed and the method still returns needReported, so a failed
            // report never changes the result.
            exception.printStackTrace();
        }
        return needReported;
    }

    /**
     * 上报模块类型对应的其他曝光
     */
    static final void reportExposuredByType(ChannelIndexExposuredHelper channelIndexExposuredHelper, RenderData renderData, ChannelCallback center, int childPos, RecyclerView recyclerView, JoinPoint joinPoint) {
        if (renderData != null && center != null && !renderData.exposuredReported) {
            // 按模块类型的序号分发
            switch (ModuleType.values()[ModuleType.getModuleType(renderData.data.moduleType).ordinal()].ordinal()) {
                // Guess modules report through RecommendEvent only when guess data exists. The
                // parent flag is set first.
                case 24:
                    if (renderData.guess != null) {
                        renderData.exposuredReported = true;
                        channelIndexExposuredHelper.recommendEvent.reportGuessExposure(renderData.guess.ver, renderData.guess.reqid, renderData.guess.getRcData(), "", "", center.getRecommendInfo(), renderData.guess.getRcType());
                    }
                    return;
                // Rank ordinals report through RecommendEvent only when rank data exists.
                case 26:
                case 27:
                case 28:
                    if (renderData.rank != null) {
                        renderData.exposuredReported = true;
                        channelIndexExposuredHelper.recommendEvent.reportRankExposure(renderData.rank.ver, renderData.rank.reqid, renderData.rank.getRcData(), center.getRecommendInfo(), renderData.rank.getRcType());
                    }
                    return;
                // For these ordinals the whole RenderData goes to ChannelReporter, with no check
                // of its contents.
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 74:
                    renderData.exposuredReported = true;
                    ChannelReporter.getInstance(AppContext.getContext(), center.getChannelInfo()).report(renderData);
                    return;
                // For these ordinals only the combination entries are flagged and reported, never
                // the parent RenderData.
                case 98:
                case 99:
                case 100:
                    if (renderData.mCombinationRenderDatas != null && renderData.mCombinationRenderDatas.size() > 0) {
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                int scrollPosition = linearLayoutManager.findLastVisibleItemPosition();
                                int startPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                // Both visible positions must be non-negative. Otherwise the
                                // method returns without reporting anything.
                                if (startPosition >= 0 && scrollPosition >= 0) {
                                    int tagIndex = 0;
                                    if (recyclerView.getTag() != null && recyclerView.getTag() instanceof Integer) {
                                        tagIndex = (int) recyclerView.getTag();
                                    }
                                    // Capped like the loop in doAddExposured: the tag offset is
                                    // not counted here, and realPosition is checked before each
                                    // read. For example, size 4, tag 2 and visible 0 to 3 caps the
                                    // end at 3 and reports entries 2 and 3.
                                    if (renderData.mCombinationRenderDatas.size() <= scrollPosition) {
                                        scrollPosition = renderData.mCombinationRenderDatas.size() - 1;
                                    }
                                    while (startPosition <= scrollPosition) {
                                        int realPosition = tagIndex + startPosition;
                                        if (realPosition < renderData.mCombinationRenderDatas.size()) {
                                            RenderData tmpData = renderData.mCombinationRenderDatas.get(realPosition);
                                            // Each entry keeps its own flag, so an entry scrolled
                                            // back into view is not reported twice.
                                            if (!tmpData.exposuredReported) {
                                                tmpData.exposuredReported = true;
                                                ChannelReporter.getInstance(AppContext.getContext(), center.getChannelInfo()).report(tmpData);
                                            }
                                        }
                                        startPosition++;
                                    }
                                    return;
                                }
                                return;
                            }
                            // A list whose layout manager is not a LinearLayoutManager leads to no
                            // report at all.
                            return;
                        }
                        // With no list to inspect, only the first combination entry is reported.
                        RenderData tmpData = renderData.mCombinationRenderDatas.get(0);
                        if (!tmpData.exposuredReported) {
                            tmpData.exposuredReported = true;
                            ChannelReporter.getInstance(AppContext.getContext(), center.getChannelInfo()).report(tmpData);
                            return;
                        }
                        return;
                    }
                    return;
                case 101:
                    if (renderData.mCombinationRenderDatas != null) {
                        // This follows the same rule as the columcj branch: the entry at childPos
                        // is reported, and the next entry only when childPos is not the last
                        // index.
                        boolean isDgiCurrentScrollStateLastZl = !renderData.mCombinationRenderDatas.isEmpty() && renderData.mCombinationRenderDatas.size() - 1 == childPos;
                        if (childPos < renderData.mCombinationRenderDatas.size()) {
                            RenderData tmpRenderData = renderData.mCombinationRenderDatas.get(childPos);
                            if (!tmpRenderData.exposuredReported) {
                                tmpRenderData.exposuredReported = true;
                                ChannelReporter.getInstance(AppContext.getContext(), center.getChannelInfo()).report(tmpRenderData);
                            }

                            if (!isDgiCurrentScrollStateLastZl && childPos + 1 < renderData.mCombinationRenderDatas.size()) {
                                RenderData tmpRenderData2 = renderData.mCombinationRenderDatas.get(childPos + 1);
                                if (!tmpRenderData2.exposuredReported) {
                                    tmpRenderData2.exposuredReported = true;
                                    ChannelReporter.getInstance(AppContext.getContext(), center.getChannelInfo()).report(tmpRenderData2);
                                }
                            }
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * 上报大数据之外的其他曝光
     */
    @WithTryCatchRuntime
    private void reportOther(@Nullable RenderData renderData, @Nullable ChannelCallback center, int childPos, RecyclerView recyclerView) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ReportOtherClosure(new Object[]{this, renderData, center, Conversions.intObject(childPos), recyclerView, Factory.makeJP(reportOtherPart, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The second argument carries the built query string, despite its name. The page id and page
     * parameter come from GlobalConfig3 at the moment of the call.
     */
    private void reportBigData(String moduleName, String moduleId) {
        BigDataReporter3.getInstance(AppContext.getContext()).report(
                GlobalConfig3.getInstance().pageId,
                GlobalConfig3.getInstance().pageParam,
                moduleName,
                isSubChannel ? "102" : "100",
                moduleId);
    }

    /**
     * Returns videoId unless it is null or empty, otherwise jumpId, which may itself be null.
     * Appending null to a StringBuilder adds the text "null".
     */
    @Nullable
    private String pickNonEmpty(@Nullable String entityVideoId, @Nullable String entityJumpId) {
        return TextUtils.isEmpty(entityVideoId) ? entityJumpId : entityVideoId;
    }


    /**
     * 频道页刷新上报
     */
    public void reportChannelRefresh(@Nullable CharSequence channelId) {
        // Sends a fixed module name and the code "116", with a query of "smod=1&cont=" followed by
        // the channel id. A null channelId turns into the text "null" through string
        // concatenation.
        BigDataReporter3.getInstance(AppContext.getContext()).report(
                GlobalConfig3.getInstance().pageId,
                GlobalConfig3.getInstance().pageParam,
                "channel_refresh_ad",
                "116",
                "smod=" + 1 + "&cont=" + channelId);
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original throwable, checked or not, is
     * thrown as is. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
