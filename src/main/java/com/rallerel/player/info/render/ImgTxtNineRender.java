/*
 * Shows up to nine related videos from dataList around the video now playing, with a show-more
 * button that opens the full list. On init, runInit checks the inherited data, initJoinPoints
 * picks the nine-item window into renderList and sets up the button, and setupRecyclerView
 * installs a NineRenderAdapter over that same list. A click on the button goes to the listener
 * from setLoadMoreListener, together with the card callback from setCardListener.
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

public class ImgTxtNineRender extends PlayerRender implements View.OnClickListener {

    /**
     * Receives the show-more click. onClick calls it with no null check, so setLoadMoreListener
     * must have run before the button can be clicked.
     */
    private NineShowMoreListener seriesListener;
    /**
     * Passed on unchanged to onMoreClick; it is null if setCardListener was never called.
     */
    private ListAdapterHost.AdapterCallback cardListener;

    /**
     * The items actually shown, at most nine. It is null until initJoinPoints runs, and the same
     * list object is handed to the adapter and returned by getList.
     */
    private List renderList;

    public ImgTxtNineRender(Context context, PlayerRecyclerViewHolder view, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo, List dataList, PlayerRender.RenderListener listener) {
        super(context, view, videoInfo, categoryInfo, dataList, listener);
    }

    /**
     * Static join point for the execution of init. It is built once when the class loads and used
     * by init to make a join point for each call.
     */
    private static JoinPoint.StaticPart initStaticPart = null;

    static {
        createJoinPoints();


    }
    /**
     * Runs from the static block, so initStaticPart is ready before any instance exists; it
     * records a signature for public void init() using AspectJ's Factory.
     */
    private static void createJoinPoints() {
        Factory factory = new Factory("ImgTxtNineRender.java", ImgTxtNineRender.class);
        initStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.rallerel.player.info.render.ImgTxtNineRender", "", "", "", "void"), 50);

    }

    /**
     * Instead of running the work inline, init wraps this render and a fresh join point in a
     * userInfoList closure and passes it to LibTryCatchRuntimeAspect.
     */
    @Override
    @WithTryCatchRuntime
    public void init() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new userInfoList(new Object[]{this, Factory.makeJP(initStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect call, checked ones included, leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * When the inherited isInitDataValid check fails, this does nothing: renderList is not rebuilt
     * and no adapter is set.
     */
    static final void runInit(ImgTxtNineRender nineRender, JoinPoint joinPoint) {
        if (!nineRender.isInitDataValid()) {
            return;
        }
        // This must run before the adapter is made, because NineRenderAdapter keeps the renderList
        // reference it is given.
        nineRender.initJoinPoints();
        nineRender.setupRecyclerView(1, new NineRenderAdapter(nineRender,nineRender.renderList));
    }

    @Override
    public void onClick(View v) {
        // Only the show-more button is handled here, and it gets this listener only when
        // initJoinPoints cut the list down.
        if (v.getId() == R.id.rlShowMore) {
            //剔除 系列剧 空数据
            if(!ListUtil.isEmpty(videoInfo.series)){
                // Removes null entries and entries with an empty title or clipId in place, so the
                // shared videoInfo.series list itself is changed.
                Iterator<PlayerInfoEntity.VideoInfo.SeriesBean> iterator = videoInfo.series.iterator();
                while (iterator.hasNext()){
                    PlayerInfoEntity.VideoInfo.SeriesBean series = iterator.next();
                    if(series==null || TextUtils.isEmpty(series.title) || TextUtils.isEmpty(series.clipId)){
                        iterator.remove();
                    }
                }
            }
            // Series are passed only for categories whose dataType is 1, otherwise null; the whole
            // dataList is passed either way.
            seriesListener.onMoreClick(categoryInfo.mtitle, categoryInfo.dataType == 1 ? videoInfo.series : null, dataList, cardListener);
        }
    }

    public void setLoadMoreListener(NineShowMoreListener loadMoreListener) {
        this.seriesListener = loadMoreListener;
    }

    public void setCardListener(ListAdapterHost.AdapterCallback cardListener) {
        this.cardListener = cardListener;
    }

    /**
     * Returns the trimmed list rather than dataList, so callers see only the shown items, or null
     * before init.
     */
    @Override
    public List getList() {
        return renderList;
    }

    /**
     * Chooses which items of dataList to show and sets the show-more button to match.
     */
    private void  initJoinPoints(){
        // A non-empty list from the inherited reList is kept as it is, and the method returns
        // early without touching the show-more button.
        renderList = reList();
        if (!ListUtil.isEmpty(renderList)) return;
        int pos = -1;
        renderList =new ArrayList();
        //当前选中位置
        for (Object videoBean : dataList) {
            // Each PlayerVideoBean whose videoId equals the non-empty videoInfo.videoId overwrites
            // pos. With several matches the last one found decides, and pos becomes its indexOf
            // position.
            if (videoBean instanceof PlayerVideoBean && !TextUtils.isEmpty(videoInfo.videoId) && videoInfo.videoId.equals(((PlayerVideoBean) videoBean).videoId)) {
                pos = dataList.indexOf(videoBean);
            }
        }
        // pos stays -1 when the current video is absent or videoInfo.videoId is empty; that case
        // falls to the first-nine branch below.
        if(pos!=-1){
            // A list of nine or fewer is shown whole; only a longer list gets a nine-item window.
            if(dataList.size()>9){
                // Below size-4 the window fits after pos. Past index 4 it is centred, pos-4 to
                // pos+4; otherwise it is items 0 to 8. For size 12, pos 6 gives items 2 to 10 and
                // pos 3 gives items 0 to 8.
                if(pos<dataList.size()-4){
                    if(pos>4){//中置位
                        renderList.add(dataList.get(pos-4));
                        renderList.add(dataList.get(pos-3));
                        renderList.add(dataList.get(pos-2));
                        renderList.add(dataList.get(pos-1));
                        renderList.add(dataList.get(pos));
                        renderList.add(dataList.get(pos+1));
                        renderList.add(dataList.get(pos+2));
                        renderList.add(dataList.get(pos+3));
                        renderList.add(dataList.get(pos+4));
                    }else {//前置位
                        renderList.add(dataList.get(0));
                        renderList.add(dataList.get(1));
                        renderList.add(dataList.get(2));
                        renderList.add(dataList.get(3));
                        renderList.add(dataList.get(4));
                        renderList.add(dataList.get(5));
                        renderList.add(dataList.get(6));
                        renderList.add(dataList.get(7));
                        renderList.add(dataList.get(8));
                    }

                }else {//后置位
                    // Each of the four tail branches ends at index size-1, so all of them show the
                    // last nine items. For size 12 and pos 10 (size-2), the window is pos-7 to
                    // pos+1, which is items 3 to 11.
                    if(pos==dataList.size()-1){//最后一个
                        renderList.add(dataList.get(pos-8));
                        renderList.add(dataList.get(pos-7));
                        renderList.add(dataList.get(pos-6));
                        renderList.add(dataList.get(pos-5));
                        renderList.add(dataList.get(pos-4));
                        renderList.add(dataList.get(pos-3));
                        renderList.add(dataList.get(pos-2));
                        renderList.add(dataList.get(pos-1));
                        renderList.add(dataList.get(pos));
                    }else if(pos==dataList.size()-2){//倒数第二个
                        renderList.add(dataList.get(pos-7));
                        renderList.add(dataList.get(pos-6));
                        renderList.add(dataList.get(pos-5));
                        renderList.add(dataList.get(pos-4));
                        renderList.add(dataList.get(pos-3));
                        renderList.add(dataList.get(pos-2));
                        renderList.add(dataList.get(pos-1));
                        renderList.add(dataList.get(pos));
                        renderList.add(dataList.get(pos+1));
                    }else if(pos==dataList.size()-3){//倒数第三个
                        renderList.add(dataList.get(pos-6));
                        renderList.add(dataList.get(pos-5));
                        renderList.add(dataList.get(pos-4));
                        renderList.add(dataList.get(pos-3));
                        renderList.add(dataList.get(pos-2));
                        renderList.add(dataList.get(pos-1));
                        renderList.add(dataList.get(pos));
                        renderList.add(dataList.get(pos+1));
                        renderList.add(dataList.get(pos+2));
                    }else if(pos==dataList.size()-4){//倒数第四个
                        renderList.add(dataList.get(pos-5));
                        renderList.add(dataList.get(pos-4));
                        renderList.add(dataList.get(pos-3));
                        renderList.add(dataList.get(pos-2));
                        renderList.add(dataList.get(pos-1));
                        renderList.add(dataList.get(pos));
                        renderList.add(dataList.get(pos+1));
                        renderList.add(dataList.get(pos+2));
                        renderList.add(dataList.get(pos+3));
                    }
                }
                // The button is shown and wired only when items were cut off; the null check lets
                // a layout work without it.
                if(viewHolder.getView(R.id.rlShowMore)!=null){
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.rlShowMore).setOnClickListener(this);
                }
            }else {
                // For a short list, every item is copied in order and the button is hidden.
                for (Object videoBean : dataList) {
                    renderList.add(videoBean);
                }
                if(viewHolder.getView(R.id.rlShowMore)!=null){
                    viewHolder.getView(R.id.rlShowMore).setVisibility(View.GONE);
                }
            }
        }else {
            // When the current video is not found and there are more than nine items, the first
            // nine are shown.
            if(dataList.size()>9){
                renderList.add(dataList.get(0));
                renderList.add(dataList.get(1));
                renderList.add(dataList.get(2));
                renderList.add(dataList.get(3));
                renderList.add(dataList.get(4));
                renderList.add(dataList.get(5));
                renderList.add(dataList.get(6));
                renderList.add(dataList.get(7));
                renderList.add(dataList.get(8));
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
        // The cast to T is unchecked and erased, so nothing is wrapped. The RuntimeException
        // return type lets callers write throw rethrow(...) so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }

    /**
     * Implemented by the host to open the full list; sSeries is null unless the category's
     * dataType is 1.
     */
    public interface NineShowMoreListener {
        void onMoreClick(String title, List<PlayerInfoEntity.VideoInfo.SeriesBean> sSeries, List videoBeans, ListAdapterHost.AdapterCallback callback);
    }
}
