/*
 * Renders a columnist card. initializeUI binds the first columnist entry's avatar, nickname and
 * follow state into the view holder and attaches the click handlers. Follow toggling goes through
 * addFavoriteRequest or removeFavoriteRequest, whose callbacks update the bean's isFollow and call
 * setStateFavorite. Taps are reported to ChannelReporter with a numeric action code and, in most
 * paths, to BigDataReporter2 with a clickData position. initializeUI must run before the handlers
 * or area methods fire, since they read moduleBean and moduleId, which it sets.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.utils.ChannelReporter;
import com.cyvenor.ui.personalhomepage.PersonalHomePageActivity;

import java.util.HashMap;

public class BaseColumRender extends BaseCardRender {
    /**
     * The first entry of dataBean.zlData, set in initializeUI. Handlers and reports read it at tap
     * time.
     */
    ChannelIndexEntity.DataBean.ModuleDataBean moduleBean;
    String moduleId;

    /**
     * Created once per render in initializeUI. It stays null until then, which the area methods
     * check for.
     */
    ChannelReporter statReporter;
    protected BigDataReporter2 bigDataReporter;
    /**
     * A single EventClickData is reused for every big-data report from this card. act stays
     * "columnist", and each tap overwrites pos.
     */
    protected EventClickData clickData;
    /**
     * Selects the reporting branch of the rootView handler. It starts false, and nothing in this
     * class sets it to true.
     */
    public boolean isDetailShown = false;
    public BaseColumRender(Context context, @NonNull CommonViewHolder holder, RenderData dataBean) {
        super(context, holder, dataBean);
        bigDataReporter = BigDataReporter2.getInstance();
        clickData = new EventClickData();
        clickData.setAct("columnist");
        httpClient = new HttpTask(AppContext.getContext());
        isDetailShown = false;
    }

    private boolean superInitializeUI() {
        return super.initializeUI();
    }

    protected HttpTask httpClient;

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        superInitializeUI();
        if (statReporter == null) {
            statReporter = ChannelReporter.create(AppContext.getContext(), renderData != null ? renderData.getChannelId() : "");
        }
        // the card shows the first column entry
        moduleBean = dataBean.zlData.get(0);
        // dataModuleId reaches only the avatar and nickname handlers, while moduleId feeds
        // initPointcuts.
        moduleId = String.valueOf(dataBean.moduleId);
        String dataModuleId = String.valueOf(dataBean.dataModuleId);
        // Only a non-empty photo gets a click listener. The no-photo branch loads a gray
        // placeholder and attaches no listener.
        if (!TextUtils.isEmpty(moduleBean.user.photo)) {
            ImageLoader.load((ImageView) imageWidget.getView(R.id.ivHead), moduleBean.user.photo, R.drawable.icon_default_avatar_90);
            imageWidget.setOnClickListener(R.id.ivHead, new BaseColumRender$1(this, dataModuleId));
        } else {
            ImageLoader.load((ImageView) imageWidget.getView(R.id.ivHead), "", com.rallerel.imgo.activity.R.drawable.icon_default_avatar_90_gray);
        }
        // A null or empty nickname becomes "", so setText is never given null.
        imageWidget.setText(R.id.tvNickName, TextUtils.isEmpty(moduleBean.user.nickName) ? "" : moduleBean.user.nickName);
        imageWidget.setOnClickListener(R.id.tvNickName, new BaseColumRender$2(this, dataModuleId));

        // Only isFollow 1 counts as followed.
        setStateFavorite(moduleBean.isFollow == 1);
        imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.tvFollow, new BaseColumRender$3(this));
        imageWidget.setOnClickListener(R.id.rootView, new BaseColumRender$4(this));
        return true;
    }

    @WithTryCatchRuntime
    final void addFavoriteRequest(@NonNull final HttpParams params, @NonNull final CommonViewHolder holder, @NonNull final ChannelIndexEntity.DataBean.ModuleDataBean bean) {
        // The params come from the follow handler, and the loading indicator is enabled for the
        // request.
        httpClient.setLoadingEnabled(true).post("https://feed.example/fans/addFollow", params, new BaseColumRender$5(this, bean));
    }

    @WithTryCatchRuntime
    final void removeFavoriteRequest(@NonNull final HttpParams params, @NonNull final CommonViewHolder holder, @NonNull final ChannelIndexEntity.DataBean.ModuleDataBean bean) {
        httpClient.setLoadingEnabled(true).post("https://feed.example/fans/removeFollow", params, new BaseColumRender$6(this, bean));
    }

    @WithTryCatchRuntime
    final void userInfoJump(@Nullable ChannelIndexEntity.DataBean.ModuleDataBean dataBean, String dataModuleId,String moduleId) {
        // Opens the personal page with the user's uuid and accountType. A null bean or null user
        // opens nothing.
        if (dataBean != null && dataBean.user != null){
            PersonalHomePageActivity.start(context, dataBean.user.uuid, dataBean.user.accountType, 2, null);
        }
    }

    @WithTryCatchRuntime
    final void setStateFavorite(boolean isFollow) {
        if (dataBean == null) return;
        // The movietvx, columnht and columnxt module types hide the button once followed. Other
        // types keep it visible and switch its text and the color_888888 or color_FF4500 resource.
        if (ModuleType.movietvx.equals(dataBean.moduleType) || ModuleType.columnht.equals(dataBean.moduleType) || ModuleType.columnxt.equals(dataBean.moduleType)) {
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.tvFollow, isFollow ? View.GONE : View.VISIBLE);
        } else {
            imageWidget.setText(com.rallerel.imgo.activity.R.id.tvFollow, context.getResources().getString(isFollow ? R.string.channel_colum_followed : R.string.channel_colum_unfollowed));
            imageWidget.setTextColor(com.rallerel.imgo.activity.R.id.tvFollow, context.getResources().getColorStateList(isFollow ? com.teltenix.R.color.color_888888 : com.cyvenor.apm.R.color.color_FF4500));
        }
    }

    public void initPointcuts() {
        // moduleId goes to the jumper in the bundle and is also stored globally, falling back to
        // "0" when it is null or empty, as before initializeUI.
        HashMap bundle = new HashMap<>();
        bundle.put("moduleid", moduleId);
        GlobalConfig3.getInstance().currentModuleId = TextUtils.isEmpty(moduleId) ? "0" : moduleId;
        Jumper.getInstance().jumpFromChannel(context, moduleBean, bundle);
    }
    /**
     * Reports position 22 and action 12, then jumps. The big-data report is sent even when
     * statReporter is still null.
     */
    public void onAvatarAreaClick(){
        clickData.setPos("22");
        bigDataReporter.report(clickData);
        if (statReporter != null)
            statReporter.report(moduleBean.jumpId, dataBean.moduleType, moduleBean.videoId, 12, moduleBean.user.uuid, dataBean.zlparam);
        initPointcuts();
    }

    /**
     * Sends only ChannelReporter action 13, with no big-data report or navigation. The rootView
     * handler navigates after calling it.
     */
    public void reportDetailClick() {
        if (statReporter != null) {
            statReporter.report(moduleBean.jumpId, dataBean.moduleType, moduleBean.videoId, 13, moduleBean.user.uuid, dataBean.zlparam);
        }
    }

    /**
     * Follows the same pattern as onAvatarAreaClick, with position 23 and action 10.
     */
    public void onMoreAreaClick(){
        clickData.setPos("23");
        bigDataReporter.report(clickData);
        if (statReporter != null)
            statReporter.report(moduleBean.jumpId, dataBean.moduleType, moduleBean.videoId, 10, moduleBean.user.uuid, dataBean.zlparam);
        initPointcuts();
    }
    /**
     * Reports position 24 and action 11, then makes the same jump to the card target.
     */
    public void onActionAreaClick(){
        clickData.setPos("24");
        bigDataReporter.report(clickData);
        if (statReporter != null)
            statReporter.report(moduleBean.jumpId, dataBean.moduleType, moduleBean.videoId, 11, moduleBean.user.uuid, dataBean.zlparam);
        initPointcuts();
    }
}
