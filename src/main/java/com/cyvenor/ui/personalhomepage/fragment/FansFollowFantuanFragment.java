/*
 * Shows one of three paged lists for a user in a recycler view, chosen by listType, and keeps its
 * rows in step with follow and join changes. setListType and setUid must be called before the UI
 * is initialised, because onInitializeUI reads both to compute isSelf and build the adapter, and
 * onInitializeData then issues the first load. The presenter fetches pages and reports back
 * through the FansFollowView callbacks, which append rows or show the empty layout. Row actions
 * reach the fragment through InnerAdapterCallback, which may open a confirmation dialog before a
 * removal. Events matched by uid in onEventMessage either update a row's isFollowed flag or drop
 * the row when the list is the viewer's own.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.event.EventMessage;
import com.cyvenor.event.FollowEventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.personalhomepage.adapter.FansFollowFantuanDataAdapter;
import com.cyvenor.ui.personalhomepage.entity.FansFollowEntity;
import com.cyvenor.ui.personalhomepage.entity.FansFollowFantuanBaseBean;
import com.cyvenor.ui.personalhomepage.entity.FantuanItemEntity;
import com.cyvenor.ui.personalhomepage.mvp.FansFollowPresenter;
import com.cyvenor.ui.personalhomepage.mvp.FansFollowView;
import com.cyvenor.ui.personalhomepage.widget.QuitFantuanDialog;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Acts as the view for FansFollowPresenter; every presenter result lands in one of the
 * on...Success or on...Failure methods below.
 */
public class FansFollowFantuanFragment extends BaseFragment2 implements FansFollowView {

    @BindView(R.id.ivRecycler)
    MGRecyclerView ivRecycler;
    @BindView(com.teltenix.R.id.empty_txt)
    TextView mEmptyText;
    @BindView(com.rallerel.player.R.id.llEmpty)
    RelativeLayout mLlEmpty;

    /**
     * Picks the loader in loadData: 4097 loads follow, 4098 fans and 4099 fantuan, and any other
     * value loads nothing. 4097 also decides whether an unfollow removes the row instead of
     * updating it.
     */
    private int listType; // 列表类型：粉丝、关注、饭团
    private String uid;
    /**
     * True only when uid is non-null and equals DeviceUtil.getUuid(). It is computed once in
     * onInitializeUI, so a later setUid does not change it.
     */
    private boolean isSelf;

    FansFollowPresenter presenter;
    FansFollowFantuanDataAdapter adapter;
    private QuitFantuanDialog quitDialog;

    /**
     * Row captured when a removal is requested, held until the quit dialog is answered;
     * confirmQuit reads it together with selectedPosition.
     */
    private FansFollowFantuanBaseBean selectedItem;
    private int selectedPosition;

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_personal_center_f3;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        isSelf = (uid != null && uid.equals(DeviceUtil.getUuid()));
        // The adapter reports row actions through InnerAdapterCallback, which holds this fragment
        // only weakly.
        adapter = new FansFollowFantuanDataAdapter(getContext(), listType, uid, new InnerAdapterCallback(this));
        ivRecycler.setLayoutManager(layoutManager);
        ivRecycler.setAdapter(adapter);
        // Each load-more asks for the next page with needRefresh false, so an empty page shows the
        // adapter footer instead of the empty layout.
        ivRecycler.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadData(false);
            }
        });

        // Built after the recycler is wired but before onInitializeData, whose loadData call needs
        // it; the presenter sees this view only through a weak reference.
        presenter = new FansFollowPresenter(getTaskStarter(), new WeakReference<FansFollowView>(this));
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        loadData(true);
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        // Handles events of category 1507328 with code 4 that carry an EventMessage; anything else
        // of that category and code is ignored.
        if (event.getCategory() == 1507328 && event.getEventCode() == 4) {
            if (!(event instanceof EventMessage)) {
                return;
            }
            EventMessage message = (EventMessage) event;
            if (TextUtils.isEmpty(message.uid)) {
                return;
            }
            if (adapter.getItems() == null || adapter.getItems().size() <= 0) {
                return;
            }
            // Linear scan by uid that stops at the first match, so only one row changes per event.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                FansFollowFantuanBaseBean bean = adapter.getItems().get(i);
                if (message.uid.equals(bean.uid)) {
                    // 更新关注状态 取关自己操作后删除数据
                    if(isSelf){
                        adapter.getItems().remove(i);
                        adapter.notifyDataSetChanged();
                    }else{
                        bean.isFollowed = message.isFollowed ? 1 : 0;
                        adapter.notifyItemChanged(i);
                    }

                    break;
                }
            }
        } else if (event.getCategory() == 65536 && event.getEventCode() == 5) {
            // Second event kind: category 65536 with code 5, carrying a FollowEventMessage.
            if (!(event instanceof FollowEventMessage)) {
                return;
            }
            FollowEventMessage message = (FollowEventMessage) event;
            if (TextUtils.isEmpty(message.uid)) {
                return;
            }
            if (adapter.getItems() == null || adapter.getItems().size() <= 0) {
                return;
            }
            for (int i = 0; i < adapter.getItems().size(); i++) {
                FansFollowFantuanBaseBean bean = adapter.getItems().get(i);
                if (message.uid.equals(bean.uid)) {
                    // 更新关注状态,自己页面才会删除数据
                    if(isSelf && listType == 4097){
                        adapter.getItems().remove(i);
                        adapter.notifyDataSetChanged();
                    }else{
                        bean.isFollowed = message.isFollowed ? 1 : 0;
                        adapter.notifyItemChanged(i);
                    }

                    break;
                }
            }
        }
    }

    private void cancelQuit() {
        dismissQuitDialog();
    }

    /**
     * Sends a follow removal for the selected row's uid and stored position whatever the list
     * type, then closes the dialog; with no selection it only closes.
     */
    private void confirmQuit() {
        if (selectedItem != null) {
            presenter.addOrRemoveFollow(selectedItem.uid, selectedPosition, false);
        }
        dismissQuitDialog();
    }

    private void loadData(boolean needRefresh) {
        // Treats a missing device id as self, unlike isSelf, which is false when uid is null.
        // Example: getUuid() returns null and uid is "abc", so self is true while isSelf stays
        // false.
        boolean self = DeviceUtil.getUuid() != null ? DeviceUtil.getUuid().equals(uid) : true;
        switch (listType) {
            case 4097:
                presenter.loadFollow(uid, self, needRefresh);
                break;
            case 4098:
                presenter.loadFans(uid, self, needRefresh);
                break;
            case 4099:
                presenter.loadFantuan(uid, self, needRefresh);
                break;
            default:
                break;
        }
    }

    private void showQuitDialog() {
        // The dialog is built once and reused. Its message is chosen only at build time, from the
        // row selected then (accountType 2 or 3), so later selections keep that message.
        // selectedItem must be set before the first call, which both callback paths do.
        if (quitDialog == null) {
            quitDialog = new QuitFantuanDialog(getActivity(), new QuitFantuanDialog.Listener() {
                @Override
                public void onConfirm() {
                    confirmQuit();
                }

                @Override
                public void onCancel() {
                    cancelQuit();
                }
            });
            if (selectedItem.accountType == 3 || selectedItem.accountType == 2) {
                quitDialog.setMessage(getString(R.string.personal_center_quit_fantuan));
            }
        }
        quitDialog.show();

    }

    private void dismissQuitDialog() {
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
    }

    @WithTryCatchRuntime
    private void showEmptyLayout(@StringRes final int resId, final boolean show) {
        // Does nothing until the views are bound.
        if (mLlEmpty == null) {
            return;
        }
        if (show) {
            // The text is set only when switching from hidden to visible, so a second show call
            // with a different resId keeps the first text.
            if (mLlEmpty.getVisibility() != View.VISIBLE) {
                if (mEmptyText != null) {
                    mEmptyText.setText(resId);
                }
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlEmpty.getVisibility() == View.VISIBLE) {
                mLlEmpty.setVisibility(View.GONE);
            }
        }

    }

    @WithTryCatchRuntime
    @Override
    public void onFansSuccess(FansFollowEntity entity, boolean needRefresh) {
        // An empty or missing page on a refresh shows the empty layout; on a load-more it shows
        // the adapter footer to mark the end of the list.
        if (entity == null || entity.data == null || entity.data.size() <= 0) {
            if (needRefresh) {
                showEmptyLayout(R.string.personal_center_f3_empty_fans, true);
            } else {
                adapter.showFootView();
            }
            return;
        }
        showEmptyLayout(R.string.personal_center_f3_empty_fans, false);
        if (adapter == null) {
            return;
        }
        // firstRow is the old size, used as the insert start. Example: 20 rows plus a page of 10
        // notifies an inserted range starting at 20 with count 10.
        final int firstRow = adapter.getItems().size();
        adapter.getItems().addAll(entity.data);
        adapter.notifyItemRangeInserted(firstRow, adapter.getItems().size() - firstRow);
    }

    @Override
    public void onFansFailure(int errorCode, String errorMessage, boolean needRefresh) {
        // A failure is shown only on a refresh; a failed load-more leaves the list and footer as
        // they are.
        if (needRefresh) {
            showEmptyLayout(R.string.personal_center_f3_empty_fans, true);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onFollowSuccess(FansFollowEntity entity, boolean needRefresh) {
        if (entity == null || entity.data == null || entity.data.size() <= 0) {
            if (needRefresh) {
                showEmptyLayout(R.string.personal_center_f3_empty_follow, true);
            } else {
                adapter.showFootView();
            }
            return;
        }
        // Follow results use the same append path as fans and differ only in the empty-state text.
        showEmptyLayout(R.string.personal_center_f3_empty_follow, false);
        if (adapter == null) {
            return;
        }
        final int firstRow = adapter.getItems().size();
        adapter.getItems().addAll(entity.data);
        adapter.notifyItemRangeInserted(firstRow, adapter.getItems().size() - firstRow);
    }

    @WithTryCatchRuntime
    @Override
    public void onFollowFailure(int errorCode, String errorMessage, boolean needRefresh) {
        // Like the fans case, a failed load-more leaves the list unchanged.
        if (needRefresh) {
            showEmptyLayout(R.string.personal_center_f3_empty_follow, true);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onFantuanSuccess(FantuanItemEntity entity, boolean needRefresh) {
        // Fantuan rows sit one level deeper, under data.list, and each level is checked for null
        // before use.
        if (entity == null || entity.data == null || entity.data.list == null || entity.data.list.size() <= 0) {
            if (needRefresh) {
                showEmptyLayout(R.string.personal_center_f3_empty_fantuan, true);
            } else {
                adapter.showFootView();
            }
            return;
        }
        showEmptyLayout(R.string.personal_center_f3_empty_fantuan, false);
        if (adapter == null) {
            return;
        }
        final int firstRow = adapter.getItems().size();
        // The appended rows come from data.list, not from data.
        adapter.getItems().addAll(entity.data.list);
        adapter.notifyItemRangeInserted(firstRow, adapter.getItems().size() - firstRow);
    }

    @Override
    public void onFantuanFailure(int errorCode, String errorMessage, boolean needRefresh) {
        if (needRefresh) {
            showEmptyLayout(R.string.personal_center_f3_empty_fantuan, true);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onAddOrRemoveFollowSuccess(String uid, int position, boolean added) {
        // Tries the stored position first. If that row is null or now holds another uid, because
        // rows shifted after the request (for example an event removed one), it falls back to a
        // scan by uid.
        List<FansFollowFantuanBaseBean> beans = adapter.getItems();
        if (beans == null) {
            return;
        }
        if (beans.get(position) == null || !beans.get(position).uid.equals(uid)) {
            // the position no longer holds this user, look the item up by uid
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).uid != null && beans.get(i).uid.equals(uid)) {
                    beans.get(i).isFollowed = added ? 1 : 0;
                    // A follow only updates the flag and shows a toast. An unfollow removes the
                    // row only on the viewer's own follow list, and notifyItemRemoved is issued
                    // before the bean leaves the list.
                    if (added) {
                        ToastUtils.show(com.rallerel.player.R.string.follow_btn_check);
                        adapter.notifyItemChanged(i);
                    } else {
                        ToastUtils.show(com.rallerel.player.R.string.follow_mgr_toast_unfollow_success);
                        if(isSelf && listType == 4097){
                            adapter.notifyItemRemoved(i);
                            beans.remove(i);
                        }else{
                            adapter.notifyItemChanged(i);
                        }
                    }
                    break;
                }
            }
        } else {
            // The fast path applies the same rules as the scan, using the stored position
            // directly.
            beans.get(position).isFollowed = added ? 1 : 0;
            if (added) {
                ToastUtils.show(com.rallerel.player.R.string.follow_btn_check);
                adapter.notifyItemChanged(position);
            } else {
                ToastUtils.show(com.rallerel.player.R.string.follow_mgr_toast_unfollow_success);
                if(isSelf && listType == 4097){
                    adapter.notifyItemRemoved(position);
                    beans.remove(position);
                }else{
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onAddOrRemoveFantuanSuccess(String uid, int position, boolean join) {
        // Same position-then-uid lookup as onAddOrRemoveFollowSuccess, with join or quit toasts.
        List<FansFollowFantuanBaseBean> beans = adapter.getItems();
        if (beans == null) {
            return;
        }
        if (beans.get(position) == null || !beans.get(position).uid.equals(uid)) {
            // the position no longer holds this user, look the item up by uid
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).uid != null && beans.get(i).uid.equals(uid)) {
                    beans.get(i).isFollowed = join ? 1 : 0;
                    if (join) {
                        ToastUtils.show(R.string.personal_center_join_fantuan);
                        adapter.notifyItemChanged(i);
                    } else {
                        ToastUtils.show(R.string.personal_center_quit_fantuan2);
                        // A quit removes the row on any list of the viewer's own page; unlike the
                        // follow case, listType is not checked.
                        if(isSelf){
                            adapter.notifyItemRemoved(i);
                            beans.remove(i);
                        }else{
                            adapter.notifyItemChanged(i);
                        }
                    }
                    break;
                }
            }
        } else {
            beans.get(position).isFollowed = join ? 1 : 0;
            if (join) {
                ToastUtils.show(R.string.personal_center_join_fantuan);
                adapter.notifyItemChanged(position);
            } else {
                ToastUtils.show(R.string.personal_center_quit_fantuan2);
                if(isSelf){
                    adapter.notifyItemRemoved(position);
                    beans.remove(position);
                }else{
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Failures are ignored, so the row keeps its previous state and no message is shown.
     */
    @Override
    public void onAddOrRemoveFollowFailure(String uid, int position, boolean added) {
    }

    /**
     * Same as the follow failure: the row stays unchanged.
     */
    @Override
    public void onAddOrRemoveFantuanFailure(String uid, int position, boolean join) {

    }

    /**
     * Row actions the adapter raises; each carries the row's uid and its adapter position.
     */
    public interface FansAdapterListener {
        void addOrRemoveFollow(String uid, int position, boolean add);

        void joinOrQuitFantuan(String uid, int position, boolean join);

        void openHomepage(String uid, int position);
    }

    /**
     * Holds the fragment through a WeakReference so the adapter does not keep it alive; each
     * method returns silently once the fragment is collected.
     */
    static class InnerAdapterCallback implements FansAdapterListener {

        private WeakReference<FansFollowFantuanFragment> fragmentRef;

        public InnerAdapterCallback(FansFollowFantuanFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @WithTryCatchRuntime
        @Override
        public void addOrRemoveFollow(String uid, int position, boolean add) {
            if (fragmentRef.get() == null) {
                return;
            }
            FansFollowFantuanFragment fragment = fragmentRef.get();
            // Both must exist, since the action either calls the presenter or reads the adapter's
            // rows.
            if (fragment.presenter == null || fragment.adapter == null) {
                return;
            }
            // Logged-out users get the login screen and the action is dropped. Adding goes
            // straight to the presenter, while removing first saves the row and position and asks
            // for confirmation.
            if (UserManager.isLogin()) {
                if (add) {
                    fragment.presenter.addOrRemoveFollow(uid, position, add);
                } else {
                    fragment.selectedItem = fragment.adapter.getItems().get(position);
                    fragment.selectedPosition = position;
                    fragment.showQuitDialog();
                }
            } else {
                LoginEntry.showDefaultLogin();
            }
        }

        @WithTryCatchRuntime
        @Override
        public void joinOrQuitFantuan(String uid, int position, boolean join) {
            if (fragmentRef.get() == null) {
                return;
            }
            FansFollowFantuanFragment fragment = fragmentRef.get();
            if (fragment.presenter == null || fragment.adapter == null) {
                return;
            }
            // Same login gate. Joining calls the presenter directly; quitting opens the shared
            // quit dialog, whose confirmation goes through confirmQuit.
            if (UserManager.isLogin()) {
                if (join) {
                    fragment.presenter.joinOrQuitFantuan(uid, position, join);
                } else {
                    fragment.selectedItem = fragment.adapter.getItems().get(position);
                    fragment.selectedPosition = position;
                    fragment.showQuitDialog();
                }
            } else {
                LoginEntry.showDefaultLogin();
            }
        }

        @Override
        public void openHomepage(String uid, int position) {
            if (fragmentRef.get() == null) {
                return;
            }
            FansFollowFantuanFragment fragment = fragmentRef.get();
            // Forwards uid and the row position, with the fixed arguments "" and 0.
            FantuanUserHomepageActivity.startHomepageWithTab(fragment.getContext(), uid, position, "", 0);
        }
    }
}
