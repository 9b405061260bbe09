/*
 * Base for search result rows: ViewHolderRegistry creates each subclass from its layout and sets
 * its module name, and the list then calls init and onBind. Views that use mOnClickListener carry
 * a path and a data object in their tags; a click turns these into a Uri event sent to the single
 * listener given by setListener. That listener may route the event on to other holders, which can
 * claim it by overriding handle. An optional bridge supplies the Activity used for the
 * right-to-left check.
 */
package com.rallerel.oversea.search.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.search.R;
import com.rallerel.oversea.search.bean.SearchResultEntity;

import bridge.CommunicateBridge;
import listener.EventListener;

import app.util.MirrorUtils;
import tracking.ReportTracker;

/**
 * 搜索结果列表 容器
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements EventListener {
    private static final String TAG = "ViewHolder";
    public Context mContext;
    // 点击事件监听器
    protected View.OnClickListener mOnClickListener = this::handleClick;
    private CommunicateBridge mChildCommunicateBridge;
    /**
     * Set by ViewHolderRegistry.createHolder from the registered entry's title and returned by
     * getModuleName; it is null until then.
     */
    private String mModuleType;

    /**
     * This is the only target of send; while it is null, events are dropped.
     */
    private EventListener mListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /**
     * 抽象方法
     * 绑定数据
     *
     * @param holder      holder
     * @param position    position
     * @param contentData content for the item
     */
    public abstract void onBind(@NonNull BaseViewHolder holder, int position, SearchResultEntity.Content contentData);

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 接收{@link #send(Uri, Object)}发出的事件
     *
     * @param path      实现【唯一】确定接收
     * @param queryData 与发送端对应的额外数据对象（可空）
     * @return true-接收处理完成 false-未接收
     */
    public boolean handle(Uri path, Object queryData) {
        // By default every event is declined, so a subclass overrides this only for the paths it
        // owns.
        return false;
    }

    /**
     * 注册模块类
     *
     * @param clazz viewholder 实现类 必须实现 {@code moduleType()} 方法
     */
    public static void registerClass(Class<? extends BaseViewHolder> clazz) {
        ViewHolderRegistry.getInstance().registerModule(clazz);
    }

    /**
     * Each class whose moduleType is new gets the next type number in call order. On a fresh
     * registry where all ten register with distinct module types, MediaViewHolder gets 1 and
     * AdViewHolder gets 10, so reordering these calls changes the view type numbers.
     */
    public static void register() {
        // 注册模块
        registerClass(MediaViewHolder.class);
        registerClass(VideoViewHolder.class);
        registerClass(FilmViewHolder.class);
        registerClass(SceneLiveViewHolder.class);
        registerClass(StarViewHolder.class);
        registerClass(JcrossViewHolder.class);
        registerClass(CorrectErrorViewHolder.class);
        registerClass(ActivityViewHolder.class);
        registerClass(DescViewHolder.class);
        registerClass(AdViewHolder.class);
    }

    /**
     * itemView 的快速寻找
     *
     * @param id id of View
     * @param <T> view
     * @return itemView find view
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    /**
     * 获取当前 holder 的通信桥接
     * @return bridge
     */
    public CommunicateBridge getChildCommunicateBridge() {
        return mChildCommunicateBridge;
    }

    public Context getContext() {
        return mContext;
    }

    public int getItemViewWidth() {
        int itemWidth = itemView.getWidth();
        // Before layout, getWidth is 0, so the measured width is tried next and then the screen
        // width. For example, a row that is not yet measured returns displayMetrics.widthPixels.
        if (itemWidth <= 0) {
            itemWidth = itemView.getMeasuredWidth();
        }
        if (itemWidth <= 0) {
            itemWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        }
        return itemWidth;
    }

    public String getModuleName() {
        return mModuleType;
    }

    public boolean isRTL() {
        CommunicateBridge bridge = getChildCommunicateBridge();
        Activity activity = null;
        if (bridge != null) {
            activity = bridge.getActivity();
        }
        // With no bridge, or a bridge with no activity, the row is treated as left-to-right.
        if (activity == null) {
            return false;
        }
        return MirrorUtils.isRtl(activity);
    }

    /**
     * 用于内部的事件发送
     *
     * @param path       结构化的路径（用于消息派发及二次分发）
     * @param queryData  额外传输的数据对象
     */
    public final void send(Uri path, @Nullable Object queryData) {
        // Passes this holder as the sender.
        send(path, BaseViewHolder.this, queryData);
    }

    @Override
    public final void send(Uri path, BaseViewHolder fromHolder, @Nullable Object queryData) {
        // With no listener set, the event is silently dropped.
        if (mListener != null) {
            mListener.send(path, fromHolder, queryData);
        }
    }

    /**
     * 设置一个自定义的通信桥接器
     * @param bridge bridge
     */
    public void setChildCommunicateBridge(CommunicateBridge bridge){
        mChildCommunicateBridge = bridge;
    }

    public void setListener(EventListener listener) {
        mListener = listener;
    }

    public void setTypeOfModule(String moduleType) {
        mModuleType = moduleType;
    }

    public final void handleClick(View v) {
        // If the path tag is missing, null is passed to buildUri.
        String path = (String) v.getTag(R.id.sr2_tag_key_res_path);
        Object queryData = v.getTag(R.id.sr2_tag_key_res_data);
        send(ReportTracker.buildUri(path, "onClick"), queryData);
    }
}
