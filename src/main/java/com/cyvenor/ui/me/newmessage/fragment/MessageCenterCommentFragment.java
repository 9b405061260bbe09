/*
 * Shows a pull-to-refresh, load-more list of comment or praise messages and reports user actions
 * from it to MessageCenterClickEvent. The fragment loads nothing itself: every data request goes
 * out through MessageActionListener.onLoadData, and the host hands results back through
 * notifyDataSetChange(boolean, List), which fills the comments list and notifies the adapter.
 * messageBean, set by setMessageBean, picks reportComment (type "1") or reportPraise (type "2")
 * for item-click and clear reports, and without it those reports are skipped. The settings
 * callbacks choose the report by their own type argument instead. setListener must be called
 * before initialization, or the first load and onInitialized never fire.
 */
package com.cyvenor.ui.me.newmessage.fragment;

import com.rallerel.imgo.base.BaseFragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.mpdt.util.LogReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.me.newmessage.MessageCenterClickEvent;
import com.cyvenor.ui.me.newmessage.adapter.CommentOrPraiseAdapter;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论点赞列表
 */
public class MessageCenterCommentFragment extends BaseFragment2 {
    //评论/点赞列表数据
    public List<MessageCenterCommentListEntity.DataBean.MessageListBean> comments = new ArrayList<>();
    /**
     * Created in onInitializeUI over the comments list, so it is null before the UI is set up;
     * notifyDataSetChange() checks for that and then does nothing.
     */
    public CommentOrPraiseAdapter adapter;
    /**
     * Bound by ButterKnife in onCreateView, and stays null if the inflated root view is null.
     */
    @BindView(R.id.ptrFrameLayout)
    public CusPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.player.R.id.recyclerView)
    public MGRecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    /**
     * Message-center entry this list belongs to; messageType "1" routes item-click and clear
     * reports to reportComment, "2" to reportPraise, and any other value sends none.
     */
    private MessageCenterNewMessageEntity.DataBean.MessageListBean messageBean;
    /**
     * Receives load requests and item actions; it may be null, and every call site checks it
     * before use.
     */
    public MessageActionListener listener;

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Layout inflated for this fragment; it must contain the ptrFrameLayout, recyclerView and
     * rl_empty ids bound above.
     */
    @Override protected int obtainLayoutResourceId() {return R.layout.fragment_newmessage_comment;}

    /**
     * Requests the first page as a refresh (true), then signals onInitialized, in that order; with
     * no listener set beforehand nothing loads until the user pulls to refresh.
     */
    @Override protected void onInitializeData(@Nullable Bundle savedData) {
        super.onInitializeData(savedData);
        if(listener!=null) {
            listener.onLoadData(true);
            listener.onInitialized();
        }
    }

    @Override
    public void clearMessage(){
        // Returns early when detached, so no adapter or context work runs on a fragment without a
        // host.
        if(isFragmentDetached()){
            return;
        }
        if(comments!=null){
            comments.clear();
            adapter.notifyDataSetChanged();
        }
        // The report comes after the local clear, so the count passed is the size of the
        // just-emptied list, 0.
        if(messageBean==null) return;
        switch (messageBean.messageType){
            case "1":
                MessageCenterClickEvent.getInstance(getContext()).reportComment("20",
                        "1",comments.size());
                break;
            case "2":
                MessageCenterClickEvent.getInstance(getContext()).reportPraise("20",
                        "1",comments.size());
                break;
        }
    }


    /**
     * Later item-click and clear reports follow whichever entry was set last; before any call
     * those reports are skipped.
     */
    public void setMessageBean(MessageCenterNewMessageEntity.DataBean.MessageListBean messageBean) {
        this.messageBean = messageBean;
    }

    @Override protected void onInitializeUI(View rootView, @Nullable Bundle savedData) {
        super.onInitializeUI(rootView, savedData);
        // Pull-to-refresh reloads from the first page through onLoadData(true); results arrive
        // later via notifyDataSetChange, which also ends the refresh animation.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                if(listener!=null) {
                    listener.onLoadData(true);
                }
            }
            // Lets the pull start only when the content cannot scroll further up, so a drag in the
            // middle of the list scrolls instead of refreshing.
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Built over the fragment's comments list, which notifyDataSetChange and clearMessage
        // change in place before each notify call.
        adapter = new CommentOrPraiseAdapter(context,comments);
        // The callback's messageBean parameter is the clicked list item and shadows the field; the
        // qualified MessageCenterCommentFragment.this.messageBean is the fragment's entry. Each
        // action is reported first, then forwarded to the listener.
        adapter.setOnItemClickListener(new CommentOrPraiseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int action,MessageCenterCommentListEntity.DataBean.MessageListBean messageBean) {
                switch (action){
                    // Action 0 needs the entry set, but picks its code from the clicked item's
                    // isPraise flag rather than from messageType, and always uses reportComment.
                    case 0:
                        if(MessageCenterCommentFragment.this.messageBean==null) break;
                        if(messageBean.isPraise) {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("14",
                                    "",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("13",
                                    "",comments.size());
                        }
                        break;
                    // Actions 1 to 3 each map to one code and route by messageType; for example
                    // action 2 with type "2" calls reportPraise("11", "", size). Other action
                    // values report nothing.
                    case 1:
                        if(MessageCenterCommentFragment.this.messageBean==null) break;
                        switch (MessageCenterCommentFragment.this.messageBean.messageType){
                            case "1":
                                MessageCenterClickEvent.getInstance(getContext()).reportComment("10",
                                        "",comments.size());
                                break;
                            case "2":
                                MessageCenterClickEvent.getInstance(getContext()).reportPraise("10",
                                        "",comments.size());
                                break;
                        }
                        break;
                    case 2:
                        if(MessageCenterCommentFragment.this.messageBean==null) break;
                        switch (MessageCenterCommentFragment.this.messageBean.messageType){
                            case "1":
                                MessageCenterClickEvent.getInstance(getContext()).reportComment("11",
                                        "",comments.size());
                                break;
                            case "2":
                                MessageCenterClickEvent.getInstance(getContext()).reportPraise("11",
                                        "",comments.size());
                                break;
                        }
                        break;
                    case 3:
                        if(MessageCenterCommentFragment.this.messageBean==null) break;
                        switch (MessageCenterCommentFragment.this.messageBean.messageType){
                            case "1":
                                MessageCenterClickEvent.getInstance(getContext()).reportComment("12",
                                        "",comments.size());
                                break;
                            case "2":
                                MessageCenterClickEvent.getInstance(getContext()).reportPraise("12",
                                        "",comments.size());
                                break;
                        }
                        break;
                }
                // Forwarded even when no report was sent, so the host sees every action whether or
                // not messageBean is set.
                if(listener!=null) {
                    listener.onItemAction(position,action,messageBean);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Only onLoadMore adds behaviour, asking the listener for the next page with
        // onLoadData(false); the other overrides defer to MGRecyclerView's own handling.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {

            @Override
            public boolean canLoadMore() {return super.canLoadMore();}

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if(listener!=null) {
                    listener.onLoadData(false);
                }
            }

            @Override
            public void onLoadEnd() {
                super.onLoadEnd();
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                super.onLoadMoreAntepenultimate();
            }

        });
    }

    @Override
    @WithTryCatchRuntime
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * Redraws the whole list from the current comments without changing them; skipped when
     * detached or before the adapter exists.
     */
    @WithTryCatchRuntime
    public void notifyDataSetChange(){
        if(isFragmentDetached()){
            return;
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    //将数据添加到列表 isrefresh为true表示下拉刷新，否则为加载更多
    @WithTryCatchRuntime
    public void notifyDataSetChange(boolean isrefresh,List<MessageCenterCommentListEntity.DataBean.MessageListBean> messages) {
        // Detached fragments ignore results entirely, including the refresh-complete call.
        if(isFragmentDetached()){
            return;
        }
        //结束刷新
        if(mPtrFrameLayout!=null){ mPtrFrameLayout.refreshComplete();}
        //刷新如果返回数据为空，则提示
        if(isrefresh&&(messages==null||messages.isEmpty())){
            // An empty or null refresh result drops the old rows, shows the empty view and sends a
            // log report, then stops.
            comments.clear();
            adapter.notifyDataSetChanged();
            rl_empty.setVisibility(View.VISIBLE);
            LogReporter.report("消息中心数据为空",LogReporter.defaultParams());
            return;
        }
        // Reached by a non-empty refresh or by any load-more result; a null load-more page returns
        // here after only the refresh animation was stopped.
        if(messages == null) return;
        // Any non-null result reaching this point hides the empty view, even an empty load-more
        // page.
        rl_empty.setVisibility(View.GONE);
        //更新界面
        if(isrefresh){
            comments.clear();
            comments.addAll(messages);
            adapter.notifyDataSetChanged();
        }else{
            // Appends after the existing rows and notifies just that range: with 20 rows and a
            // 10-item page, starIndex is 20 and rows 20 to 29 are inserted.
            int starIndex = comments.size();
            comments.addAll(messages);
            adapter.notifyItemRangeInserted(starIndex,messages.size());
        }
    }

    /*点击了设置*/
    @Override
    @WithTryCatchRuntime
    public void showSetting(String type) {
        // Code "1" goes to reportComment for type "1" and to reportPraise for type "2"; other
        // types get only the base behaviour.
        super.showSetting(type);
        switch (type){
            case "1":
                MessageCenterClickEvent.getInstance(getContext()).reportComment("1",
                        "",comments.size());
                break;
            case "2":
                MessageCenterClickEvent.getInstance(getContext()).reportPraise("1",
                        "",comments.size());
                break;
        }
    }

    /*开启/关闭消息通知 成功*/
    @Override
    @WithTryCatchRuntime
    public void setNotifySuccess(String type,int selectIndex,int openType){
        // The code comes from selectIndex and openType: index 1 gives "4" when openType is 0, else
        // "3"; index 2 gives "5" or "2"; index 3 gives "8" or "7". The second argument is "1" here
        // and "2" in setNotifyFailed. For example type "2", index 2, openType 1 calls
        // reportPraise("2", "1", size). Other indexes or types report nothing.
        super.setNotifySuccess(type, selectIndex, openType);
        switch (type){
            case "1":
                switch (selectIndex){
                    case 1:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("4",
                                    "1",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("3",
                                    "1",comments.size());
                        }
                        break;
                    case 2:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("5",
                                    "1",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("2",
                                    "1",comments.size());
                        }
                        break;
                    case 3:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("8",
                                    "1",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("7",
                                    "1",comments.size());
                        }
                        break;
                }
                break;
            case "2":
                switch (selectIndex){
                    case 1:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("4",
                                    "1",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("3",
                                    "1",comments.size());
                        }
                        break;
                    case 2:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("5",
                                    "1",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("2",
                                    "1",comments.size());
                        }
                        break;
                    case 3:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("8",
                                    "1",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("7",
                                    "1",comments.size());
                        }
                        break;
                }
                break;
        }
    }

    /*开启/关闭消息通知 失败*/
    @Override
    @WithTryCatchRuntime
    public void setNotifyFailed(String type,int selectIndex,int openType){
        // Uses the same code table as setNotifySuccess with second argument "2"; for example type
        // "1", index 3, openType 0 calls reportComment("8", "2", size).
        super.setNotifyFailed(type, selectIndex, openType);
        switch (type){
            case "1":
                switch (selectIndex){
                    case 1:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("4",
                                    "2",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("3",
                                    "2",comments.size());
                        }
                        break;
                    case 2:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("5",
                                    "2",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("2",
                                    "2",comments.size());
                        }
                        break;
                    case 3:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("8",
                                    "2",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportComment("7",
                                    "2",comments.size());
                        }
                        break;
                }
                break;
            case "2":
                switch (selectIndex){
                    case 1:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("4",
                                    "2",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("3",
                                    "2",comments.size());
                        }
                        break;
                    case 2:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("5",
                                    "2",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("2",
                                    "2",comments.size());
                        }
                        break;
                    case 3:
                        if(openType==0){
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("8",
                                    "2",comments.size());
                        } else {
                            MessageCenterClickEvent.getInstance(getContext()).reportPraise("7",
                                    "2",comments.size());
                        }
                        break;
                }
                break;
        }

    }

    /*点击了关闭设置*/
    @Override
    @WithTryCatchRuntime
    public void hideSetting(String type){
        // Reports code "9" routed by the type argument, after the base handling.
        super.hideSetting(type);
        //switch 点击上报
        switch (type){
            case "1":
                MessageCenterClickEvent.getInstance(getContext()).reportComment("9",
                        "",comments.size());
                break;
            case "2":
                MessageCenterClickEvent.getInstance(getContext()).reportPraise("9",
                        "",comments.size());
                break;
        }
    }

    /**
     * Unlike clearMessage, the list is left as it is, so the reported count is the current number
     * of rows; routing and the skip on a null entry match clearMessage.
     */
    @Override
    @WithTryCatchRuntime
    public void clearMessageFailed() {
        super.clearMessageFailed();
        if(messageBean==null) return;
        switch (messageBean.messageType){
            case "1":
                MessageCenterClickEvent.getInstance(getContext()).reportComment("20",
                        "2",comments.size());
                break;
            case "2":
                MessageCenterClickEvent.getInstance(getContext()).reportPraise("20",
                        "2",comments.size());
                break;
        }
    }

    /**
     * Implemented by the host that owns the data: onLoadData(true) means reload from the start,
     * false means fetch the next page, and either answer comes back through
     * notifyDataSetChange(boolean, List).
     */
    public interface MessageActionListener {
        void onItemAction(int position,int action, MessageCenterCommentListEntity.DataBean.MessageListBean messageBean);
        void onLoadData(boolean isLoadNew);
        void onInitialized();
    }
}
