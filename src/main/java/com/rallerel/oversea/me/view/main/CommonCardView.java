package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.jumper.MeCenterJumper;
import com.rallerel.oversea.me.jumper.MeClickReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import res.R;

/**
 * A card of entries (the "userAccount" and "tab" modules): one row per entry with its name and
 * sub name; a tap opens the entry's page (MeCenterJumper) and reports the click.
 */
public class CommonCardView extends BaseCardView {

    // Static join point parts of the woven methods
    public static JoinPoint.StaticPart childList;
    public static JoinPoint.StaticPart renderModule;
    public static JoinPoint.StaticPart updateModule;

    static {
        Factory factory = new Factory("CommonCardView.java", CommonCardView.class);
        String type = "com.rallerel.oversea.me.view.main.CommonCardView";
        String module = "com.rallerel.oversea.me.data.CardData$CardModuleData";
        childList = factory.makeSJP("method-execution", factory.makeMethodSig("1", "childList", type,
                "java.util.List:int", "list:position", "", module), 80);
        renderModule = factory.makeSJP("method-execution", factory.makeMethodSig("1", "renderModule", type,
                module, "data", "", "void"), 95);
        updateModule = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateModule", type,
                module, "data", "", "void"), 110);
    }

    /** The page's lifecycle, as CardViewFactory gives it to the account card. */
    public final LifecycleOwner lifecycleOwner;
    public LinearLayout entryContainer;

    public CommonCardView(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.me_item_main_common_card, null);
    }

    @Override
    public void bindView(View view) {
        entryContainer = view.findViewById(R.id.me_ll_common_card);
    }

    /**
     * Lays out one row per entry, in order; a card without entries takes no room.
     */
    @Override
    public void bindData(CardData.CardDataBean data) {
        entryContainer.removeAllViews();
        List<CardData.CardModuleData> entries = data == null ? null : data.moduleData;
        int size = entries == null ? 0 : entries.size();
        for (int i = 0; i < size; i++) {
            CardData.CardModuleData entry = childList(entries, i);
            if (entry != null) {
                renderModule(entry);
            }
        }
        entryContainer.setVisibility(entryContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The entry at this position, or null where the list has none.
     */
    @WithTryCatchRuntime
    public CardData.CardModuleData childList(List<CardData.CardModuleData> list, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(childList, this, this, list, Conversions.intObject(position));
            Object[] args = {this, list, Conversions.intObject(position), joinPoint};
            return (CardData.CardModuleData) LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new CommonCardListInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * Adds the entry's row and fills it.
     */
    @WithTryCatchRuntime
    public void renderModule(CardData.CardModuleData data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(renderModule, this, this, data);
            Object[] args = {this, data, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CommonCardRenderer(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * Shows the entry's name and sub name in its row.
     */
    @WithTryCatchRuntime
    public void updateModule(CardData.CardModuleData data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateModule, this, this, data);
            Object[] args = {this, data, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CommonCardUpdater(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    public static final CardData.CardModuleData childListBody(CommonCardView view, List list, int position, JoinPoint joinPoint) {
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return (CardData.CardModuleData) list.get(position);
    }

    public static final void renderModuleBody(CommonCardView view, CardData.CardModuleData data, JoinPoint joinPoint) {
        View row = LayoutInflater.from(view.context).inflate(R.layout.me_item_main_common_entry, view.entryContainer, false);
        row.setTag(data);
        row.setOnClickListener(v -> {
            MeCenterJumper.jump(view.context, data);
            MeClickReporter.reportCode30(getCommonBody(data));
        });
        view.entryContainer.addView(row);
        view.updateModule(data);
    }

    public static final void updateModuleBody(CommonCardView view, CardData.CardModuleData data, JoinPoint joinPoint) {
        View row = view.entryContainer.findViewWithTag(data);
        if (row == null) {
            return;
        }
        TextView name = row.findViewById(R.id.me_tv_entry_name);
        TextView subName = row.findViewById(R.id.me_tv_entry_sub_name);
        name.setText(data.name);
        subName.setText(data.subName);
        subName.setVisibility(TextUtils.isEmpty(data.subName) ? View.GONE : View.VISIBLE);
    }
}
