package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.jumper.MeCenterJumper;
import com.rallerel.oversea.me.jumper.MeClickReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import res.R;

/**
 * The card of the play history, collect and videos modules: the module's title over a row of
 * its entries; a tap on an entry opens its page (MeCenterJumper) and reports the click.
 */
public class PlayHistoryCardView extends BaseCardView {

    // Static join point parts of the woven methods
    public static JoinPoint.StaticPart loadHistory;
    public static JoinPoint.StaticPart addModule;
    public static JoinPoint.StaticPart countItems;
    public static JoinPoint.StaticPart bindItem;
    public static JoinPoint.StaticPart setLoading;

    static {
        Factory factory = new Factory("PlayHistoryCardView.java", PlayHistoryCardView.class);
        String type = "com.rallerel.oversea.me.view.main.PlayHistoryCardView";
        loadHistory = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadHistory", type,
                "java.util.List:java.lang.String", "entries:moduleName", "", "void"), 90);
        addModule = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addModule", type,
                "com.rallerel.oversea.me.data.CardData$CardModuleData", "data", "", "void"), 105);
        countItems = factory.makeSJP("method-execution", factory.makeMethodSig("1", "countItems", type,
                "java.util.List", "entries", "", "int"), 120);
        bindItem = factory.makeSJP("method-execution", factory.makeMethodSig("1", "bindItem", type,
                "android.view.View:int", "itemView:position", "", "void"), 135);
        setLoading = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLoading", type,
                "boolean", "loading", "", "void"), 150);
    }

    public TextView titleView;
    public View loadingView;
    public LinearLayout itemContainer;
    /** The entries shown, in the order of the item views. */
    public final List<CardData.CardModuleData> items = new ArrayList<>();

    public PlayHistoryCardView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.me_item_main_play_history, null);
    }

    @Override
    public void bindView(View view) {
        titleView = view.findViewById(R.id.me_tv_history_title);
        loadingView = view.findViewById(R.id.me_pb_history_loading);
        itemContainer = view.findViewById(R.id.me_ll_history_items);
    }

    @Override
    public void bindData(CardData.CardDataBean data) {
        loadHistory(data == null ? null : data.moduleData, data == null ? null : data.moduleName);
    }

    /**
     * Shows the module's title and one item per entry, in place of the items shown before.
     */
    @WithTryCatchRuntime
    public void loadHistory(List<CardData.CardModuleData> entries, String moduleName) {
        try {
            JoinPoint joinPoint = Factory.makeJP(loadHistory, this, this, entries, moduleName);
            Object[] args = {this, entries, moduleName, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryCardViewFillCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * Adds an item for the entry.
     */
    @WithTryCatchRuntime
    public void addModule(CardData.CardModuleData data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addModule, this, this, data);
            Object[] args = {this, data, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryCardViewAddModuleCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * How many of these entries the card shows: those that are not null.
     */
    @WithTryCatchRuntime
    public int countItems(List<CardData.CardModuleData> entries) {
        try {
            JoinPoint joinPoint = Factory.makeJP(countItems, this, this, entries);
            Object[] args = {this, entries, joinPoint};
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryCardViewCountCall(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * Shows the entry at this position in its item view.
     */
    @WithTryCatchRuntime
    public void bindItem(View itemView, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(bindItem, this, this, itemView, Conversions.intObject(position));
            Object[] args = {this, itemView, Conversions.intObject(position), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryCardViewDrawCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * While loading the card shows its progress in place of its items.
     */
    @WithTryCatchRuntime
    public void setLoading(boolean loading) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setLoading, this, this, Conversions.booleanObject(loading));
            Object[] args = {this, Conversions.booleanObject(loading), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryCardViewBindCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    public static final void loadHistory(PlayHistoryCardView view, List entries, String moduleName, JoinPoint joinPoint) {
        view.setLoading(true);
        view.titleView.setText(titleOf(moduleName));
        view.items.clear();
        view.itemContainer.removeAllViews();
        if (entries != null) {
            for (Object entry : entries) {
                view.addModule((CardData.CardModuleData) entry);
            }
        }
        view.setLoading(false);
        view.itemContainer.setVisibility(view.countItems(view.items) > 0 ? View.VISIBLE : View.GONE);
    }

    public static final void addModule(PlayHistoryCardView view, CardData.CardModuleData data, JoinPoint joinPoint) {
        if (data == null) {
            return;
        }
        view.items.add(data);
        View itemView = LayoutInflater.from(view.context).inflate(R.layout.me_item_main_play_history_entry, view.itemContainer, false);
        view.itemContainer.addView(itemView);
        view.bindItem(itemView, view.items.size() - 1);
    }

    public static final Integer countItems(PlayHistoryCardView view, List entries, JoinPoint joinPoint) {
        int count = 0;
        if (entries != null) {
            for (Object entry : entries) {
                if (entry != null) {
                    count++;
                }
            }
        }
        return count;
    }

    public static final void bindItem(PlayHistoryCardView view, View itemView, int position, JoinPoint joinPoint) {
        CardData.CardModuleData data = view.items.get(position);
        // Entries carry no cover; only PlayHistoryAdapter's records have one.
        itemView.findViewById(R.id.me_iv_history_cover).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.me_tv_history_name)).setText(data.name);
        TextView subName = itemView.findViewById(R.id.me_tv_history_sub_name);
        subName.setText(data.subName);
        subName.setVisibility(TextUtils.isEmpty(data.subName) ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(v -> {
            MeCenterJumper.jump(view.context, data);
            MeClickReporter.reportCode30(getCommonBody(data));
        });
    }

    public static final void setLoading(PlayHistoryCardView view, boolean loading, JoinPoint joinPoint) {
        view.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        view.itemContainer.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * The title of the module that the card shows: play history, collect or videos.
     */
    public static int titleOf(String moduleName) {
        if ("userCollect".equals(moduleName)) {
            return R.string.me_card_collect;
        }
        if ("userVideos".equals(moduleName)) {
            return R.string.me_card_videos;
        }
        return R.string.me_card_play_history;
    }
}
