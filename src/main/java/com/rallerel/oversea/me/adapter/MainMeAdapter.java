package com.rallerel.oversea.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.view.main.BaseCardView;
import com.rallerel.oversea.me.view.main.CardViewFactory;
import com.rallerel.oversea.me.view.main.UserHeadCardView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

import adcard.AdCardProvider;
import app.me.MainMeCreateViewAdvice;
import app.me.MainMeGetItemAdvice;
import app.me.MainMeSetDataAdvice;
import app.me.MainMeSetListenerAdvice;
import app.me.MainMeUpdateAdvice;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The me page's card list: one card per module bean, its view type from the module name
 * (CardViewFactory.getModuleType) and its card view made by CardViewFactory. A bind with a
 * payload refreshes the head card's user info only.
 */
public class MainMeAdapter extends RecyclerView.Adapter<MainMeAdapter.MainMeViewHolder> {

    // Static join point parts of the woven methods
    public static JoinPoint.StaticPart onCreateViewHolder;
    public static JoinPoint.StaticPart getItemViewType;
    public static JoinPoint.StaticPart setData;
    public static JoinPoint.StaticPart onBindViewHolder;
    public static JoinPoint.StaticPart onBindViewHolderWithPayloads;

    static {
        Factory factory = new Factory("MainMeAdapter.java", MainMeAdapter.class);
        String type = "com.rallerel.oversea.me.adapter.MainMeAdapter";
        String holder = "com.rallerel.oversea.me.adapter.MainMeAdapter$MainMeViewHolder";
        onCreateViewHolder = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateViewHolder", type,
                "android.view.ViewGroup:int", "parent:viewType", "", holder), 70);
        getItemViewType = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemViewType", type,
                "int", "position", "", "int"), 85);
        setData = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setData", type,
                "java.util.List", "list", "", "void"), 100);
        onBindViewHolder = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", type,
                holder + ":int", "holder:position", "", "void"), 115);
        onBindViewHolderWithPayloads = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", type,
                holder + ":int:java.util.List", "holder:position:payloads", "", "void"), 130);
    }

    public final Context context;
    /** Given to the cards that follow the page's lifecycle (account and ad cards). */
    public final LifecycleOwner lifecycleOwner;
    /** Given to every card: the page serves the ad cards and refreshes a card. */
    public final AdCardProvider cardCallback;
    public final List<CardData.CardDataBean> data = new ArrayList<>();

    public MainMeAdapter(Context context, LifecycleOwner lifecycleOwner, AdCardProvider cardCallback) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.cardCallback = cardCallback;
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public MainMeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewHolder, this, this, parent, Conversions.intObject(viewType));
            Object[] args = {this, parent, Conversions.intObject(viewType), joinPoint};
            return (MainMeViewHolder) LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new MainMeCreateViewAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getItemViewType, this, this, Conversions.intObject(position));
            Object[] args = {this, Conversions.intObject(position), joinPoint};
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new MainMeGetItemAdvice(args).e(69648)));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * Shows these cards in place of the current ones.
     */
    @WithTryCatchRuntime
    public void setData(List<CardData.CardDataBean> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setData, this, this, list);
            Object[] args = {this, list, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MainMeSetDataAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull MainMeViewHolder holder, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBindViewHolder, this, this, holder, Conversions.intObject(position));
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MainMeSetListenerAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull MainMeViewHolder holder, int position, @NonNull List<Object> payloads) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBindViewHolderWithPayloads, this, this,
                    new Object[]{holder, Conversions.intObject(position), payloads});
            Object[] args = {this, holder, Conversions.intObject(position), payloads, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MainMeUpdateAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The module bean at this position, or null outside the list.
     */
    public CardData.CardDataBean getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public static final MainMeViewHolder createViewHolder(MainMeAdapter adapter, ViewGroup parent, int viewType, JoinPoint joinPoint) {
        BaseCardView cardView = CardViewFactory.createCardView(adapter.context, viewType, adapter.lifecycleOwner);
        cardView.cardCallback = adapter.cardCallback;
        View view = cardView.getView();
        // A card without layout params of its own (an inflated root, a custom view) spans the list.
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new MainMeViewHolder(view, cardView);
    }

    public static final int viewTypeAt(MainMeAdapter adapter, int position, JoinPoint joinPoint) {
        return CardViewFactory.getModuleType(adapter.getItem(position));
    }

    public static final void setData(MainMeAdapter adapter, List list, JoinPoint joinPoint) {
        adapter.data.clear();
        if (list != null) {
            adapter.data.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public static final void bindViewHolder(MainMeAdapter adapter, MainMeViewHolder holder, int position, JoinPoint joinPoint) {
        holder.cardView.bindData(adapter.getItem(position));
    }

    /**
     * Without payloads the card is bound in full; with them only the head card takes them, as its
     * new login state and user.
     */
    public static final void bindViewHolderWithPayloads(MainMeAdapter adapter, MainMeViewHolder holder, int position, List payloads, JoinPoint joinPoint) {
        if (payloads == null || payloads.isEmpty()) {
            bindViewHolder(adapter, holder, position, joinPoint);
        } else if (holder.cardView instanceof UserHeadCardView) {
            ((UserHeadCardView) holder.cardView).refreshHeadData(payloads);
        }
    }

    /**
     * Holds one card's view and the card that binds it.
     */
    public static class MainMeViewHolder extends RecyclerView.ViewHolder {
        public final BaseCardView cardView;

        public MainMeViewHolder(View itemView, BaseCardView cardView) {
            super(itemView);
            this.cardView = cardView;
        }
    }
}
