/*
 * Locates the business module inside a play info page's flat item list and keeps the items after
 * it in step with a NBPlayerInfoAdapter. The list mixes module entries
 * (PlayInfoData.Template.Module) with their media items. findModuleIndex picks a module of data
 * info type 301 or 302, preferring the last element. Removal, highlight updates and change
 * notification all act on positions from that index on. buildModuleItems turns a module's media
 * list into those items, stamping each with display type, module id, a local data type and a
 * running index. Audio refresh looks for a different marker, data type 206, through a search run
 * under LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.text.TextUtils;

import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBPlayerInfoAdapter;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.info.ModuleItem;

import app.util7.CollectionUtils;

import conversion.ArgConverter;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

public class NBRecommendDataHelper {

    public static JoinPoint.StaticPart notifyAudioItemsChangedPoint;
    public static JoinPoint.StaticPart findAudioModuleIndexPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints(){
        JoinPointFactory joinPointFactory = new JoinPointFactory("NBRecommendDataHelper.java",NBRecommendDataHelper.class);
        notifyAudioItemsChangedPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","notifyAudioItemsChanged","com.rallerel.oversea.play.velvivex.videoplay.playinfo.NBRecommendDataHelper","com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBPlayerInfoAdapter:java.util.List","playerInfoAdapter:templateList","","void"),202);
        findAudioModuleIndexPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("2","findAudioModuleIndex","com.rallerel.oversea.play.velvivex.videoplay.playinfo.NBRecommendDataHelper","java.util.List","listData","","int"),216);
    }

    /**
     * 踢除音频之后的item
     * @param containSelf 是否包括自身
     */
    public void removeItemsAfterAudio(NBPlayerInfoAdapter adapter, List<ModuleItem> templateList, boolean containSelf) {
        // A null or empty list leaves both the list and the adapter untouched.
        if (CollectionUtils.isEmpty(templateList)) return;

        int index = findModuleIndex(templateList);
        int length = templateList.size();
        // No business module (-1) means nothing is removed.
        if (index < 0 || (length - 1) < index) return;
        //简单移除
        if (!containSelf) {
            // Without the module itself, removal starts one past it; if the module is the last
            // item there is nothing after it and the method returns.
            index++;
            if (index >= length) return;
        }
        // subList is a view, so clearing it removes those elements from templateList itself, which
        // must therefore be modifiable. Example: length 8, module at 3 and containSelf false give
        // start 4, clearing positions 4 to 7 and notifying a range of 4 items.
        List<ModuleItem> tempList = templateList.subList(index, length);
        tempList.clear();
        if (adapter != null) {
            // The count uses the length saved before the clear, so it equals the number of removed
            // elements.
            adapter.notifyItemRangeRemoved(index, length - index);
        }
    }

    /**
     * 更新音频高亮、当前播放集
     * @param lastEpNo 上次播放的剧集
     * @param templateList 当前模块数据列表
     */
    public void updateSelectedAudioItems(NBPlayerInfoAdapter adapter, String lastEpNo, List<ModuleItem> templateList) {
        if (CollectionUtils.isEmpty(templateList)) return;

        // Only items after the business module are scanned; the module itself and anything before
        // it keep their state.
        int index = findModuleIndex(templateList);
        if (index < 0 || templateList.size() <= index) return;
        Object tempData;
        for (int i = index +1; i < templateList.size() ; i++) {
            tempData = templateList.get(i);
            if(tempData instanceof PlayInfoData.Template.Module.Medias.MediaItem){
                PlayInfoData.Template.Module.Medias.MediaItem item = (PlayInfoData.Template.Module.Medias.MediaItem)tempData;
                //更新播放高亮
                if (TextUtils.equals(lastEpNo,item.getVideoId())) {
                    item.setPlaying(true);
                    // adapter must be non-null whenever a matching or previously playing item is
                    // found.
                    adapter.refreshItem(i);
                }else if(item.isPlaying()){//不是最新选中的，才需要处理是否是上一个点击的
                    item.setPlaying(false);
                    adapter.refreshItem(i);
                }else{//不是最新选中且不是上一个点击的 就只构建数据 不通知刷新
                    item.setPlaying(false);
                }
            }
        }
    }

    /**
     * 计算音频位置
     * @return -1，未找到
     */
    @WithTryCatchRuntime
    private int findAudioModuleIndex(List<ModuleItem> data) throws Throwable {
        // The aspect hands back the search result as an Object, which ArgConverter.toInt turns
        // back into the index.
        JoinPoint loadF = JoinPointFactory.makeJoinPointWithArg(findAudioModuleIndexPoint,this,this,data);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        RecommendHelperFindIndexCall recommendHelperFindIndexCall = new RecommendHelperFindIndexCall(new Object[]{this,data, loadF});
        return ArgConverter.toInt(aspect.excuteWithTryCatch(recommendHelperFindIndexCall.linkClosureAndJoinPoint(69648)));
    }

    public static final int findAudioModuleIndexImpl(NBRecommendDataHelper recommendDataHelper, List<ModuleItem> data, JoinPoint loadF){
        if (CollectionUtils.isEmpty(data)) return -1;

        // Returns the first Module whose data type is 206, scanning from the start; unlike
        // findModuleIndex it does not require data info type 301 or 302.
        for (int i = 0; i < data.size(); i++) {
            ModuleItem module = data.get(i);
            if (module instanceof PlayInfoData.Template.Module && (((PlayInfoData.Template.Module) module).getDataType() == 206)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 计算业务模块位置
     * @return -1，未找到
     */
    public final int findModuleIndex(List<ModuleItem> data){
        if(CollectionUtils.isEmpty(data)) return -1;
        // The last element is checked first, so a supported module there wins over any earlier
        // one. Example: supported modules at 2 and 5 in a list of 6 give 5; at 2 and 4 they give
        // 2, found by the forward scan.
        ModuleItem tempItem = data.get(data.size()-1);
        if(isSupportedItem(tempItem) && tempItem instanceof PlayInfoData.Template.Module){//倒数第一个
            return data.size()-1;
        }
        for (int i = 0; i < data.size(); i++) {
            tempItem = data.get(i);
            if(isSupportedItem(tempItem) && tempItem instanceof PlayInfoData.Template.Module){
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取模块item数据
     */
    public List<ModuleItem> getModuleItems(PlayInfoData.Template.Module module){
        // Full media list, with local indexes starting at 0.
        return buildModuleItems(module,false,0);
    }

    public List<ModuleItem> getLastModuleItems(PlayInfoData.Template.Module module,int lastSeries){
        // Only the final lastSeries media items, with local indexes continuing from their
        // positions in the full list.
        return buildModuleItems(module,true,lastSeries);
    }

    /**
     * 获取业务模块
     * @return 未找到时为null
     */
    public PlayInfoData.Template.Module findModule(List<ModuleItem> templateList){
        int index = findModuleIndex(templateList);
        if (index >= 0) {
            // The cast holds because findModuleIndex only returns positions that hold a
            // PlayInfoData.Template.Module.
            return (PlayInfoData.Template.Module) templateList.get(index);
        }
        return null;
    }

    /**
     * 获取模块item数据
     * @param isLast 是否只获取最后几个item
     * @param lastSeries 上次播放集数
     */
    public final List<ModuleItem> buildModuleItems(PlayInfoData.Template.Module module, boolean isLast, int lastSeries){
        List<ModuleItem> items = new ArrayList<>();
        // isSupportedItem also rejects null, so a null or unsupported module yields an empty,
        // modifiable list rather than null.
        if(!isSupportedItem(module)) return items;

        if (module.getMedia() != null && !CollectionUtils.isEmpty(module.getMedia().getList())) {
            List<PlayInfoData.Template.Module.Medias.MediaItem> mediaList = module.getMedia().getList();
            int size = mediaList.size();
            int partRealIndex = 0;//item部分展示位置真实索引
            if(lastSeries > 0){
                // Start index for a tail of lastSeries items, so each item's local index equals
                // its position in the full media list.
                partRealIndex = size - lastSeries;
            }
            if (isLast) {
                if(lastSeries <= 0){
                    return items;
                }
                // Asking for more items than exist returns nothing instead of the whole list.
                if(size < lastSeries){
                    return items;
                }
                // Example: 10 media items with lastSeries 3 take items 7 to 9, and the loop below
                // gives them local indexes 7, 8 and 9.
                mediaList = mediaList.subList(size - lastSeries, size);
            }
            for (PlayInfoData.Template.Module.Medias.MediaItem mediaItem : mediaList) {
                // The returned list holds the module's own MediaItem objects, so these setters
                // also change the module's data.
                mediaItem.setDisplayType(module.getDisplayType());
                mediaItem.setModuleIdLocal(module.getModuleId());//推荐模块ID 页面播放的内容，从属于哪个模块模块
                // A module of data type 302 maps to 302999; any other module maps to 301999.
                mediaItem.setDataTypeLocal(module.getDataType() == 302 ?
                        302999 :
                        301999);
                mediaItem.setLocalIndex(partRealIndex);
                partRealIndex++;//索引累加组装数据
                items.add(mediaItem);
            }
        }
        return items;
    }

    /**
     * 判断数据是否能支持的数据item
     */
    public boolean isSupportedItem(ModuleItem moduleItem) {
        // Null-safe: a null item counts as unsupported.
        return moduleItem != null && (moduleItem.getDataInfoType() == 301
                || moduleItem.getDataInfoType() == 302);
    }

    /**
     * 通知模块之后的item刷新
     */
    public void notifyItemsChangedAfterModule(NBPlayerInfoAdapter adapter, List<ModuleItem> templateList) {
        if (CollectionUtils.isEmpty(templateList)) return;

        int index = findModuleIndex(templateList);
        if (index < 0 || templateList.size() <= index) return;
        // Notifies every position after the module; when the module is the last item, the count is
        // 0.
        adapter.notifyItemRangeChanged(index + 1, templateList.size() - (index + 1));
    }

    /**
     * 音频：在不增加列表的情况下，只更新音频模块
     */
    @WithTryCatchRuntime
    public void notifyAudioItemsChanged(NBPlayerInfoAdapter adapter, List<ModuleItem> templateList) throws Throwable {
        JoinPoint loadF = JoinPointFactory.makeJoinPointWithTwoArgs(notifyAudioItemsChangedPoint,this,this,adapter, templateList);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        RecommendHelperAdapterCall recommendHelperAdapterCall = new RecommendHelperAdapterCall(new Object[]{this,adapter, templateList, loadF});
        aspect.excuteWithTryCatch(recommendHelperAdapterCall.linkClosureAndJoinPoint(69648));
    }

    public static final void notifyAudioItemsChangedImpl(NBRecommendDataHelper recommendDataHelper,NBPlayerInfoAdapter adapter, List<ModuleItem> templateList,JoinPoint loadF) throws Throwable {
        if (CollectionUtils.isEmpty(templateList)) {
            return;
        }
        // Uses the audio marker (data type 206), not the business module, and refreshes only that
        // one position without changing the list.
        int moduleIndex = recommendDataHelper.findAudioModuleIndex(templateList);
        if (moduleIndex >= 0 && templateList.size() > moduleIndex) {
            adapter.refreshItem(moduleIndex);//对应位置更新
        }
    }

}
