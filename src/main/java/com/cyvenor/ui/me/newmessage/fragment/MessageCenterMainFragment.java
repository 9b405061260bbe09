/*
 * Shows message-center entries in a vertical recycler list, relays item clicks and long clicks to
 * a host callback, and reports clicks, clear results and notification-setting results through
 * MessageCenterClickEvent. Each public or overridden method packs its arguments and an AspectJ
 * join point into a closure and hands it to LibTryCatchRuntimeAspect.excuteWithTryCatch; the
 * matching static apply method holds the body and takes the fragment as mCc. The apply bodies
 * reach the base class through the private super forwarders at the end. State shared across calls
 * is the messages list (also held by the adapter), callback, from and longClickMessage.
 * onCreateView must run before onInitializeUI, and onInitializeUI before notifyDataChange, because
 * each step needs what the previous one set up.
 */
package com.cyvenor.ui.me.newmessage.fragment;

import com.rallerel.imgo.base.BaseFragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.me.newmessage.MessageCenterClickEvent;
import com.cyvenor.ui.me.newmessage.adapter.MessageMainAdapter;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterMainFragment extends BaseFragment2 {
    /**
     * Host listener read afresh on every click, resume and clear; while it is null, clicks do
     * nothing at all and onMessagesChanged is never sent.
     */
    public MessageCenterMainFragmentCallback callback;
    /**
     * Created in applyOnInitializeUI over the messages list, so it is null until that method has
     * run.
     */
    MessageMainAdapter adapter;

    /**
     * Assigned by ButterKnife.bind in applyOnCreateView through
     * MessageCenterMainFragment_ViewBinding; the binding fails if the layout lacks this id.
     */
    @BindView(R.id.id_recyclerview)
    public MGRecyclerView mRecyclerView;

    /**
     * The same list object is given to the adapter, so notifyDataChange clears and refills it in
     * place rather than replacing it; its size is the count passed to every clear and notify
     * report.
     */
    private List<MessageCenterNewMessageEntity.DataBean.MessageListBean> messages = new ArrayList<>();

    /**
     * Passed as the third argument of reportMain on every item click; it stays null until setFrom
     * is called.
     */
    public String from;
    /**
     * Chooses which report clearMessage and clearMessageFailed send; while null, neither sends any
     * report.
     */
    private MessageCenterNewMessageEntity.DataBean.MessageListBean longClickMessage;

    @Override
    protected int obtainLayoutResourceId() {
        // The base class inflates this layout; it has to contain id_recyclerview because the view
        // binding requires that view.
        return R.layout.fragment_me_message_base;
    }

    //region AOP埋点

    private static final JoinPoint.StaticPart setCallbackJoinPoint;
    /**
     * Each of these descriptors is built once in the static block below and reused by
     * Factory.makeJP for every call of the method it describes.
     */
    private static final JoinPoint.StaticPart onCreateViewJoinPoint;
    private static final JoinPoint.StaticPart setLongClickMessageJoinPoint;
    private static final JoinPoint.StaticPart onInitializeDataJoinPoint;
    private static final JoinPoint.StaticPart onInitializeUIJoinPoint;
    private static final JoinPoint.StaticPart setFromJoinPoint;
    private static final JoinPoint.StaticPart onResumeJoinPoint;
    private static final JoinPoint.StaticPart notifyDataChangeJoinPoint;
    private static final JoinPoint.StaticPart clearMessageJoinPoint;
    private static final JoinPoint.StaticPart clearMessageFailedJoinPoint;
    private static final JoinPoint.StaticPart setNotifySuccessJoinPoint;
    private static final JoinPoint.StaticPart setNotifyFailedJoinPoint;
    static {
        // Each makeMethodSig call takes the modifiers ("1" public, "4" protected), method name,
        // declaring type, colon-separated parameter types and names, an empty exceptions field and
        // the return type.
        Factory factory = new Factory("MessageCenterMainFragment.java", MessageCenterMainFragment.class);
        setCallbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCallback", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment$MessageCenterMainFragmentCallback", "mCallback", "", "void"), 61);
        onCreateViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 67);
        setLongClickMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLongClickMessage", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity$DataBean$MessageListBean", "longClickMessage", "", "void"), 74);
        onInitializeDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeData", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 80);
        onInitializeUIJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeUI", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 86);
        setFromJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFrom", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "java.lang.String", "from", "", "void"), 125);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "", "", "", "void"), 131);
        // The parameter type is recorded as raw java.util.List, matching the raw List that
        // applyNotifyDataChange takes.
        notifyDataChangeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "notifyDataChange", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "java.util.List", "bean", "", "void"), 139);
        clearMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearMessage", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "", "", "", "void"), 152);
        clearMessageFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clearMessageFailed", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "", "", "", "void"), 177);
        setNotifySuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setNotifySuccess", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "java.lang.String:int:int", "messagetype:notifyType:setting", "", "void"), 200);
        setNotifyFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setNotifyFailed", "com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment", "java.lang.String:int:int", "messagetype:notifyType:setting", "", "void"), 236);
    }

    /**
     * onItemClick and onItemLongClick pass adapter events through with the row position;
     * onMessagesChanged is sent after resume and after a successful clear.
     */
    public interface MessageCenterMainFragmentCallback {
        void onItemClick(int position, MessageCenterNewMessageEntity.DataBean.MessageListBean msg);
        void onItemLongClick(int position, MessageCenterNewMessageEntity.DataBean.MessageListBean msg);
        void onMessagesChanged();
    }

    @WithTryCatchRuntime
    public void setCallback(MessageCenterMainFragmentCallback mCallback) {
        try {
            // The array holds this, then the parameters, then the join point last; any Throwable
            // escaping the aspect call is passed on unchanged by rethrow.
            Object[] args = new Object[]{this, mCallback, Factory.makeJP(setCallbackJoinPoint, this, this, mCallback)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetCallbackClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applySetCallback(MessageCenterMainFragment mCc, MessageCenterMainFragmentCallback mCallback, JoinPoint joinPoint) {
        // A later call replaces the listener, and the next click uses the new one because the item
        // listener reads mCc.callback at click time.
        mCc.callback = mCallback;
    }

    @Override
    @WithTryCatchRuntime
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Object[] args = new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[0])};
            return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnCreateViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final View applyOnCreateView(MessageCenterMainFragment mCc, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Binding has to follow inflation so that mRecyclerView is set before onInitializeUI uses
        // it.
        View view = mCc.superOnCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(mCc, view);
        return view;
    }

    @WithTryCatchRuntime
    public void setLongClickMessage(MessageCenterNewMessageEntity.DataBean.MessageListBean longClickMessage) {
        try {
            Object[] args = new Object[]{this, longClickMessage, Factory.makeJP(setLongClickMessageJoinPoint, this, this, longClickMessage)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetLongClickMessageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applySetLongClickMessage(MessageCenterMainFragment mCc, MessageCenterNewMessageEntity.DataBean.MessageListBean longClickMessage, JoinPoint joinPoint) {
        // Only stored here; it is read later by the clear and clear-failed reports.
        mCc.longClickMessage = longClickMessage;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            Object[] args = new Object[]{this, savedInstanceState, Factory.makeJP(onInitializeDataJoinPoint, this, this, savedInstanceState)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyOnInitializeData(MessageCenterMainFragment mCc, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Adds nothing beyond the base class.
        mCc.superOnInitializeData(savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            Object[] args = new Object[]{this, contentView, savedInstanceState, Factory.makeJP(onInitializeUIJoinPoint, this, this, contentView, savedInstanceState)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeUIClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyOnInitializeUI(MessageCenterMainFragment mCc, View contentView, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Order matters: the base setup runs first, then the adapter is built over messages, its
        // listener is installed, and only then is it attached to the recycler view.
        mCc.superOnInitializeUI(contentView, savedInstanceState);
        mCc.adapter = new MessageMainAdapter(mCc.context, mCc.messages);
        mCc.adapter.setOnItemClick(new MessageMainAdapter.ItemListener() {
            @Override
            public void onItemClick(int position, MessageCenterNewMessageEntity.DataBean.MessageListBean msg) {
                // With no callback, the row is not refreshed and no click is reported either.
                if (mCc.callback != null) {
                    // 某一项已读  刷新数据
                    mCc.adapter.notifyItemChanged(position, "unread");

                    mCc.callback.onItemClick(position, msg);

                    // Types "1", "2" and "4" are passed through as reportMain's last argument, and
                    // any other type reports "3"; for example, messageType "5" with from "home"
                    // sends reportMain("1","1","home","3").
                    switch (msg.messageType) {
                        case "1":
                            MessageCenterClickEvent.getInstance(mCc.getContext()).reportMain("1", "1", mCc.from, "1");
                            break;
                        case "2":
                            MessageCenterClickEvent.getInstance(mCc.getContext()).reportMain("1","1",mCc.from,"2");
                            break;
                        case "4":
                            MessageCenterClickEvent.getInstance(mCc.getContext()).reportMain("1","1",mCc.from,"4");
                            break;
                        default:
                            MessageCenterClickEvent.getInstance(mCc.getContext()).reportMain("1","1",mCc.from,"3");
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, MessageCenterNewMessageEntity.DataBean.MessageListBean msg) {
                // Long clicks are only forwarded, with no report and no row refresh.
                if (mCc.callback != null) {
                    mCc.callback.onItemLongClick(position, msg);
                }
            }
        });

        // LinearLayoutManager's default orientation gives a vertical list.
        LinearLayoutManager manager = new LinearLayoutManager(mCc.context);
        mCc.mRecyclerView.setLayoutManager(manager);
        mCc.mRecyclerView.setAdapter(mCc.adapter);
    }

    @WithTryCatchRuntime
    public void setFrom(String from) {
        try {
            Object[] args = new Object[]{this, from, Factory.makeJP(setFromJoinPoint, this, this, from)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetFromClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applySetFrom(MessageCenterMainFragment mCc, String from, JoinPoint joinPoint) {
        // Only stored; it is read by the item click reports.
        mCc.from = from;
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        try {
            Object[] args = new Object[]{this, Factory.makeJP(onResumeJoinPoint, this, this)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyOnResume(MessageCenterMainFragment mCc, JoinPoint joinPoint) {
        // After the base resume, the host is asked to refresh through onMessagesChanged, if a
        // callback is set.
        mCc.superOnResume();
        if (mCc.callback != null) {
            mCc.callback.onMessagesChanged();
        }
    }

    @WithTryCatchRuntime
    public void notifyDataChange(List<MessageCenterNewMessageEntity.DataBean.MessageListBean> bean) {
        try {
            Object[] args = new Object[]{this, bean, Factory.makeJP(notifyDataChangeJoinPoint, this, this, bean)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NotifyDataChangeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyNotifyDataChange(MessageCenterMainFragment mCc, List bean, JoinPoint joinPoint) {
        // Nothing changes while the view is invalid or bean is null, so the old rows stay. An
        // empty list clears every row. For example, 3 rows followed by a 5-item bean leave 5 rows
        // after a full redraw.
        if (!mCc.isViewInvalid()) {
            if (bean != null) {
                mCc.messages.clear();
                mCc.messages.addAll(bean);
                mCc.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clearMessage() {
        try {
            Object[] args = new Object[]{this, Factory.makeJP(clearMessageJoinPoint, this, this)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ClearMessageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyClearMessage(MessageCenterMainFragment mCc, JoinPoint joinPoint) {
        // The base clear runs first and the host is notified next, so messages.size() in the
        // report is read only after the callback returns.
        mCc.superClearMessage();
        if (mCc.callback != null) {
            mCc.callback.onMessagesChanged();
        }
        if (mCc.longClickMessage != null) {
            // Type "1" goes to reportComment, "2" to reportPraise, "4" to reportNotifation and any
            // other type to reportFantuan, each with "20", result "1" and the current list size.
            switch (mCc.longClickMessage.messageType) {
                case "1":
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportComment("20", "1",mCc.messages.size());
                    break;
                case "2":
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportPraise("20", "1",mCc.messages.size());
                    break;
                case "4":
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportNotifation("20", "1",mCc.messages.size());
                    break;
                default:
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportFantuan("20", "1",mCc.messages.size());
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clearMessageFailed() {
        try {
            Object[] args = new Object[]{this, Factory.makeJP(clearMessageFailedJoinPoint, this, this)};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ClearMessageFailedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyClearMessageFailed(MessageCenterMainFragment mCc, JoinPoint joinPoint) {
        // Same type-to-report mapping as applyClearMessage but with result "2", and the host is
        // not sent onMessagesChanged.
        mCc.superClearMessageFailed();
        if (mCc.longClickMessage != null) {
            switch (mCc.longClickMessage.messageType) {
                case "1":
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportComment("20", "2",mCc.messages.size());
                    break;
                case "2":
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportPraise("20", "2",mCc.messages.size());
                    break;
                case "4":
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportNotifation("20", "2",mCc.messages.size());
                    break;
                default:
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportFantuan("20", "2",mCc.messages.size());
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setNotifySuccess(String messagetype, int notifyType, int setting) {
        try {
            Object[] args = new Object[]{this, messagetype, Conversions.intObject(notifyType), Conversions.intObject(setting), Factory.makeJP(setNotifySuccessJoinPoint, this, this, new Object[0])};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetNotifySuccessClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applySetNotifySuccess(MessageCenterMainFragment mCc, String messagetype, int notifyType, int setting, JoinPoint joinPoint) {
        // messagetype picks the report method; setting 0 sends "3", any other value sends "4",
        // with result "1". For example, messagetype "2" and setting 1 send
        // reportPraise("4","1",size). notifyType goes only to the base class.
        mCc.superSetNotifySuccess(messagetype, notifyType, setting);
        switch (messagetype) {
            case "1":
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportComment("3", "1",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportComment("4", "1",mCc.messages.size());
                }
                break;
            case "2":
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportPraise("3", "1",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportPraise("4", "1",mCc.messages.size());
                }
                break;
            case "4":
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportNotifation("3", "1",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportNotifation("4", "1",mCc.messages.size());
                }
                break;
            default:
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportFantuan("3", "1",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportFantuan("4", "1",mCc.messages.size());
                }
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setNotifyFailed(String messagetype, int notifyType, int setting) {
        try {
            Object[] args = new Object[]{this, messagetype, Conversions.intObject(notifyType), Conversions.intObject(setting), Factory.makeJP(setNotifyFailedJoinPoint, this, this, new Object[0])};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SetNotifyFailedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applySetNotifyFailed(MessageCenterMainFragment mCc, String messagetype, int notifyType, int setting, JoinPoint joinPoint) {
        // Mirrors applySetNotifySuccess with result "2"; for example, messagetype "9" and setting
        // 0 send reportFantuan("3","2",size).
        mCc.superSetNotifyFailed(messagetype, notifyType, setting);
        switch (messagetype) {
            case "1":
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportComment("3", "2",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportComment("4", "2",mCc.messages.size());
                }
                break;
            case "2":
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportPraise("3", "2",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportPraise("4", "2",mCc.messages.size());
                }
                break;
            case "4":
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportNotifation("3", "2",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportNotifation("4", "2",mCc.messages.size());
                }
                break;
            default:
                if (setting == 0) {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportFantuan("3", "2",mCc.messages.size());
                } else {
                    MessageCenterClickEvent.getInstance(mCc.getContext()).reportFantuan("4", "2",mCc.messages.size());
                }
                break;
        }
    }

    // Rethrows any throwable from the aspect unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The static closure bodies cannot use super, so these forward to the base class.
    private View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void superOnInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void superOnInitializeUI(View contentView, Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superClearMessage() {
        super.clearMessage();
    }

    private void superClearMessageFailed() {
        super.clearMessageFailed();
    }

    private void superSetNotifySuccess(String messagetype, int notifyType, int setting) {
        super.setNotifySuccess(messagetype, notifyType, setting);
    }

    private void superSetNotifyFailed(String messagetype, int notifyType, int setting) {
        super.setNotifyFailed(messagetype, notifyType, setting);
    }
    //endregion
}
