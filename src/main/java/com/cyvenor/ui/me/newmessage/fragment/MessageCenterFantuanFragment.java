/*
 * Shows a pull-to-refresh, load-more list of message items with an empty-state view, and reports
 * setting and clear outcomes through MessageCenterClickEvent. Each overridden or public entry
 * point is a thin wrapper. It builds an AspectJ JoinPoint from a static part prepared in the
 * static initializer, packs the fragment, its arguments and that JoinPoint into an Object array,
 * and passes a closure over them to LibTryCatchRuntimeAspect.excuteWithTryCatch. Data is fetched
 * through a registered FantuanEventCallback via requestData, and results come back through
 * notifyDataChange, which replaces the list, or addDataSet, which appends to it. onCreateView
 * binds the views and onInitializeUI creates the adapter, so calls that change the list need both
 * to have run first; every report also sends the current messageList size.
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
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.me.newmessage.MessageCenterClickEvent;
import com.cyvenor.ui.me.newmessage.adapter.FantuanAdapter;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterFanTuanEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFantuanFragment extends BaseFragment2 {
    /**
     * One static part per wrapped method, all null until initJoinPoints runs from the static
     * block; each wrapper passes its own part to Factory.makeJP, so a missing assignment would
     * hand makeJP a null part.
     */
    private static JoinPoint.StaticPart clearMessageFailedPoint = null;
    private static JoinPoint.StaticPart obtainLayoutIdPoint = null;
    private static JoinPoint.StaticPart clearMessagePoint = null;
    private static JoinPoint.StaticPart onCreateViewPoint = null;
    private static JoinPoint.StaticPart onInitializeDataPoint = null;
    private static JoinPoint.StaticPart onInitializeUiPoint = null;
    private static JoinPoint.StaticPart setEventCallbackPoint = null;
    private static JoinPoint.StaticPart notifyDataChangePoint = null;
    private static JoinPoint.StaticPart addDataSetPoint = null;
    private static JoinPoint.StaticPart showSettingPoint = null;
    private static JoinPoint.StaticPart setNotifyFailedPoint = null;
    private static JoinPoint.StaticPart setCurrentMessagePoint = null;
    private static JoinPoint.StaticPart setNotifySuccessPoint = null;
    private static JoinPoint.StaticPart hideSettingPoint = null;
    /**
     * Filled by ButterKnife.bind in onCreateViewBody and null before that; notifyDataChangeBody
     * null-checks it before calling refreshComplete.
     */
    @BindView(R.id.ptrFrameLayout)
    public CusPtrFrameLayout mPtrFrameLayout;
    /**
     * The id comes from a different R class than the other two bindings, so the layout must
     * contain a view with that id for binding to succeed.
     */
    @BindView(com.rallerel.player.R.id.recyclerView)
    public MGRecyclerView mRecyclerView;
    /**
     * Empty-state container, shown or hidden only by notifyDataChangeBody according to whether the
     * incoming list is empty.
     */
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    /**
     * Backing list handed to the adapter in onInitializeUIBody; every later change mutates it in
     * place and then calls notifyDataSetChanged rather than assigning a new list.
     */
    List<MessageCenterFanTuanEntity.DataBean.MessageListBean> messageList = new ArrayList<>();
    /**
     * Set only through setCurrentMessage; its messageType decides whether clearMessage,
     * clearMessageFailed and the setting click send a report ("5" for the first two, "4" for the
     * click).
     */
    MessageCenterNewMessageEntity.DataBean.MessageListBean mCurrentMessage;
    /**
     * Set through setEventCallback; every use null-checks it, so with no callback registered no
     * data is requested and setting clicks go nowhere.
     */
    FantuanEventCallback callback;
    /**
     * Created in onInitializeUIBody; notifyDataChange, addDataSet and clearMessage call it without
     * a null check, so they rely on onInitializeUI having run.
     */
    private FantuanAdapter adapter;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static parts that describe each wrapped method as a "method-execution" join
     * point. Parameter types and names are joined with ':' in declaration order, and nested types
     * use '$'. These strings are kept by hand, so renaming a method or changing its parameters
     * means updating the matching signature here.
     */
    private static void initJoinPoints() {
        // The Factory records this source name and class, and every static part made below is tied
        // to it.
        Factory factory = new Factory("MessageCenterFantuanFragment.java",
                MessageCenterFantuanFragment.class);
        obtainLayoutIdPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "obtainLayoutResourceId", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment", "", "", "",
                                "int"), 55);
        clearMessagePoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "clearMessage", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment", "", "",
                                "", "void"), 61);
        // The parameter type is the nested MessageListBean of MessageCenterNewMessageEntity, not
        // the fan-tuan entity used for the list items, matching the mCurrentMessage field.
        setCurrentMessagePoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "setCurrentMessage", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "com.cyvenor.ui.me.newmessage.entity" +
                                        ".MessageCenterNewMessageEntity$DataBean$MessageListBean",
                                "mCurrentMessage", "", "void"), 271);
        setNotifySuccessPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "setNotifySuccess", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "java.lang.String:int:int",
                                "messagetype:notifyType:setting", "", "void"),
                        278);
        hideSettingPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "hideSetting", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "java.lang.String",
                                "type", "", "void"), 333);
        clearMessageFailedPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "clearMessageFailed", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment", "",
                                "", "", "void"), 344);
        onCreateViewPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onCreateView", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "android.view.LayoutInflater:android.view.ViewGroup" +
                                        ":android.os.Bundle",
                                "inflater:container:savedInstanceState", "",
                                "android.view.View"), 75);
        onInitializeDataPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "onInitializeData", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "android.os.Bundle",
                                "savedInstanceState", "", "void"), 85);
        onInitializeUiPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "onInitializeUI", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "",
                                "void"), 95);
        setEventCallbackPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "setEventCallback", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment$FantuanEventCallback",
                                "callback", "",
                                "void"), 166);
        notifyDataChangePoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "notifyDataChange", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment", "java.util.List",
                                "dataList", "",
                                "void"), 171);
        addDataSetPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "addDataSet", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment", "java.util.List",
                                "dataList", "",
                                "void"), 190);
        showSettingPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "showSetting", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "java.lang.String",
                                "type", "", "void"), 202);
        setNotifyFailedPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "setNotifyFailed", "com.cyvenor.ui.me.newmessage.fragment" +
                                        ".MessageCenterFantuanFragment",
                                "java.lang.String:int:int",
                                "messagetype:notifyType:setting", "", "void"),
                        217);
    }

    // The *Body methods hold the real logic; the around closures invoke them through the try-catch aspect.

    static final int obtainLayoutResourceIdBody(MessageCenterFantuanFragment fragment, JoinPoint joinPoint) {
        // The layout inflated for this fragment must contain ptrFrameLayout, recyclerView and
        // rl_empty, or the ButterKnife binding in onCreateViewBody fails.
        return R.layout.fragment_newmessage_ft;
    }

    @Override
    @WithTryCatchRuntime
    protected int obtainLayoutResourceId() {
        try {
            // Both the this and target slots receive the fragment, and no arguments are recorded
            // because the method takes none.
            JoinPoint joinPoint = Factory.makeJP(obtainLayoutIdPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order (fragment first, JoinPoint last) has to match the parameter order of
            // obtainLayoutResourceIdBody, which the closure calls.
            Object[] closureArgs = new Object[]{this, joinPoint};
            // excuteWithTryCatch returns an Object, so Conversions.intValue unboxes it back to the
            // int the base class expects.
            return Conversions.intValue(aspect.excuteWithTryCatch(new ObtainLayoutIdClosure(closureArgs).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            // Whatever escapes the aspect is rethrown unchanged; writing it as throw
            // sneakyThrow(...) tells the compiler this path ends, so no return value is needed
            // here.
            throw sneakyThrow(throwable);
        }
    }

    static final void clearMessageBody(MessageCenterFantuanFragment fragment, JoinPoint joinPoint) {
        // Clears the shared list and refreshes the adapter so the visible rows disappear at once.
        if (fragment.messageList != null) {
            fragment.messageList.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        // The report runs after the clear, so for a non-null list the size it sends is always 0;
        // for example, 12 items before the call still report 0.
        if (fragment.mCurrentMessage != null && fragment.mCurrentMessage.messageType.equals("5")) {
            MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("20", "1", fragment.messageList.size());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clearMessage() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clearMessagePoint, this,
                    this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, joinPoint};
            // The closure returns nothing useful for a void method, so the result of
            // excuteWithTryCatch is ignored.
            aspect.excuteWithTryCatch(new ClearMessageClosure2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final View onCreateViewBody(MessageCenterFantuanFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Parent inflation comes first because ButterKnife needs the inflated view tree to find
        // the bound ids.
        View view = fragment.callSuperOnCreateView(inflater, container, savedInstanceState);
        // If the parent returns no view, binding is skipped and the three bound fields stay null.
        if (view != null) {
            ButterKnife.bind(fragment, view);
        }
        return view;
    }

    @Override
    @WithTryCatchRuntime
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint =
                    Factory.makeJP(onCreateViewPoint, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, inflater, container, savedInstanceState, joinPoint};
            // The arguments go into closureArgs in declaration order after the fragment; the cast
            // restores the View type from the aspect's Object result.
            return (View) aspect.excuteWithTryCatch(new CreateViewClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onInitializeDataBody(MessageCenterFantuanFragment fragment, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // The parent initialization runs before the first data request, so whatever the base class
        // sets up is in place when the callback fires.
        fragment.callSuperOnInitializeData(savedInstanceState);
        // A callback must already be registered through setEventCallback when this runs; otherwise
        // the first page is never requested and onReady is never sent.
        if (fragment.callback != null) {
            // true is passed here and on pull-to-refresh, while load-more passes false.
            fragment.callback.requestData(true);
            fragment.callback.onReady();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onInitializeDataPoint, this,
                    this, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, savedInstanceState, joinPoint};
            aspect.excuteWithTryCatch(new InitializeDataClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onInitializeUIBody(final MessageCenterFantuanFragment fragment, View contentView,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.callSuperOnInitializeUI(contentView, savedInstanceState);
        // A vertical LinearLayoutManager with default settings is attached before the adapter is
        // set.
        LinearLayoutManager manager = new LinearLayoutManager(fragment.mContext);
        fragment.mRecyclerView.setLayoutManager(manager);
        // The adapter is built over messageList itself, which is why the other methods change that
        // list in place and then notify the adapter.
        fragment.adapter = new FantuanAdapter(fragment.mContext, fragment.messageList);
        fragment.mRecyclerView.setAdapter(fragment.adapter);
        // Of the four load callbacks, only onLoadMore adds anything beyond the superclass call: it
        // asks for the next page with requestData(false).
        fragment.mRecyclerView.setLoadingData(new MGRecyclerView.LoadingDataCallback() {
            @Override
            public boolean canLoadMore() {
                return super.canLoadMore();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more is silently ignored when no callback is registered.
                if (fragment.callback != null) {
                    fragment.callback.requestData(false);
                }
            }

            @Override
            public void onLoadStart() {
                super.onLoadStart();
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                super.onLoadMoreAntepenultimate();
            }
        });
        // Setting clicks are reported first, then forwarded to the callback with the same position
        // and type.
        fragment.adapter.setOnSettingClickListener(new FantuanAdapter.OnSettingClickListener() {
            @Override
            public void onSettingClick(int position, String type) {
                // The report is sent only when the current message's type is "4"; any other type,
                // or no current message, skips it but still forwards the click.
                if (fragment.mCurrentMessage != null && fragment.mCurrentMessage.messageType.equals("4")) {
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("10", "", fragment.messageList.size());
                }
                if (fragment.callback != null) {
                    fragment.callback.onSettingClick(position, type);
                }
            }
        });
        // Pull-to-refresh asks for a fresh first page; the matching refreshComplete call happens
        // in notifyDataChangeBody when data arrives.
        fragment.mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {
                if (fragment.callback != null) {
                    fragment.callback.requestData(true);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
                // Refresh is allowed only when the library's default check says the content can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(layout, content, header);
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint =
                    Factory.makeJP(onInitializeUiPoint, this, this, contentView, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, contentView, savedInstanceState, joinPoint};
            aspect.excuteWithTryCatch(new InitializeUiClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void setEventCallbackBody(MessageCenterFantuanFragment fragment, FantuanEventCallback callback,
            JoinPoint joinPoint) {
        // The callback is only stored; it takes effect the next time onInitializeData, load-more,
        // refresh or a setting click reads it.
        fragment.callback = callback;
    }

    @WithTryCatchRuntime
    public void setEventCallback(FantuanEventCallback callback) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setEventCallbackPoint, this,
                    this, callback);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, callback, joinPoint};
            aspect.excuteWithTryCatch(new SetEventCallbackClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void notifyDataChangeBody(MessageCenterFantuanFragment fragment,
            List<MessageCenterFanTuanEntity.DataBean.MessageListBean> dataList, JoinPoint joinPoint) {
        // Returns without touching views or the list once the fragment is destroyed, so late
        // results cannot reach released views.
        if (fragment.isFragmentDestroyed()) {
            return;
        }
        // Stops the pull-to-refresh indicator whether or not the new list is empty.
        if (fragment.mPtrFrameLayout != null) {
            fragment.mPtrFrameLayout.refreshComplete();
        }
        // The empty view follows the incoming list, not the old contents. For example, replacing
        // 20 items with an empty list shows rl_empty, while 5 new items hide it.
        if (dataList.isEmpty()) {
            fragment.rl_empty.setVisibility(View.VISIBLE);
        } else {
            fragment.rl_empty.setVisibility(View.GONE);
        }
        // The old contents are replaced rather than appended: with 20 items held and 5 received,
        // the list ends up with 5.
        if (fragment.messageList != null) {
            fragment.messageList.clear();
            fragment.messageList.addAll(dataList);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    public void notifyDataChange(List<MessageCenterFanTuanEntity.DataBean.MessageListBean> dataList) {
        try {
            JoinPoint joinPoint = Factory.makeJP(notifyDataChangePoint, this,
                    this, dataList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, dataList, joinPoint};
            aspect.excuteWithTryCatch(new NotifyDataChangeClosure2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void addDataSetBody(MessageCenterFantuanFragment fragment,
            List<MessageCenterFanTuanEntity.DataBean.MessageListBean> dataList, JoinPoint joinPoint) {
        // Same destroyed-fragment guard as notifyDataChangeBody, so late pages are dropped.
        if (fragment.isFragmentDestroyed()) {
            return;
        }
        // A null page appends nothing but still refreshes the adapter. A page of 10 added to 20
        // existing items gives 30, and unlike notifyDataChange, rl_empty and the refresh indicator
        // are left alone.
        if (dataList != null) {
            fragment.messageList.addAll(dataList);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void addDataSet(List<MessageCenterFanTuanEntity.DataBean.MessageListBean> dataList) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addDataSetPoint, this, this, dataList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, dataList, joinPoint};
            aspect.excuteWithTryCatch(new AddDataSetClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void showSettingBody(MessageCenterFantuanFragment fragment, String type, JoinPoint joinPoint) {
        // The parent's showSetting runs first; the report below only adds tracking on top.
        fragment.callSuperShowSetting(type);
        // Type "5" reports through reportFantuan and "4" through reportNotifation, both with first
        // argument "1" and an empty second argument; any other type sends nothing.
        switch (type) {
            case "5":
                MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("1", "", fragment.messageList.size());
                break;
            case "4":
                MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("1", "", fragment.messageList.size());
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showSetting(String type) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showSettingPoint, this, this, type);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, type, joinPoint};
            aspect.excuteWithTryCatch(new ShowSettingClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void setNotifyFailedBody(MessageCenterFantuanFragment fragment, String messageType, int notifyType,
            int setting, JoinPoint joinPoint) {
        // The parent handles the failure first; the rest only chooses which report to send.
        fragment.callSuperSetNotifyFailed(messageType, notifyType, setting);
        // Type "4" reports through reportNotifation, and every other type through reportFantuan.
        // Both branches use the same code table and pass "2" as the second argument, which
        // separates failure from the success reports that pass "1".
        if (messageType.equals("4")) {
            // The first report argument depends on notifyType and on whether setting is 0: 1 gives
            // "4" or "3", 2 gives "5" or "2", and 3 gives "8" or "7". For example, messageType
            // "4", notifyType 2 and setting 0 send reportNotifation("5", "2", size), while setting
            // 1 sends "2" instead. A notifyType outside 1 to 3 sends nothing.
            switch (notifyType) {
                case 1:
                    // The break inside the if ends the switch, so the second report below runs
                    // only when setting is not 0.
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("4", "2", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("3", "2", fragment.messageList.size());
                    break;
                case 2:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("5", "2", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("2", "2", fragment.messageList.size());
                    break;
                case 3:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("8", "2", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("7", "2", fragment.messageList.size());
                    break;
                default:
                    break;
            }
        } else {
            // Mirrors the "4" branch exactly, but reports through reportFantuan; the two tables
            // must be edited together to stay aligned.
            switch (notifyType) {
                case 1:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("4", "2", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("3", "2", fragment.messageList.size());
                    break;
                case 2:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("5", "2", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("2", "2", fragment.messageList.size());
                    break;
                case 3:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("8", "2", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("7", "2", fragment.messageList.size());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setNotifyFailed(String messageType, int notifyType, int setting) {
        try {
            // The JoinPoint is given an empty argument array; the real arguments travel to the
            // body only through closureArgs.
            JoinPoint joinPoint = Factory.makeJP(setNotifyFailedPoint, this, this,
                    new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The two ints are boxed with Conversions.intObject so they fit in the Object array,
            // keeping the order messageType, notifyType, setting that the body takes.
            Object[] closureArgs = new Object[]{this, messageType, Conversions.intObject(notifyType),
                    Conversions.intObject(setting), joinPoint};
            aspect.excuteWithTryCatch(new SetNotifyFailedClosure2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void setCurrentMessageBody(MessageCenterFantuanFragment fragment,
            MessageCenterNewMessageEntity.DataBean.MessageListBean currentMessage, JoinPoint joinPoint) {
        // Only stored here; it is read later by clearMessage, clearMessageFailed and the
        // setting-click listener.
        fragment.mCurrentMessage = currentMessage;
    }

    @WithTryCatchRuntime
    public void setCurrentMessage(MessageCenterNewMessageEntity.DataBean.MessageListBean currentMessage) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setCurrentMessagePoint, this, this, currentMessage);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, currentMessage, joinPoint};
            aspect.excuteWithTryCatch(new SetCurrentMessageClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void setNotifySuccessBody(MessageCenterFantuanFragment fragment, String messageType, int notifyType,
            int setting, JoinPoint joinPoint) {
        // Same dispatch as setNotifyFailedBody, but every report passes "1" as the second
        // argument. For example, messageType "7", notifyType 3 and setting 0 send
        // reportFantuan("8", "1", size).
        fragment.callSuperSetNotifySuccess(messageType, notifyType, setting);
        // Keep this table in step with the one in setNotifyFailedBody; the two differ only in the
        // second argument.
        if (messageType.equals("4")) {
            switch (notifyType) {
                case 1:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("4", "1", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("3", "1", fragment.messageList.size());
                    break;
                case 2:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("5", "1", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("2", "1", fragment.messageList.size());
                    break;
                case 3:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("8", "1", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("7", "1", fragment.messageList.size());
                    break;
                default:
                    break;
            }
        } else {
            switch (notifyType) {
                case 1:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("4", "1", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("3", "1", fragment.messageList.size());
                    break;
                case 2:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("5", "1", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("2", "1", fragment.messageList.size());
                    break;
                case 3:
                    if (setting == 0) {
                        MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("8", "1", fragment.messageList.size());
                        break;
                    }
                    MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("7", "1", fragment.messageList.size());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setNotifySuccess(String messageType, int notifyType, int setting) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setNotifySuccessPoint, this, this,
                    new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Boxed for the same reason as in setNotifyFailed, in the order the body expects.
            Object[] closureArgs = new Object[]{this, messageType, Conversions.intObject(notifyType),
                    Conversions.intObject(setting), joinPoint};
            aspect.excuteWithTryCatch(new SetNotifySuccessClosure2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void hideSettingBody(MessageCenterFantuanFragment fragment, String type, JoinPoint joinPoint) {
        // The parent's hideSetting runs before the report.
        fragment.callSuperHideSetting(type);
        // Hiding always sends code "9": reportNotifation for type "4", and reportFantuan for every
        // other type.
        if (type.equals("4")) {
            MessageCenterClickEvent.getInstance(fragment.getContext()).reportNotifation("9", "", fragment.messageList.size());
        } else {
            MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("9", "", fragment.messageList.size());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideSetting(String type) {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideSettingPoint, this, this, type);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, type, joinPoint};
            aspect.excuteWithTryCatch(new HideSettingClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void clearMessageFailedBody(MessageCenterFantuanFragment fragment, JoinPoint joinPoint) {
        // The parent's clearMessageFailed runs first; nothing is removed from the list on this
        // path.
        fragment.callSuperClearMessageFailed();
        // Same condition as in clearMessageBody, but with second argument "2". Because the list
        // was not cleared, the size sent is the current count, for example 12 rather than 0.
        if (fragment.mCurrentMessage != null && fragment.mCurrentMessage.messageType.equals("5")) {
            MessageCenterClickEvent.getInstance(fragment.getContext()).reportFantuan("20", "2", fragment.messageList.size());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clearMessageFailed() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clearMessageFailedPoint, this,
                    this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, joinPoint};
            aspect.excuteWithTryCatch(new ClearMessageFailedClosure2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure means the cast to T does nothing at runtime, so any Throwable, checked or
        // not, propagates unchanged.
        throw (T) thrown;
    }

    /**
     * Implemented by whoever supplies the data. requestData(true) comes from initialization and
     * pull-to-refresh, and requestData(false) from load-more. onReady fires once per
     * onInitializeData, right after the first request. onSettingClick relays the adapter's
     * position and type.
     */
    public interface FantuanEventCallback {
        void requestData(boolean var1);

        void onReady();

        void onSettingClick(int var1, String var2);
    }

    /**
     * Static body methods cannot use super, so these private helpers give them access to the
     * parent implementations that the overrides hide.
     */
    private View callSuperOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void callSuperOnInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void callSuperOnInitializeUI(View contentView, Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    private void callSuperShowSetting(String type) {
        super.showSetting(type);
    }

    private void callSuperSetNotifyFailed(String messageType, int notifyType, int setting) {
        super.setNotifyFailed(messageType, notifyType, setting);
    }

    private void callSuperSetNotifySuccess(String messageType, int notifyType, int setting) {
        super.setNotifySuccess(messageType, notifyType, setting);
    }

    private void callSuperHideSetting(String type) {
        super.hideSetting(type);
    }

    private void callSuperClearMessageFailed() {
        super.clearMessageFailed();
    }
}
