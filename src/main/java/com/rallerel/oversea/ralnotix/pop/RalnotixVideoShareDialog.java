/*
 * A share dialog that lists channels in a four-column grid and can show a promo bubble with one
 * highlighted part. Callers pass command words and the bubble text through setData before the view
 * is created. onCreateView then rebuilds the channel list and makes a new adapter whose clicks
 * come back through ShareItemListener to handleShareCommand. It also hooks a close handler on the
 * root view and fills the bubble via setPop. Each method marked @WithTryCatchRuntime builds a
 * JoinPoint from a static pointcut and passes its arguments to LibTryCatchRuntimeAspect. The
 * static methods ending in AOP4 take the dialog as their first argument and do the work.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.share.view.BaseShareDialog;
import com.rallerel.oversea.share.view.ShareItemAdapter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspect.JoinPointFactory;

import app.share.ShareChannel;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.util7.CollectionUtils;

import org.aspectj.lang.JoinPoint;

public class RalnotixVideoShareDialog extends BaseShareDialog {
    public static JoinPoint.StaticPart onCreateViewPointcut;
    public static JoinPoint.StaticPart setDataPointcut;
    public static JoinPoint.StaticPart setPopPointcut;
    public static JoinPoint.StaticPart getContentColorSpanPointcut;
    public static JoinPoint.StaticPart initShareNewDialogPointcut;
    public static JoinPoint.StaticPart handleShareCommandPointcut;
    public static JoinPoint.StaticPart closePointcut;
    public static JoinPoint.StaticPart onCloseDialogPointcut;

    /**
     * Bubble text from setData. It may carry one <B>...</B> pair marking the part to color. When
     * it is empty or null, the bubble and its arrow are hidden.
     */
    public String popContent;
    /**
     * The dialog's own list of command words. setDataAOP4 fills it with clear and addAll, so later
     * changes to the caller's list do not reach it.
     */
    public List<RalnotixFeedItem.FeedItem.ShareInfo.CommandWord> commandWords = new ArrayList<>();

    /**
     * Bound in setPopAOP4 from the inflated layout, so it stays null until onCreateView has run.
     */
    public RelativeLayout goldPopLayout;
    public TextView goldPopText;
    public ImageView popArrow;

    static {
        // Sets every pointcut once, when the class loads, before any method can build a JoinPoint
        // from them.
        initJoinPoints();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView cannot declare Throwable, so anything the aspect throws is rethrown
        // unchecked through sneakyThrow. setData, setPop, getContentColorSpan, initShareNewDialog
        // and onCloseDialog declare Throwable instead.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(onCreateViewPointcut, this, this, new Object[]{inflater, container, savedInstanceState});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.excuteWithTryCatch(new OnCreateViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Call this before the view is created: popContent is read in setPopAOP4, which runs during
     * onCreateView, so text set later is not shown until the view is rebuilt.
     */
    @WithTryCatchRuntime
    public void setData(List<RalnotixFeedItem.FeedItem.ShareInfo.CommandWord> commandWordList, String txt) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(setDataPointcut, this, this, commandWordList, txt);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, commandWordList, txt, joinPoint};
        aspect.excuteWithTryCatch(new VideoShareDialogSetDataClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void setPop(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(setPopPointcut, this, this, view);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.excuteWithTryCatch(new SetPopClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Expects rlGoldPop, tvGoldPop and ivPopArrow in the inflated layout. The bubble and its arrow
     * are always shown or hidden together.
     */
    public static final void setPopAOP4(RalnotixVideoShareDialog dialog, View view, JoinPoint joinPoint) throws Throwable {
        dialog.goldPopLayout = view.findViewById(AppResources.IdRes.rlGoldPop);
        dialog.goldPopText = view.findViewById(AppResources.IdRes.tvGoldPop);
        dialog.popArrow = view.findViewById(AppResources.IdRes.ivPopArrow);
        if (TextUtils.isEmpty(dialog.popContent)) {
            dialog.goldPopLayout.setVisibility(View.GONE);
            dialog.popArrow.setVisibility(View.GONE);
        } else {
            dialog.goldPopLayout.setVisibility(View.VISIBLE);
            dialog.popArrow.setVisibility(View.VISIBLE);
            SpannableString contentColorSpan = dialog.getContentColorSpan(dialog.popContent);
            if (contentColorSpan != null) {
                dialog.goldPopText.setText(contentColorSpan);
            } else {
                dialog.goldPopText.setText(dialog.popContent);
            }
        }
    }

    @WithTryCatchRuntime
    private SpannableString getContentColorSpan(String content) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(getContentColorSpanPointcut, this, this, content);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, content, joinPoint};
        return (SpannableString) aspect.excuteWithTryCatch(new GetContentColorSpanClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Colors the text between <B> and </B> and drops both tags. Example: "Earn <B>50</B> coins"
     * splits into "Earn " and "50</B> coins", then into "50" and " coins". The result is "Earn 50
     * coins" with characters 5 to 7 colored. Null or empty input returns null. Text with no <B>,
     * or with more than one, is returned unchanged, tags included.
     */
    public static final SpannableString getContentColorSpanAOP4(RalnotixVideoShareDialog dialog, String content, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String[] split = content.split("<B>");
        SpannableString gmSpan = null;
        if (split.length == 2 && !TextUtils.isEmpty(split[1])) {

            // String.split drops trailing empty parts, so "50</B>" yields just "50" and a bare
            // "</B>" yields no parts. In that no-part case the text comes back unchanged.
            String[] split1 = split[1].split("</B>");
            if (split1 == null || split1.length == 0) return new SpannableString(content);

            String hasSplitContent = split[0];

            // One part means nothing follows </B>, and two parts keep the tail. Three or more
            // parts, as when a second </B> has text after it, return the text unchanged.
            if (split1.length == 1) {
                hasSplitContent = hasSplitContent + split1[0];
            } else if (split1.length == 2) {
                hasSplitContent = hasSplitContent + split1[0] + split1[1];
            } else {
                return new SpannableString(content);
            }

            // The highlighted part starts right after the text before <B>
            int start = split[0].length();
            gmSpan = new SpannableString(hasSplitContent);
            // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take the color, but not
            // text inserted at its end. An empty pair, as in "a<B></B>b", gives a zero-length span
            // at index 1.
            gmSpan.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(AppResources.ColorRes.color_FF4500)),
                    start, start + split1[0].length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return gmSpan;
        } else {
            return new SpannableString(content);
        }
    }

    /**
     * Static entry point that lets ShareItemListener reach the private handleShareCommand.
     */
    public static void callHandleShareCommand(RalnotixVideoShareDialog dialog, ShareChannel shareChannel) {
        dialog.handleShareCommand(shareChannel);
    }

    @WithTryCatchRuntime
    private void handleShareCommand(ShareChannel shareChannel) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(handleShareCommandPointcut, this, this, shareChannel);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, shareChannel, joinPoint};
            aspect.excuteWithTryCatch(new HandleShareCommandClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the tapped channel to handleItemClick whatever commandWords holds.
     */
    public static final void handleShareCommandAOP4(RalnotixVideoShareDialog dialog, ShareChannel shareItem, JoinPoint joinPoint) {
        if (CollectionUtils.isEmpty(dialog.commandWords)) {
            dialog.handleItemClick(shareItem);
        } else {
            dialog.handleItemClick(shareItem);
        }
    }

    @WithTryCatchRuntime
    private void initShareNewDialog() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(initShareNewDialogPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitShareNewDialogClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs on each onCreateView, after buildShareItems, and builds a fresh adapter over
     * shareItems. It replaces the previous adapter and its click listener.
     */
    public static final void initShareNewDialogAOP4(RalnotixVideoShareDialog dialog, JoinPoint joinPoint) {
        dialog.adapter = new ShareItemAdapter(dialog.getActivity(), dialog.shareItems);
        dialog.adapter.setClickListener(new ShareItemListener(dialog));
    }

    /**
     * Static entry point for callers outside the class to run the private close.
     */
    public static void callClose(RalnotixVideoShareDialog dialog) {
        dialog.close();
    }

    @WithTryCatchRuntime
    private void close() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(closePointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CloseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void onCloseDialog(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(onCloseDialogPointcut, this, this, view);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.excuteWithTryCatch(new OnCloseDialogClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dismisses through the inherited listener field and does nothing while that field is null.
     */
    public static final void closeAOP4(RalnotixVideoShareDialog dialog, JoinPoint joinPoint) {
        if (dialog.listener != null) {
            dialog.listener.dismiss();
        }
    }

    /**
     * A null view, such as one from a layout lacking shareRootView, gets no close handler.
     */
    public static final void onCloseDialogAOP4(RalnotixVideoShareDialog dialog, View view, JoinPoint joinPoint) {
        if (view != null) {
            view.setOnClickListener(new CloseClickListener(dialog));
        }
    }

    /**
     * popContent is always replaced, even with null. An empty or null list returns early and keeps
     * the earlier commandWords.
     */
    public static final void setDataAOP4(RalnotixVideoShareDialog dialog, List<RalnotixFeedItem.FeedItem.ShareInfo.CommandWord> commandWordList, String txt, JoinPoint joinPoint) {
        dialog.popContent = txt;
        if (CollectionUtils.isEmpty(commandWordList)) {
            return;
        }
        dialog.commandWords.clear();
        dialog.commandWords.addAll(commandWordList);
    }

    /**
     * Order matters here. shareItems is cleared before buildShareItems so each view creation
     * starts from an empty list, and the adapter is made only after that list is built.
     */
    public static final View onCreateViewAOP4(RalnotixVideoShareDialog dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) throws Throwable {
        // Inflated with a null parent, so layout params declared on the root element in XML are
        // not applied.
        View rootView = inflater.inflate(AppResources.LayoutRes2.dialog_jbp_video_share, null);
        RecyclerView recyclerView = rootView.findViewById(AppResources.IdRes.recyclerView);
        dialog.shareItems.clear();
        dialog.buildShareItems();
        dialog.initShareNewDialog();
        View closeRootView = rootView.findViewById(AppResources.IdRes.shareRootView);
        dialog.onCloseDialog(closeRootView);
        // With no channels, the grid gets neither a layout manager nor an adapter and stays empty.
        if (dialog.shareItems.size() > 0) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(dialog.getActivity(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(dialog.adapter);
        }
        dialog.setPop(rootView);
        return rootView;
    }

    /**
     * Returns false for null or empty text, and when the clipboard call throws, including for a
     * null activity or ClipboardManager. Returns true once the clip is set.
     */
    public final boolean copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each makeSJP pairs the method-execution kind with a signature naming the wrapped method, its
     * parameter types and names, and its return type.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixVideoShareDialog.java", RalnotixVideoShareDialog.class);
        onCreateViewPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 67);
        setDataPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setData", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "java.util.List:java.lang.String", "commandWordList:txt", "", "void"), 88);
        setPopPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setPop", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "android.view.View", "view", "", "void"), 102);
        getContentColorSpanPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getContentColorSpan", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "java.lang.String", "content", "", "android.text.SpannableString"), 124);
        initShareNewDialogPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initShareNewDialog", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "", "", "", "void"), 155);
        handleShareCommandPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleShareCommand", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "com.rallerel.oversea.share_api.interfaces.ShareItemInterface", "shareItem", "", "void"), 169);
        closePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "close", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "", "", "", "void"), 235);
        onCloseDialogPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onCloseDialog", "com.rallerel.oversea.ralnotix.pop.RalnotixVideoShareDialog", "android.view.View", "v", "", "void"), 242);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
