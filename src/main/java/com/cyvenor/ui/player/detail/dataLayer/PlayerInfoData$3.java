/*
 * Handles clicks from the player info list renderer on behalf of one PlayerInfoData instance, held
 * in data. Each public listener method puts its receiver, its arguments and a prebuilt join point
 * into a closure and passes it to LibTryCatchRuntimeAspect. The static handle methods take the
 * same values and hold the click logic. A video click goes through jump checks, reporting and the
 * callback's doPlayNext. An account click reports an event and opens a user home page, a feed item
 * leads to sharing, and a watch-film click sends an HTTP request answered by PlayerInfoData$3$1.
 * The StaticPart fields are filled once in the static block, before any click can arrive.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.VodPfcFantuanValue;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerAccountBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.info.render.PlayerRender;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.personalhomepage.PersonalHomePageActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class PlayerInfoData$3 implements PlayerRender.RenderListener {
    /**
     * Join point descriptors, one per wrapped listener method. initStaticParts sets them once and
     * nothing else in this class assigns them.
     */
    private static StaticPart innerClickPart = null;
    private static StaticPart itemClickedPart = null;
    private static StaticPart watchFilmPart = null;
    /**
     * The owning PlayerInfoData; every handler reads and changes shared player state through
     * self.data.
     */
    final PlayerInfoData data;

    static {
        initStaticParts();
    }

    // Describes the join points handed to the try/catch aspect
    private static void initStaticParts() {
        Factory factory = new Factory("PlayerInfoData.java", PlayerInfoData$3.class);
        innerClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "innerClick", "", "com.mg.mgdc.interfaces.JsonInterface:java.util.List:com.rallerel.player.bean.CategoryBean", "bean:data:module", "", "void"), 531);
        itemClickedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "", "com.rallerel.player.bean.CategoryMappedBean:int:com.mg.mgdc.interfaces.JsonInterface:int:int", "categoryBean:subType:databean:position:subPosition", "", "void"), 620);
        watchFilmPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickWatchFilm", "", "com.rallerel.player.widget.PlayerRecyclerViewHolder:com.rallerel.player.bean.CategoryBean:java.util.List:com.rallerel.player.widget.PlayerNestRecyclerView", "holder:module:list:recyclerView", "", "void"), 641);
    }

    PlayerInfoData$3(PlayerInfoData data){
        this.data = data;
    }

    @WithTryCatchRuntime
    @Override
    public void innerClick(JsonInterface data, @NonNull List list, CategoryBean bean) {
        try {
            // The Object[] order matches handleInnerClick's parameters: this, the three arguments,
            // then a join point built from innerClickPart with an empty argument array.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InnerClickClosure(new Object[]{this, data, list, bean, Factory.makeJP(innerClickPart, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns. The leading throw only lets the compiler see that this branch
            // ends, and a checked throwable passes through without being declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns early on a null bean, a null category or an empty list. An objectType other than 0
     * is treated as a video click and 0 as an account click; any other bean type in either branch
     * is ignored.
     */
    static final void handleInnerClick(PlayerInfoData$3 self, JsonInterface databean, List list, CategoryBean categoryBean, JoinPoint joinPoint){
        if (databean == null || categoryBean == null || ListUtil.isEmpty(list)) {
            return;
        }
        if (categoryBean.objectType != 0) {
            if (databean instanceof PlayerVideoBean) {
                PlayerVideoBean videoBean = (PlayerVideoBean) databean;
                MLog.i("00", "PlayerInfoData", "innerClick databean vid=" + videoBean.videoId + "" + videoBean.clipId +"" + videoBean.plId + " pid=" + videoBean.plid);

                // The two jump checks run in this order, and either one returning true ends the
                // click, so selection, reporting and playback below are skipped.
                if (self.data.jumpToImmersivePlay(videoBean, categoryBean)) {
                    return;
                }
                if (self.data.jumpToVipInteract(videoBean)) {
                    return;
                }

                if (videoBean.selected) {
                    // 已经选过的
                    return;
                }
                // currentList runs before doPlayNext, and only for an unselected video that
                // neither jump handled.
                self.data.callback.currentList(categoryBean, list);
                // The position comes from lastIndexOf, which compares with equals and returns the
                // last match, or -1 when the bean is not in the list.
                if (categoryBean.dataType == 8) {
                    // 增加动态跳转位置时埋点
                    self.data._reportFantuanDetailCommend(categoryBean, videoBean, list.lastIndexOf(videoBean));
                }

                // 推荐点击数据埋点
                if (self.data.recommendReporter != null) {
                    self.data.recommendReporter.reportClick(Integer.toString(categoryBean.dataType));
                }

                // clipChanged stays false when either clip id is null. With clipId "a" and
                // currentClipId "b" it becomes true; with both "a" it stays false.
                boolean clipChanged = false;
                if (videoBean.clipId != null && self.data.currentClipId != null) {
                    clipChanged = !videoBean.clipId.equals(self.data.currentClipId);
                }
                self.data.callback.doPlayNext(categoryBean, videoBean, clipChanged);
            }
        } else if (databean instanceof PlayerAccountBean) {
            PlayerAccountBean accountBean = (PlayerAccountBean) databean;
            VodPfcFantuanValue vodPfcFantuanValue = new VodPfcFantuanValue(accountBean.fantuanId);
            // istag is 1 only when rightCorner exists and its text is non-empty, otherwise 0.
            if (accountBean.rightCorner == null || TextUtils.isEmpty(accountBean.rightCorner.text)) {
                vodPfcFantuanValue.setIstag(0);
            } else {
                vodPfcFantuanValue.setIstag(1);
            }
            // Type 1 sets fullScreen and opens PersonalHomePageActivity here. Types 2 and 3
            // instead set the click source ("5" or "4"), report the same code and set pageSource
            // to "200". Other types set nothing here. Every account type still reaches the event
            // report and the FantuanUserHomepageActivity start below.
            if (accountBean.accountType == 1) {
                self.data.fullScreen = true;
                PersonalHomePageActivity.start(self.data.activityRef.get(), accountBean.fantuanId, accountBean.accountType, 0, "");
            } else if (accountBean.accountType == 2) {
                vodPfcFantuanValue.setFtype("2");
                if (self.data.reportProxy != null) {
                    self.data.reportProxy.setClickSource("5");
                }
                if (self.data.recommendReporter != null) {
                    self.data.recommendReporter.reportClick("5");
                }
                GlobalConfig3.getInstance().pageSource = "200";
            } else if (accountBean.accountType == 3) {
                if (self.data.reportProxy != null) {
                    self.data.reportProxy.setClickSource("4");
                }
                if (self.data.recommendReporter != null) {
                    self.data.recommendReporter.reportClick("4");
                }
                GlobalConfig3.getInstance().pageSource = "200";
            }
            // Gson turns the value object into JSON. The event is built with 74 as its second
            // argument and takes the current video id as cpid.
            String value = new Gson().toJson(vodPfcFantuanValue);
            EventClickData clickData = new EventClickData("", String.valueOf(74), value);
            clickData.setCpid(self.data.currentVideoId);
            BigDataReporter2.getInstance(AppContext.getContext()).report(clickData);

            // Falls back to uid when fantuanId is null or empty.
            String fantuanId = !TextUtils.isEmpty(accountBean.fantuanId) ? accountBean.fantuanId : accountBean.uid;
            FantuanUserHomepageActivity.start(self.data.activityRef.get(), fantuanId, accountBean.accountType, "native-external");
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClicked(@NonNull ListItemBean categoryBean, int subType, JsonInterface databean, int position, int subPosition) {
        try {
            // The ints are boxed with Conversions.intObject so they fit the Object[]; the order
            // matches handleItemClicked's parameters.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ItemClickClosure(new Object[]{this, categoryBean, Conversions.intObject(subType), databean, Conversions.intObject(position), Conversions.intObject(subPosition), Factory.makeJP(itemClickedPart, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only viewType 16 is handled, and any other view type does nothing. The first entry of
     * dataList is used as the video.
     */
    static final void handleItemClicked(PlayerInfoData$3 self, ListItemBean categoryBean, int subType, JsonInterface databean, int position, int subPosition, JoinPoint joinPoint){
        switch (categoryBean.viewType) {
            case 16:
                if (ListUtil.isEmpty(categoryBean.dataList)) {
                    return;
                }
                PlayerVideoBean bean = (PlayerVideoBean) categoryBean.dataList.get(0);
                if (bean != null) {
                    // Without shareInfo the feed info is requested first; with it, showFeedShare
                    // is called directly.
                    if (bean.shareInfo == null) {
                        self.data.requestFeedInfo(bean, categoryBean);
                    } else {
                        self.data.showFeedShare(bean, categoryBean);
                    }
                }
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void clickWatchFilm(PlayerRecyclerViewHolder holder, CategoryBean categoryBean, List<PlayerVideoBean> videoBeans, PlayerNestRecyclerView rvVideos) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WatchFilmClosure(new Object[]{this, holder, categoryBean, videoBeans, rvVideos, Factory.makeJP(watchFilmPart, this, this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Skips the request when a view or the category is missing, the list is empty or the category
     * has no url.
     */
    static final void handleClickWatchFilm(PlayerInfoData$3 self, PlayerRecyclerViewHolder holder, CategoryBean categoryBean, List videoBeans, PlayerNestRecyclerView rvVideos, JoinPoint joinPoint){
        if (holder == null || categoryBean == null || rvVideos == null || ListUtil.isEmpty(videoBeans) || TextUtils.isEmpty(categoryBean.url)) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        // The clip id is read from videoInfoEntity, so that entity must be set before a watch-film
        // click arrives.
        params.put("clipId", self.data.videoInfoEntity.clipId);
        params.put("", self.data.videoInfoEntity.plId);
        params.put("pageCount", Integer.valueOf(1));

        // The response goes to PlayerInfoData$3$1, which receives the category, the list and the
        // nested recycler view. The holder is used only in the guard above.
        self.data.requester.get(categoryBean.url, params, new PlayerInfoData$3$1(self, categoryBean, videoBeans, rvVideos));

    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown unchanged and needs no throws clause.
        throw (T) thrown;
    }

}
