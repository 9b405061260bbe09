/*
 * Shows the user's playbill subscriptions from a serialized argument in a three-column grid. A tap
 * opens an item, or in edit mode toggles its selection. `setEditMode` slides a bottom bar with
 * select-all and delete buttons in or out. `refreshButtons` and `toggleSelectAll` keep that bar's
 * labels and the `allSelected` flag in line with the items' `mIsSelected` flags. `deleteSelected`
 * removes the selected items locally, sends a batch unsubscribe request, posts a change event and
 * tells the listener. It then updates the shared online-subscription flag and the empty view.
 */
package com.cyvenor.ui.channel.playbill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.event.PlaybillEvent;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.net.entity.PlaybillMySubscribeEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.task.http.HttpParams;
import com.rallerel.oversea.play.vod.widget.SpaceItemDecoration;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.Iterator;
import java.util.List;

public class PlaybillMySubscribeFragment extends BaseFragment2 {

    /**
     * Argument key under which the caller stores the serialized
     * `PlaybillMySubscribeEntity.DataBean`.
     */
    public static final String EXTRA_DATA_KEY = "EXTRA_DATA";
    @BindView(R.id.rvList) public MGRecyclerView mRecyclerView;
    @BindView(R.id.llDelete) public LinearLayout mLlDelete;
    @BindView(R.id.btnSelectAll) public TextView btnSelectAll;
    @BindView(R.id.btnDelete) public TextView btnDelete;
    @BindView(R.id.tvEmpty) public TextView mTvEmpty;
    @BindView(com.rallerel.player.R.id.llEmpty) public LinearLayout mLlEmpty;

    private CommonRecyclerAdapter<PlaybillMySubscribeEntity.DataBean.DataListBean> adapter;
    /**
     * When true, items show a selection marker, and a tap toggles selection instead of jumping.
     */
    @FieldMeta private boolean editMode;
    /**
     * Derived from `data.tagType` in `onInitializeUI`: 0 gives 2 and 1 gives 1. Any other value
     * leaves it at 0. It is sent as the page id in `reportMyBookedPv`.
     */
    @FieldMeta private int channelType;
    @FieldMeta private PlaybillMySubscribeEntity.DataBean data;
    @FieldMeta private List<PlaybillMySubscribeEntity.DataBean.DataListBean> dataList;
    /**
     * True when every item is selected. `refreshButtons` sets it by counting, and
     * `toggleSelectAll` flips it.
     */
    @FieldMeta private boolean allSelected = false;
    private OnSubscribeChangeListener listener;
    /**
     * Static, so all instances share it. Here only `tagType` 0 instances write it (in
     * `updateOnlineFlag`), and only `tagType` 1 instances read it (in `updateEmptyView`) to choose
     * their empty text.
     */
    public static boolean hasOnlineSubscribe;

    public void setListener(OnSubscribeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_playbill_mysubscribe;
    }

    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        // 关闭item刷新$闪烁$动画
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The list shown is the argument's own `dataList`, so selection flags and removals change
        // those beans directly.
        if (getArguments() != null) {
            data = (PlaybillMySubscribeEntity.DataBean) getArguments().getSerializable(EXTRA_DATA_KEY);
            if (data != null) {
                if (data.tagType == 0) {
                    channelType = 2;
                } else if (data.tagType == 1) {
                    channelType = 1;
                }
                dataList = data.dataList;
            }
        }
        // With no items the method returns before a layout manager or adapter is set, so `adapter`
        // stays null. Every later use of `adapter` therefore checks for null.
        if (dataList == null || dataList.isEmpty()) {
            updateEmptyView();
            return;
        }
        mRecyclerView.setLayoutManager(new GridLayoutManagerWrapper(getActivity(), 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dpToPx(AppContextHolder.getContext(), 3.0f)));
        adapter = new CommonRecyclerAdapter<PlaybillMySubscribeEntity.DataBean.DataListBean>(dataList) {
            @Override
            public void setUI(ViewHolder helper, int position, PlaybillMySubscribeEntity.DataBean.DataListBean dataListBean, @NonNull List<Object> payloads) {
                bindItem(helper, position, dataListBean, payloads);
            }

            protected void bindItem(ViewHolder helper, int position, PlaybillMySubscribeEntity.DataBean.DataListBean dataListBean, @NonNull List<Object> payloads) {
                // The selection marker is hidden outside edit mode, so its selected state is only
                // updated while it is visible.
                helper.setVisibility(R.id.vSelect, editMode ? View.VISIBLE : View.GONE);
                if (editMode) {
                    helper.getView(R.id.vSelect).setSelected(dataListBean.mIsSelected);
                }
                helper.setText(com.cyvenor.apm.R.id.tvTitle, dataListBean.title);
                helper.setText(com.cyvenor.personalcenter.R.id.tvDesc, dataListBean.desc);
                MgFrescoImageView frescoImageView = (MgFrescoImageView) helper.getView(com.cyvenor.live.R.id.ivImage);
                // The image URL is stored as the view's tag, so rebinding the same item, for
                // example after `notifyItemChanged`, skips reloading an image already shown.
                if (frescoImageView.getTag() == null || !frescoImageView.getTag().equals(dataListBean.img)) {
                    helper.setImageByUrl(PlaybillMySubscribeFragment.this.mContext, com.cyvenor.live.R.id.ivImage, dataListBean.img, com.teltenix.R.drawable.shape_placeholder);
                    frescoImageView.setTag(dataListBean.img);
                }
            }

            @Override
            public int obtainLayoutResourceID(int i) {
                return R.layout.item_template_playbill_mysubscribe;
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // The position can be out of range after `deleteSelected` has shrunk `dataList`,
                // so it is checked before `get`.
                if (dataList == null || dataList.isEmpty() || position < 0 || position >= dataList.size()) {
                    return;
                }
                PlaybillMySubscribeEntity.DataBean.DataListBean item = dataList.get(position);
                if (editMode) {
                    // 编辑模式下点击item：切换选中状态
                    item.mIsSelected = !item.mIsSelected;
                    if (adapter != null) {
                        // Only this cell is rebound. `refreshButtons` then recounts the selection
                        // to update both bar labels and `allSelected`.
                        adapter.notifyItemChanged(position);
                    }
                    refreshButtons();
                } else {
                    // 非编辑状态下点击item：跳转
                    ChannelIndexEntity.DataBean.ModuleDataBean dataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                    dataBean.childId = item.childId;
                    dataBean.pageUrl = item.jumpUrl;
                    // The jump target holds `jumpKind` as a string, so the item's value is
                    // converted. For example, 3 becomes "3".
                    dataBean.jumpKind = String.valueOf(item.jumpKind);
                    dataBean.jumpId = item.jumpId;
                    dataBean.tvChannelId = item.tvChannelId;
                    Jumper.getInstance().jumpFromChannel(getActivity(), dataBean, null);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Reports the page view twice, through two reporters, each carrying `channelType` as a string.
     */
    public void reportMyBookedPv() {
        StatisticsHelper.reportPv("", "" + channelType);
        BasePvLob lob = new BasePvLob();
        lob.cpid = String.valueOf(channelType);
        ReportManager.getInstance().reportPv("ch_myBooked", lob);
    }

    /**
     * Reached through the debounced click listeners that the view binding attaches to both
     * buttons.
     */
    @OnClick({R.id.btnSelectAll, R.id.btnDelete}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelectAll:
                toggleSelectAll();
                break;
            case R.id.btnDelete:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Resets every item's selection and rebinds all cells. `refreshButtons` returns early on an
     * empty list, so the labels are then left unchanged.
     */
    public void clearSelection() {
        // 清除RecyclerView选中状态
        if (dataList != null && dataList.size() > 0) {
            for (PlaybillMySubscribeEntity.DataBean.DataListBean dataListBean : dataList) {
                dataListBean.mIsSelected = false;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshButtons();
    }

    /**
     * Selections are cleared on entering and on leaving edit mode, so the bar never starts with
     * items already selected.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        // 清除RecyclerView选中状态
        if (dataList != null && dataList.size() > 0) {
            for (PlaybillMySubscribeEntity.DataBean.DataListBean dataListBean : dataList) {
                dataListBean.mIsSelected = false;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (this.editMode) {
            // 编辑模式：底栏显示
            btnDelete.setText(getString(R.string.download_delete));
            btnSelectAll.setText(getString(R.string.download_select_all));

            // Entering: the bar slides from one own-height below its place (y 1) up to its place
            // (y 0) over 200 ms. It is made visible when the animation starts so the slide can be
            // seen.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(200);
            animation.setStartTime(150);
            animation.setInterpolator(new AccelerateInterpolator(0.5f));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 动画开始时设置View可见，以便播放从下至上动画
                    DialogUtils.setViewVisibility(mLlDelete, View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLlDelete.startAnimation(animation);
        } else {
            // 非编辑模式：底栏隐藏
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            // Leaving: the bar slides from its place down by its own height, and it is set to
            // `GONE` only when the animation ends, so it stays visible while it moves.
            animation.setDuration(200);
            animation.setStartTime(150);
            animation.setInterpolator(new AccelerateInterpolator(0.5f));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束时设置View不可见
                    DialogUtils.setViewVisibility(mLlDelete, View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mLlDelete.startAnimation(animation);
        }
    }

    /**
     * Recounts the selection from the items, not from `allSelected`. For example, with 3 of 5
     * selected, the delete label is formatted with "3", select-all shows its select text and
     * `allSelected` becomes false. With 5 of 5 the cancel-all text shows and `allSelected` becomes
     * true.
     */
    private void refreshButtons() {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        int selectedCount = 0;
        for (PlaybillMySubscribeEntity.DataBean.DataListBean dataListBean : dataList) {
            if (dataListBean.mIsSelected) {
                selectedCount++;
            }
        }
        // 删除按钮显示
        if (0 == selectedCount) {
            btnDelete.setText(getString(R.string.download_delete));
        } else {
            btnDelete.setText(getString(R.string.download_delete_multi, String.valueOf(selectedCount)));
        }
        // 全选按钮显示
        if (selectedCount == dataList.size()) {
            // 全选状态
            btnSelectAll.setText(getString(R.string.download_cancel_all));
            allSelected = true;
        } else {
            btnSelectAll.setText(getString(R.string.download_select_all));
            allSelected = false;
        }
    }

    private void toggleSelectAll() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Flips the flag and applies it to every item. The labels are then set directly from the
        // new flag and `dataList.size()`, with no recount.
        allSelected = !allSelected;
        for (PlaybillMySubscribeEntity.DataBean.DataListBean dataListBean : dataList) {
            dataListBean.mIsSelected = allSelected;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (allSelected) {
            btnSelectAll.setText(getString(R.string.download_cancel_all));
            btnDelete.setText(getString(R.string.download_delete_multi, String.valueOf(dataList.size())));
        } else {
            btnSelectAll.setText(getString(R.string.download_select_all));
            btnDelete.setText(getString(R.string.download_delete));
        }
    }

    /**
     * 删除已选
     */
    private void deleteSelected() {
        // Checked first, so with no network nothing is removed and no request is sent.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.show(com.teltenix.R.string.network_unavailable);
            return;
        }
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        // The two builders grow together, one entry each per selected item, so they are either
        // both empty or both non-empty.
        StringBuilder aids = new StringBuilder();
        StringBuilder types = new StringBuilder();
        for (Iterator<PlaybillMySubscribeEntity.DataBean.DataListBean> iterator = dataList.iterator(); iterator.hasNext(); ) {
            PlaybillMySubscribeEntity.DataBean.DataListBean dataListBean = iterator.next();
            if (dataListBean.mIsSelected) {
                aids.append(dataListBean.aid);
                aids.append(',');
                types.append(dataListBean.dataType);
                types.append(',');
                // Selected items are removed from `dataList` while it is scanned, before the
                // request is sent. The failure callback only shows the server's message.
                iterator.remove();
            }
        }
        if (!TextUtils.isEmpty(aids) && !TextUtils.isEmpty(types)) {
            // Drops the trailing comma. For example, selected aids 11 and 12 with types 1 and 2
            // give "11,12" and "1,2".
            aids.deleteCharAt(aids.length() - 1);
            types.deleteCharAt(types.length() - 1);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            requestUnsubscribe(aids.toString(), types.toString());
            // 频道订阅变更通知
            PlaybillEvent event = new PlaybillEvent(1);
            // The posted event carries the joined aids in `channelId` and the joined types in
            // `playbillChannelName`.
            event.channelId = aids.toString();
            event.playbillChannelName = types.toString();
            EventBusHelper.post(event);
            if (listener != null) {
                listener.onSubscribeChanged();
            }
        } else {
            // Shown when nothing was selected. The online flag and empty view below are still
            // refreshed.
            ToastUtil.show(com.rallerel.player.R.string.toast_select_empty);
        }
        // 更新订阅标记
        updateOnlineFlag();
        // 刷新空视图显示
        updateEmptyView();
    }
    
    /**
     * 节目单取消订阅接口
     */
    private void requestUnsubscribe(String aids, String types) {
        // With no task starter the request is skipped silently, and the local removal already done
        // stays.
        if (null == getTaskStarter()) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("aids", aids);
        params.put("types", types);

        // A retrying POST-style task with the comma-joined `aids` and `types`. Success needs no
        // handling because the items were already removed.
        getTaskStarter().setRetry(true).startTask("https://subscribe.example/yy/unsub/batch", params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void success(EmptyEntity emptyEntity) {
            }

            @Override
            public void previewCache(EmptyEntity data) {
            }

            @Override
            public void failed(@Nullable EmptyEntity data, int error, int requestType, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(data, error, requestType, msg, throwable);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 刷新订阅内容空页面
     */
    private void updateEmptyView() {
        // The empty view is shown for any empty or null list. Its text is set only for `tagType` 0
        // or 1, so other values, or a null `data`, leave the text as it was.
        if (dataList == null || dataList.isEmpty()) {
            if (data != null && data.tagType == 0) {
                mTvEmpty.setText(R.string.channel_playbill_subscribe_empty);
            } else if (data != null && data.tagType == 1) {
                if (hasOnlineSubscribe) {
                    mTvEmpty.setText(R.string.channel_playbill_subscribe_online_empty);
                } else {
                    mTvEmpty.setText(R.string.channel_playbill_subscribe_empty);
                }
            }
            DialogUtils.setViewVisibility(mLlEmpty, View.VISIBLE);
        } else {
            DialogUtils.setViewVisibility(mLlEmpty, View.GONE);
        }
    }

    /**
     * 更新是否仍有订阅的标记
     */
    private void updateOnlineFlag() {
        // Only a `tagType` 0 instance updates the shared flag: true while it still has items and
        // false once they are all deleted.
        if (data != null && data.tagType == 0) {
            hasOnlineSubscribe = dataList != null && dataList.size() > 0;
        }
    }

    /**
     * Called after a successful local delete of one or more items, once the change event has been
     * posted.
     */
    public interface OnSubscribeChangeListener {
        void onSubscribeChanged();
    }
}
