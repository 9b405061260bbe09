/*
 * Shows one tab of UserCollectItem entries as a paged, pull-to-refresh list with an optional
 * multi-select edit mode. Most methods build an AspectJ JoinPoint and hand a closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, while the working logic sits in a matching static
 * ...Body method that receives the fragment as self. Setup runs in a fixed order: onInitializeUI
 * finds the views and builds the adapter, onInitializeData creates the presenter and posts message
 * 1, and the handler for that message starts a refresh. Refresh and load more ask the presenter
 * for a page through requestCollectData, and the CollectListView callbacks hideLoading and
 * resetLoginData or resetUnLoginData end the indicator and fill the adapter. The loading flag and
 * pageNo are shared by these paths, and each edit, selection or data change is reported to the
 * CollectTabsView callback.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.playcommonbus.AppResources;
import com.rallerel.oversea.playcommonbus.bean.CollectListForLoggedEntity;
import com.rallerel.oversea.playcommonbus.bean.CollectListForUnLoggedEntity;
import com.rallerel.oversea.playcommonbus.presenter.MeCollectContentPresenter;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.collect2.CollectListView;
import app.collect2.CollectTabsView;

import app.core.FieldOrder;

import org.aspectj.lang.JoinPoint;

import app.collect.ui.CollectLoggedInvoker;
import app.collect.ui.CollectRemoveInvoker;
import app.collect.ui.CollectUnloggedInvoker;
import collect.FinishRefreshClosure;
import collect.GetAdapterClosure;
import collect.GetListOfSelectedClosure;
import collect.HasContentClosure;
import collect.HideEmptyViewClosure;
import collect.HideLoadingClosure;
import collect.InitViewClosure;
import collect.LoadMoreBeginClosure;
import collect.MeCollectContentAdapter;
import collect.NewInstanceClosure;
import collect.OnDestroyViewClosure;
import collect.OnHandleMessageClosure;
import collect.OnInitializeDataClosure;
import collect.OnInitializeUiClosure;
import collect.RefreshBeginClosure;
import collect.RefreshViewClosure;
import collect.RemoveSelectedClosure;
import collect.RequestCollectDataClosure;
import collect.ResetClosure;
import collect.SetCollectViewClosure;
import collect.ShowEmptyViewClosure;
import collect.SwitchSelectedAllClosure;
import collect.WhenShowMeClosure;

import joinpoints.JoinPointFactory;
import conversions.ArgConverter;

public class MeCollectContentFragment extends RootFragment implements CollectListView {
    /**
     * Page size sent with every request. With a server total of 45, page 1 asks for 30 rows and
     * page 2 for the rest, after which the count check in load more stops paging.
     */
    public static final int PAGE_SIZE = 30;

    public static final class ListSource {
        public static final byte LOGGED = 1;
        public static final byte UNLOGGED = 2;
    }

    /**
     * Tab kind. It is read when onInitializeUI builds the adapter, so setCollectType has to run
     * before the view is created to reach the adapter. It is also sent with every request and
     * every selection notice.
     */
    @FieldOrder public int collectType;
    /**
     * Last page the presenter accepted a request for. It starts at 1 and is set back to 1 by
     * refresh and by reset. It advances only after a load-more request is accepted, and it steps
     * back by one when a logged-in page arrives empty.
     */
    @FieldOrder public int pageNo = 1;

    public MGRefreshLayout refreshLayout;
    public MGRecyclerView recyclerView;
    /**
     * True while a request is out. It is set when requestCollectData succeeds and cleared by
     * finishRefresh, finishLoadMore, stopLoadMore and reset, so a second pull cannot start an
     * overlapping request.
     */
    @FieldOrder public boolean loading;
    /**
     * Text put into the empty-state message format in onInitializeUI. Null or empty leaves the
     * description blank.
     */
    @FieldOrder public String emptyHint;

    public TextView descView;
    /**
     * Null until onInitializeUI runs, which is why most methods below check it before use.
     */
    public MeCollectContentAdapter adapter;
    /**
     * Created in onInitializeData and dropped by reset when the view is destroyed. While it is
     * null, requestCollectData returns false and no page is requested.
     */
    public MeCollectContentPresenter presenter;

    public View emptyView;
    /**
     * Picks which request variant the presenter runs. RefreshListener also reads it to decide
     * whether load more is passed on at all.
     */
    public boolean loggedIn;
    /**
     * Receives notifySelectedItems with type, edit flag, select-all flag and selected items after
     * edit, selection and data changes.
     */
    public CollectTabsView collectCallback;
    /**
     * Server total taken from the logged-in response; in this file no other path assigns it. While
     * it is 0 the count check in load more is skipped.
     */
    public int totalCount;
    public boolean editing;
    public boolean allSelected;

    public void setCollectType(int type){
        this.collectType = type;
    }

    public void setLoggedIn(boolean loggedIn){
        this.loggedIn = loggedIn;
    }

    public void setAllSelected(boolean allSelected){
        this.allSelected = allSelected;
    }

    public void setEmptyHint(String emptyHint){
        this.emptyHint = emptyHint;
    }

    public boolean isAllSelected(){
        return allSelected;
    }

    public int getCollectType(){
        return this.collectType;
    }

    public boolean isEditing(){
        return editing;
    }

    @Override
    public final int obtainLayoutResourceId() {
        return AppResources.LayoutResources.fragment_me_collect_content;
    }

    /**
     * One static part for each wrapped method. They are built once in the static block below,
     * shared by all instances, and handed to JoinPointFactory whenever that method runs.
     */
    public static JoinPoint.StaticPart newInstanceJoinPoint;
    public static JoinPoint.StaticPart setEditingJoinPoint;
    public static JoinPoint.StaticPart setCollectViewJoinPoint;
    public static JoinPoint.StaticPart whenShowMeJoinPoint;
    public static JoinPoint.StaticPart switchSelectedAllJoinPoint;
    public static JoinPoint.StaticPart onInitializeUIJoinPoint;
    public static JoinPoint.StaticPart initViewJoinPoint;
    public static JoinPoint.StaticPart onInitializeDataJoinPoint;
    public static JoinPoint.StaticPart onHandleMessageJoinPoint;
    public static JoinPoint.StaticPart onDestroyViewJoinPoint;
    public static JoinPoint.StaticPart getListOfSelectedJoinPoint;
    public static JoinPoint.StaticPart removeSelectedJoinPoint;
    public static JoinPoint.StaticPart onPtrFrameRefreshBeginJoinPoint;
    public static JoinPoint.StaticPart finishRefreshJoinPoint;
    public static JoinPoint.StaticPart onPtrFrameLoadmoreBeginJoinPoint;
    public static JoinPoint.StaticPart requestCollectDataJoinPoint;
    public static JoinPoint.StaticPart resetJoinPoint;
    public static JoinPoint.StaticPart hideLoadingJoinPoint;
    public static JoinPoint.StaticPart showEmptyViewJoinPoint;
    public static JoinPoint.StaticPart hideEmptyViewJoinPoint;
    public static JoinPoint.StaticPart resetLoginDataJoinPoint;
    public static JoinPoint.StaticPart resetUnLoginDataJoinPoint;
    public static JoinPoint.StaticPart hasContentJoinPoint;
    public static JoinPoint.StaticPart getAdapterJoinPoint;
    public static JoinPoint.StaticPart refreshViewJoinPoint;

    static {
        // Each static part pairs the kind "method-execution" with a signature made of modifiers,
        // method name, declaring type, parameter types and names separated by colons, and the
        // return type.
        final JoinPointFactory factory = new JoinPointFactory("MeCollectContentFragment.java", MeCollectContentFragment.class);
        newInstanceJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("9", "newInstance",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment", "android.os.Bundle", "bundle",
                        "", "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment"), 42);
        setEditingJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","setEditing",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "boolean","edit",
                        "","void"),
                110);
        getListOfSelectedJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","getListOfSelected",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","java.util.List"),
                271);
        removeSelectedJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","removeSelected",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","boolean"),
                288);
        onPtrFrameRefreshBeginJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("4","onPtrFrameRefreshBegin",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","boolean"),
                302);
        finishRefreshJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("4","finishRefresh",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","void"),
                318);
        onPtrFrameLoadmoreBeginJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","onPtrFrameLoadmoreBegin",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","boolean"),
                340);
        requestCollectDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2","requestCollectData",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "boolean:int","isLogin:pageNo",
                        "","boolean"),
                357);
        resetJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2","reset",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","void"),
                362);

        hideLoadingJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","hideLoading",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "boolean:boolean","isLoadMore:isEmpty",
                        "","void"),
                376);
        showEmptyViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","showEmptyView",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","void"),
                390);
        hideEmptyViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","hideEmptyView",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","void"),
                398);
        setCollectViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","setCollectView",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "com.rallerel.oversea.playcommonbus.callback.MeCollectView","collectView",
                        "","void"),
                130);
        resetLoginDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","resetLoginData",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "boolean:com.rallerel.oversea.playcommonbus.bean.CollectListForLoggedEntity",
                        "isLoadMore:entity",
                        "","void"),
                406);
        resetUnLoginDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","resetUnLoginData",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "boolean:com.rallerel.oversea.playcommonbus.bean.CollectListForUnLoggedEntity",
                        "isLoadMore:entity",
                        "","void"),
                451);

        hasContentJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","hasContent","com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","","","boolean"),
                485);
        getAdapterJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1","getAdapter",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "","",
                        "","com.rallerel.oversea.playcommonbus.ui.MeCollectContentAdapter"),
                495);

        refreshViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "refreshView",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "", "", "", "void"), 501);
        whenShowMeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "whenShowMe",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment", "", "", "", "void"), 135);
        switchSelectedAllJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "switchSelectedAll",
                        "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment", "", "", "", "void"), 142);
        onInitializeUIJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("4", "onInitializeUI", "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "",
                        "void"), 160);
        initViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "initView", "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "android.view.View", "view", "", "void"), 222);
        onInitializeDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("4", "onInitializeData", "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 231);
        onHandleMessageJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("4", "onHandleMessage", "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment",
                        "android.os.Message", "msg", "", "void"), 239);
        onDestroyViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "onDestroyView", "com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment", "", "", "", "void"), 253);
    }

    /**
     * Factory entry point that runs inside the try-catch aspect and casts the closure's result
     * back to the fragment. createInstance below holds the plain construction.
     */
    @WithTryCatchRuntime
    public static MeCollectContentFragment newInstance(Bundle bundle) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(newInstanceJoinPoint, null,null,bundle);
            return (MeCollectContentFragment)LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NewInstanceClosure(new Object[]{bundle, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The bundle becomes the fragment arguments unchanged. The joinPoint parameter is not read.
     */
    public static final MeCollectContentFragment createInstance(Bundle bundle, JoinPoint joinPoint){
        MeCollectContentFragment f = new MeCollectContentFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Stores the tabs callback and nothing more. No notice is sent until a later edit, selection
     * or data event.
     */
    @WithTryCatchRuntime
    public void setCollectView(@NonNull CollectTabsView collectView) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setCollectViewJoinPoint, this,this,collectView);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetCollectViewClosure(new Object[]{this, collectView, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void setCollectViewBody(MeCollectContentFragment self, CollectTabsView collectView, JoinPoint jp){
        self.collectCallback = collectView;
    }

    @WithTryCatchRuntime
    public void whenShowMe() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(whenShowMeJoinPoint, this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WhenShowMeClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends the current edit state, select-all flag and selection to the tabs callback when the
     * page is shown. This is skipped while the callback or the adapter is still missing.
     */
    public static final void whenShowMeBody(MeCollectContentFragment self,JoinPoint jp){
        if(self.collectCallback != null && self.adapter != null){
            self.collectCallback.notifySelectedItems(self.collectType,self.editing,self.allSelected,self.adapter.getSelectedItems());
        }
    }

    /**
     * 表示全不选或全选
     */
    @WithTryCatchRuntime
    public void switchSelectedAll() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(switchSelectedAllJoinPoint,this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SwitchSelectedAllClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Toggles between all and none. With 30 rows and 30 selected, the counts match and
     * selectAll(false) clears them. With 12 of 30 selected, selectAll(true) marks every row.
     */
    public static final void switchSelectedAllBody(MeCollectContentFragment self,JoinPoint jp){
        if(null == self.adapter){
            return ;
        }
        self.adapter.selectAll(self.adapter.getSelectedCount() != self.adapter.getItemCount());
        self.adapter.notifyDataSetChanged();
        // The allSelected field is passed as it stands; the toggle above does not change it.
        if(self.collectCallback != null){
            self.collectCallback.notifySelectedItems(self.collectType,self.editing,self.allSelected ,self.adapter.getSelectedItems());
        }
    }

    /**
     * Static accessor for the loggedIn flag, read by RefreshListener before it forwards load more.
     */
    public static boolean isLoggedIn(MeCollectContentFragment self){
        return self.loggedIn;
    }
    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(onInitializeUIJoinPoint,this,this,contentView,savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeUiClosure(new Object[]{this, contentView, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters here: the parent setup runs first, then the view lookups, then the listeners,
     * layout manager and adapter that depend on those views.
     */
    public static final void onInitializeUIBody(MeCollectContentFragment self, View contentView, @Nullable Bundle savedInstanceState, JoinPoint joinPoint) throws Throwable {
        self.super$onInitializeUI(contentView,savedInstanceState);
        // Must come before the lines below, because emptyView, refreshLayout and recyclerView stay
        // null until initView looks them up.
        self.initView(contentView);
        // Tapping the empty state starts a fresh page-1 request through the same path as a pull.
        self.emptyView.setOnClickListener(v-> self.onPtrFrameRefreshBegin());
        self.refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(self));
        // Vertical linear list that uses the library's wrapper around LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(self.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        self.recyclerView.setLayoutManager(layoutManager);

        // The adapter is built here with the current collectType. Any editing value set before the
        // view existed is applied to it right away.
        self.adapter = new MeCollectContentAdapter(self.getContext(), self.collectType);
        self.adapter.setEditMode(self.editing);
        self.recyclerView.setAdapter(self.adapter);
        // The first listener routes to onItemClick and the second to onItemLongClick. Both act
        // only through the adapter's current selection.
        self.adapter.setItemClickListener((v, position) -> self.onItemClick(v,position));
        self.adapter.setOnItemClickListener((v,position)-> self.onItemLongClick(v,position));

        // A non-empty hint fills the format string of the empty-tab resource. Otherwise the text
        // is cleared so no stale message remains.
        if(!TextUtils.isEmpty(self.emptyHint)){
            self.descView.setText(String.format(self.getString(AppResources.StringResources.me_collect_tab_empty),self.emptyHint));
        }else{
            self.descView.setText("");
        }
    }

    /**
     * Outside edit mode this does nothing. In edit mode it only republishes the adapter's current
     * selection to the tabs callback.
     */
    public final void onItemLongClick(View itemView, int position){
        if(null == adapter){
            return;
        }
        if(editing){
            if(collectCallback != null){
                collectCallback.notifySelectedItems(collectType,editing,allSelected ,adapter.getSelectedItems());
            }
        }
    }

    /**
     * In edit mode a tap only reports the selection. Otherwise the presenter handles the tap with
     * the host activity and the item at that adapter position.
     */
    private void onItemClick(View itemView, int position) {
        if(null == adapter){
            return;
        }
        if(editing){
            if(collectCallback != null){
                collectCallback.notifySelectedItems(collectType,editing,allSelected ,adapter.getSelectedItems());
            }
        }else if(null != presenter){
            presenter.onItemClicked(getActivity(),adapter.getItem(position));
        }
    }

    /**
     * Private wrapper. Unlike the public ones it has no catch, so any Throwable leaves through its
     * throws clause.
     */
    @WithTryCatchRuntime
    private void initView(View view) throws Throwable {
        final JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initViewJoinPoint, this,this,view);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitViewClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Binds the four views by id. Any id missing from the layout leaves its field null, and later
     * null checks on emptyView and refreshLayout then skip their work.
     */
    public static final void initViewBody(MeCollectContentFragment self, View view, JoinPoint jp){
        self.emptyView = view.findViewById(AppResources.IdResources.emptyLayout);
        self.descView = view.findViewById(AppResources.IdResources.tvDesc);
        self.recyclerView = view.findViewById(AppResources.IdResources.rvList);
        self.refreshLayout = view.findViewById(AppResources.IdResources.ptrFrameLayout);
    }

    /**
     * 设置编辑模式，没有数据时可能不生效
     */
    @WithTryCatchRuntime
    public void setEditing(boolean editing) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setEditingJoinPoint, this,this,ArgConverter.booleanObject(editing));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectRemoveInvoker(new Object[]{this, ArgConverter.booleanObject(editing), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Applies edit mode to the adapter, clears every selection and reports the new state. With no
     * adapter, only the callback is told.
     */
    public static final void  setEditingBody(MeCollectContentFragment self, boolean editing,JoinPoint jsp){
        // The field is set before the empty-list check, so the flag records the request even when
        // the adapter is left unchanged.
        self.editing = editing;
        if(self.adapter != null){
            // Turning edit mode on over an empty list returns before the adapter or the callback
            // hear of it. Turning it off always goes through.
            if (self.adapter.isListEmpty() && self.editing) {
                return;
            }
            self.adapter.setEditMode(self.editing);
            // Every mode change starts from an empty selection.
            self.adapter.selectAll(false);
            self.adapter.notifyDataSetChanged();
            if(self.collectCallback != null){
                self.collectCallback.notifySelectedItems(self.collectType,self.editing,self.allSelected ,self.adapter.getSelectedItems());
            }
        }else{
            if(self.collectCallback != null){
                // No adapter yet, so the callback gets the new flag with a null selection list.
                self.collectCallback.notifySelectedItems(self.collectType,editing,self.allSelected ,null);
            }
        }
    }


    @Nullable
    @WithTryCatchRuntime
    public List<UserCollectItem> getListOfSelected() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(getListOfSelectedJoinPoint, this,this);
            return (List<UserCollectItem>) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetListOfSelectedClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns null while there is no adapter. Otherwise it returns whatever the adapter reports as
     * selected.
     */
    public static final List getListOfSelectedBody(MeCollectContentFragment self, JoinPoint jp){
        List list = null;
        if(self.adapter != null){
            list = self.adapter.getSelectedItems();
        }
        return list;
    }

    @Nullable
    @WithTryCatchRuntime
    public boolean removeSelected() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(removeSelectedJoinPoint, this,this);
            return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RemoveSelectedClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * True only when an adapter exists and reports that it removed rows. The list is redrawn only
     * in that case.
     */
    public static final boolean removeSelectedBody(MeCollectContentFragment self,JoinPoint jp){
        if(null != self.adapter && self.adapter.removeSelectedItems()){
            self.adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public boolean onPtrFrameRefreshBegin(){
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(onPtrFrameRefreshBeginJoinPoint, this,this);
            return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RefreshBeginClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Starts a page-1 reload unless a request is already pending. The return value says whether a
     * request was sent.
     */
    public static final boolean onPtrFrameRefreshBeginBody(MeCollectContentFragment self,JoinPoint jp) throws Throwable {
        if(self.loading){
            // Only the indicator ends; loading stays set until the pending request answers.
            if(self.refreshLayout != null){
                self.refreshLayout.finishRefresh();
            }
            return false;
        }
        // The request goes out first. loading and pageNo change only if the presenter accepted it.
        if(self.requestCollectData(self.loggedIn,1)){
            self.loading = true;
            self.pageNo = 1;
            return true;
        }
        // The request was refused, so the indicator stops and loading is cleared, letting the next
        // pull try again.
        self.finishRefresh();
        return false;
    }

    @WithTryCatchRuntime
    public void finishRefresh() throws Throwable {
        final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(finishRefreshJoinPoint, this,this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FinishRefreshClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Ends the pull indicator if the layout still exists and always clears loading, even after the
     * view is gone.
     */
    public static final void finishRefreshBody(MeCollectContentFragment self,JoinPoint jp){
        if(self.refreshLayout != null){
            self.refreshLayout.finishRefresh();
        }
        self.loading = false;
    }

    @WithTryCatchRuntime
    public boolean onPtrFrameLoadmoreBegin(){
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(onPtrFrameLoadmoreBeginJoinPoint, this,this);
            return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LoadMoreBeginClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Three outcomes. A pending request only ends this indicator. A full list stops paging.
     * Otherwise the next page is requested. Example: totalCount 45 with 30 rows asks for page 2,
     * and with 45 rows stopLoadMore is called instead.
     */
    public static final boolean onPtrFrameLoadmoreBeginBody(MeCollectContentFragment self, JoinPoint jp) throws Throwable {
        if(self.loading){
            if(self.refreshLayout != null){
                self.refreshLayout.finishLoadMore();
            }
        }else if(self.totalCount != 0 && self.adapter != null && self.adapter.getItemCount() >= self.totalCount){
            // Every row the server counted is already in the adapter, so the layout is told there
            // is no more data.
            self.stopLoadMore();
        }else if(self.requestCollectData(self.loggedIn,self.pageNo + 1)){
            self.loading = true;
            self.pageNo ++;
            return true;
        }else{
            // The presenter refused, so the footer switches to the no-more-data state and loading
            // is cleared.
            self.stopLoadMore();
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean requestCollectData(boolean isLogin, int pageNo) throws Throwable {
        final JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(requestCollectDataJoinPoint, this,this,ArgConverter.booleanObject(isLogin),ArgConverter.intObject(pageNo));
        return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RequestCollectDataClosure(new Object[]{this, ArgConverter.booleanObject(isLogin), ArgConverter.intObject(pageNo), joinPoint}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * False when the presenter is gone or declines. Otherwise the presenter is asked for the given
     * page of this tab's type in PAGE_SIZE rows.
     */
    public static final boolean requestCollectDataBody(MeCollectContentFragment self,boolean isLogin, int pageNo, JoinPoint jp) throws Throwable {
        return self.presenter != null && self.presenter.requestCollectWithType(self.getContext(),isLogin ,self.collectType, pageNo,PAGE_SIZE);
    }

    @WithTryCatchRuntime
    private void reset() throws Throwable {
        final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(resetJoinPoint, this,this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ResetClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }
    /**
     * Drops the presenter and rewinds paging, so no request can start until onInitializeData
     * creates a new presenter.
     */
    public static final void resetBody(MeCollectContentFragment self, JoinPoint jp){
        self.presenter = null;
        self.loading = false;
        self.pageNo = 1;
    }

    @Override
    @WithTryCatchRuntime
    public void hideLoading(boolean isLoadMore ,boolean isEmpty ) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(hideLoadingJoinPoint, this,this, ArgConverter.booleanObject(isLoadMore),ArgConverter.booleanObject(isEmpty));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideLoadingClosure(new Object[]{this, ArgConverter.booleanObject(isLoadMore), ArgConverter.booleanObject(isEmpty), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Load more with an empty result marks the end of the data. Load more with rows just ends the
     * footer. A refresh ends the header. Each of these clears loading.
     */
    public static final void hideLoadingBody(MeCollectContentFragment self,boolean isLoadMore ,boolean isEmpty ,JoinPoint jp) throws Throwable {
        if(isLoadMore){
            if(isEmpty){
                self.stopLoadMore();
            }else{
                self.finishLoadMore();
            }
        }else{
            self.finishRefresh();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showEmptyView() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(showEmptyViewJoinPoint, this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowEmptyViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Checks for null because this can be called after onDestroyView has cleared the views.
     */
    public static final void showEmptyViewBody(MeCollectContentFragment self, JoinPoint jp){
        if(self.emptyView != null){
            self.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideEmptyView() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(hideEmptyViewJoinPoint,this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideEmptyViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void hideEmptyViewBody(MeCollectContentFragment self,JoinPoint jp){
        if(self.emptyView != null){
            self.emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Puts the footer in its no-more-data state, so further load-more gestures are not offered
     * until a refresh resets it.
     */
    public final void stopLoadMore() {
        if(refreshLayout != null){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        loading = false;
    }

    /**
     * Ends the footer indicator but leaves load more available for the next page.
     */
    public final void finishLoadMore(){
        if(refreshLayout != null){
            refreshLayout.finishLoadMore();
        }
        loading = false;
    }

    @Override
    @WithTryCatchRuntime
    public void resetLoginData(boolean isLoadMore ,@Nullable CollectListForLoggedEntity entity) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(resetLoginDataJoinPoint, this,this, ArgConverter.booleanObject(isLoadMore),entity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectLoggedInvoker(new Object[]{this, ArgConverter.booleanObject(isLoadMore), entity, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rebuilds the list from a logged-in response. A refresh replaces the rows and load more
     * appends them. The count, the select-all state and the callback are then brought up to date.
     */
    public static final void resetLoggedBody(MeCollectContentFragment self,boolean isLoadMore ,@Nullable CollectListForLoggedEntity entity, JoinPoint jp){
        List<UserCollectItem> items = new ArrayList<>();
        if(entity != null && entity.data != null){
            // The total is updated only when the response carries data. A null entity or data
            // keeps the previous count.
            self.totalCount = entity.data.count;
            if(entity.data.list != null){
                items.addAll(entity.data.list);
            }
        }

        // The decrement runs only when the page is empty, because of the short-circuit. Example:
        // load more raised pageNo to 3 and page 3 came back empty, so pageNo returns to 2 and the
        // next attempt asks for page 3 again. On refresh 1 drops to 0 and is floored back to 1.
        if(items.isEmpty() && (self.pageNo = self.pageNo - 1) < 1){
            self.pageNo = 1;
        }

        if(isLoadMore){
            if(self.adapter != null ){
                // The old rows are put in front, so the merged list keeps existing order with the
                // new page after it. For example, 30 old and 30 new give 60 rows.
                List<UserCollectItem> oldList = self.adapter.copyList();
                if(oldList != null){
                    items.addAll(0,oldList);
                }
                self.adapter.setList(items);
                // The select-all state is applied again after setList so the newly added rows also
                // count as selected while edit mode is in select-all.
                if(self.isEditing() && self.isAllSelected()){
                    self.adapter.selectAll(true);
                }
                self.adapter.notifyDataSetChanged();
            }
        }else{
            if(self.adapter != null){
                self.adapter.setList(items);
                if(self.isEditing() && self.isAllSelected()){
                    self.adapter.selectAll(true);
                }
                self.adapter.notifyDataSetChanged();
            }
        }
        // Reports the merged list's selection so the tabs view can update its counts.
        if(self.collectCallback != null){
            self.collectCallback.notifySelectedItems(self.collectType,self.editing,self.allSelected ,self.adapter.getSelectedItems());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void resetUnLoginData(boolean isLoadMore ,@Nullable CollectListForUnLoggedEntity entity) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(resetUnLoginDataJoinPoint, this,this, ArgConverter.booleanObject(isLoadMore),entity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectUnloggedInvoker(new Object[]{this, ArgConverter.booleanObject(isLoadMore), entity, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same merge as the logged-in path, but this response has no total count and pageNo is not
     * stepped back on an empty page.
     */
    public static final void resetUnLoggedBody(MeCollectContentFragment self,boolean isLoadMore ,@Nullable CollectListForUnLoggedEntity entity, JoinPoint jp){
        List<UserCollectItem> items = new ArrayList<>();
        if(entity != null && entity.data != null){
            // For this entity the data field itself is the list of items.
            items.addAll(entity.data);
        }
        if(isLoadMore){
            if(self.adapter != null ){
                List<UserCollectItem> oldList = self.adapter.copyList();
                if(oldList != null){
                    items.addAll(0,oldList);
                }
                self.adapter.setList(items);
                if(self.isEditing() && self.isAllSelected()){
                    self.adapter.selectAll(true);
                }
                self.adapter.notifyDataSetChanged();
            }
        }else{
            if(self.adapter != null){
                self.adapter.setList(items);
                if(self.isEditing() && self.isAllSelected()){
                    self.adapter.selectAll(true);
                }
                self.adapter.notifyDataSetChanged();
            }
        }
        if(self.collectCallback != null){
            self.collectCallback.notifySelectedItems(self.collectType,self.editing,self.allSelected ,self.adapter.getSelectedItems());
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean  hasContent(){
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(hasContentJoinPoint,this,this);
            return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HasContentClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * False while there is no adapter or its list is empty.
     */
    public static final boolean hasContentBody(MeCollectContentFragment self,JoinPoint jp){
        return null != self.adapter && !self.adapter.isListEmpty();
    }


    @Override
    @WithTryCatchRuntime
    public MeCollectContentAdapter getAdapter() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(getAdapterJoinPoint, this,this);
            return (MeCollectContentAdapter)LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetAdapterClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the live adapter, which is null before onInitializeUI.
     */
    public static final MeCollectContentAdapter getAdapterBody(MeCollectContentFragment self,JoinPoint jp){
        return self.adapter;
    }

    /**
     * Intentionally empty. Progress is shown only through the refresh layout's own header and
     * footer.
     */
    @Override
    public void showLoading() {
    }

    @Override
    @WithTryCatchRuntime
    public void refreshView(){
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(refreshViewJoinPoint, this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RefreshViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Scrolls to the top and starts a refresh, which reaches onPtrFrameRefreshBegin through the
     * layout's refresh listener. It does nothing once refreshLayout has been cleared.
     */
    public static final void refreshViewBody(MeCollectContentFragment self, JoinPoint jsp) {
        if(self.refreshLayout != null) {
            self.recyclerView.scrollToPosition(0);
            self.refreshLayout.autoRefresh();
        }
    }

    /**
     * Throws any Throwable without wrapping it and without a checked-exception declaration. The
     * declared RuntimeException return lets callers write throw rethrow(t) so the compiler sees
     * the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static Body methods cannot call super, so these private bridges give them access to the
     * parent implementations.
     */
    private void super$onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView,savedInstanceState);
    }
    private void super$onInitializeData(@Nullable final Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void super$onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
    }

    private void super$onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable final Bundle savedInstanceState) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onInitializeDataJoinPoint,this,this,savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeDataClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The parent setup runs first. Then the presenter is created with this fragment as its view,
     * and message 1 is queued so the first load happens when the handler processes it.
     */
    public static final void onInitializeDataBody(MeCollectContentFragment self, @Nullable final Bundle savedInstanceState, JoinPoint joinPoint) {
        self.super$onInitializeData(savedInstanceState);
        self.presenter = new MeCollectContentPresenter(self);
        self.sendMessage(1);
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(@NonNull Message msg) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onHandleMessageJoinPoint,this,this,msg);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnHandleMessageClosure(new Object[]{this, msg, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Message 1 is the one queued by onInitializeDataBody. It triggers the first automatic refresh
     * if the refresh layout exists.
     */
    public static final void onHandleMessageBody(MeCollectContentFragment self, @NonNull Message msg, JoinPoint joinPoint) {
        self.super$onHandleMessage(msg);
        if (msg.what == 1) {
            if(self.refreshLayout != null){
                self.refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        try {
            final JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(onDestroyViewJoinPoint,this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnDestroyViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * reset runs before the parent teardown. It drops the presenter and pending-load state, and
     * then refreshLayout is cleared so later callbacks skip their indicator calls.
     */
    public static final void onDestroyViewBody(MeCollectContentFragment self, JoinPoint joinPoint) throws Throwable {
        self.reset();
        if(self.refreshLayout != null){
            self.refreshLayout = null;
        }
        self.super$onDestroyView();
    }


    /**
     * Returns null while there is no adapter. Otherwise it returns the adapter's copyList result.
     */
    @Nullable
    public List<UserCollectItem> getItems(){
        return this.adapter != null ? this.adapter.copyList(): null;
    }
}
