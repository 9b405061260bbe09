/*
 * Shows up to three related videos from dataList around the video now playing, with a show-more
 * button that opens the full list. runInit checks the inherited data, initJoinPoints fills
 * renderList and sets up the button, and setupRecyclerView installs a ThreeRenderAdapter over that
 * same list. A click on the button goes to the listener from setLoadMoreListener, along with the
 * card callback from setCardListener.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.ListAdapterHost;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImgTxtThreeRendar extends PlayerRender implements View.OnClickListener {

    /**
     * onClick calls this with no null check, so setLoadMoreListener must run before the button can
     * be clicked.
     */
    private ThreeShowMoreListener seriesListener;
    private ListAdapterHost.AdapterCallback cardListener;

    /**
     * At most three shown items, shared with the adapter and with getList; null until
     * initJoinPoints runs.
     */
    private List renderList;

    public ImgTxtThreeRendar(Context context, PlayerRecyclerViewHolder view, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo, List dataList, PlayerRender.RenderListener listener) {
        super(context, view, videoInfo, categoryInfo, dataList, listener);
    }

    private static JoinPoint.StaticPart initStaticPart = null;

    static {
        createJoinPoints();


    }
    /**
     * Runs from the static block and records init's signature in initStaticPart, so init can build
     * a join point for each call.
     */
    private static void createJoinPoints() {
        Factory factory = new Factory("ImgTxtThreeRendar.java", ImgTxtThreeRendar.class);
        initStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.rallerel.player.info.render.ImgTxtThreeRendar", "", "", "", "void"), 51);

    }

    /**
     * init wraps this render and a new join point in a ThreeRenderClosure and passes it to
     * LibTryCatchRuntimeAspect. Errors leave unchanged through rethrow.
     */
    @Override
    @WithTryCatchRuntime
    public void init() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ThreeRenderClosure(new Object[]{this, Factory.makeJP(initStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Does nothing when isInitDataValid fails. Otherwise the list must be built first, because the
     * adapter keeps the renderList reference it receives.
     */
    static final void runInit(ImgTxtThreeRendar imgTxtThreeRendar, JoinPoint joinPoint) {

        if (!imgTxtThreeRendar.isInitDataValid()) {
            return;
        }
        imgTxtThreeRendar.initJoinPoints();
        imgTxtThreeRendar.setupRecyclerView(1, new ThreeRenderAdapter(imgTxtThreeRendar,imgTxtThreeRendar.renderList));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlShowMore) {
            //剔除 系列剧 空数据
            if(!ListUtil.isEmpty(videoInfo.series)){
                // Drops null series and series missing a title or clipId from videoInfo.series
                // itself, before the list is handed on.
                Iterator<PlayerInfoEntity.VideoInfo.SeriesBean> iterator = videoInfo.series.iterator();
                while (iterator.hasNext()){
                    PlayerInfoEntity.VideoInfo.SeriesBean series = iterator.next();
                    if(series==null || TextUtils.isEmpty(series.title) || TextUtils.isEmpty(series.clipId)){
                        iterator.remove();
                    }
                }
            }
            // Series are passed only when dataType is 1; otherwise null is passed.
            seriesListener.onMoreClick(categoryInfo.mtitle, categoryInfo.dataType == 1 ? videoInfo.series : null, dataList, cardListener);
        }
    }

    public void setLoadMoreListener(ThreeShowMoreListener loadMoreListener) {
        this.seriesListener = loadMoreListener;
    }
    public void setCardListener(ListAdapterHost.AdapterCallback cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public List getList() {
        return renderList;
    }
    /**
     * The early return keeps a non-empty reList() result and leaves the button as it is.
     */
    private void  initJoinPoints(){
        renderList = reList();
        if (!ListUtil.isEmpty(renderList)) return;
        int pos = -1;
        renderList =new ArrayList();
        //当前选中位置
        for (Object videoBean : dataList) {
            // A later match overwrites pos, so the last matching bean's indexOf position wins. An
            // empty videoInfo.videoId leaves pos at -1.
            if (videoBean instanceof PlayerVideoBean && !TextUtils.isEmpty(videoInfo.videoId) && videoInfo.videoId.equals(((PlayerVideoBean) videoBean).videoId)) {
                pos = dataList.indexOf(videoBean);
            }
        }
        if(pos!=-1){
            // A list of three or fewer is shown whole, with the button hidden.
            if(dataList.size()>3){
                // For any pos except the last, the window is pos-1 to pos+1 when pos is past index
                // 1, otherwise items 0 to 2. For size 5, pos 2 gives items 1 to 3 and pos 1 gives
                // items 0 to 2.
                if(pos<dataList.size()-1){
                    if(pos>1){
                        renderList.add(dataList.get(pos-1));
                        renderList.add(dataList.get(pos));
                        renderList.add(dataList.get(pos+1));
                    }else {
                        renderList.add(dataList.get(0));
                        renderList.add(dataList.get(1));
                        renderList.add(dataList.get(2));
                    }

                }else {
                    // pos is the last index here, so the window is the last three items; for size
                    // 5, pos 4 gives items 2 to 4.
                    renderList.add(dataList.get(pos-2));
                    renderList.add(dataList.get(pos-1));
                    renderList.add(dataList.get(pos));
                }
                // The button appears and gets the click listener only when items were cut off.
                if(viewHolder.getView(R.id.rlShowMore)!=null){
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.rlShowMore).setOnClickListener(this);
                }
            }else {
                for (Object videoBean : dataList) {
                    renderList.add(videoBean);
                }
                if(viewHolder.getView(R.id.rlShowMore)!=null){
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.GONE);
                }
            }
        }else {
            // When no current video is found and there are more than three items, the first three
            // are shown.
            if(dataList.size()>3){
                renderList.add(dataList.get(0));
                renderList.add(dataList.get(1));
                renderList.add(dataList.get(2));
                if(viewHolder.getView(R.id.rlShowMore)!=null){
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.rlShowMore).setOnClickListener(this);
                }
            }else {
                for (Object videoBean : dataList) {
                    renderList.add(videoBean);
                }
                if(viewHolder.getView(R.id.rlShowMore)!=null){
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.GONE);
                }
            }
        }

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves as it is. The RuntimeException return type
        // lets init write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Implemented by the host to show the full list; sSeries is null unless dataType is 1.
     */
    public interface ThreeShowMoreListener {
        void onMoreClick(String title, List<PlayerInfoEntity.VideoInfo.SeriesBean> sSeries, List videoBeans, ListAdapterHost.AdapterCallback callback);
    }
}
