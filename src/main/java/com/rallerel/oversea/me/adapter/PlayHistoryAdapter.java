package com.rallerel.oversea.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.me.data.PlayRecordItem;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

import app.me.PlayHistoryBindAdvice;
import app.me.PlayHistoryCoverAdvice;
import app.me.PlayHistoryCreateAdvice;
import app.me.PlayHistoryUpdateAdvice;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import res.R;

/**
 * A row of play records: each with its cover, name and update text.
 */
public class PlayHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Static join point parts of the woven methods
    public static JoinPoint.StaticPart onCreateViewHolder;
    public static JoinPoint.StaticPart onBindViewHolder;
    public static JoinPoint.StaticPart loadCover;
    public static JoinPoint.StaticPart updateData;

    static {
        Factory factory = new Factory("PlayHistoryAdapter.java", PlayHistoryAdapter.class);
        String type = "com.rallerel.oversea.me.adapter.PlayHistoryAdapter";
        onCreateViewHolder = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateViewHolder", type,
                "android.view.ViewGroup:int", "parent:viewType", "", "androidx.recyclerview.widget.RecyclerView$ViewHolder"), 60);
        onBindViewHolder = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", type,
                "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 75);
        loadCover = factory.makeSJP("method-execution", factory.makeMethodSig("2", "loadCover", type,
                "com.rallerel.oversea.me.data.PlayRecordItem:android.widget.ImageView", "item:cover", "", "void"), 90);
        updateData = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateData", type,
                "java.util.List", "records", "", "void"), 105);
    }

    public final Context context;
    public final List<PlayRecordItem> records = new ArrayList<>();

    public PlayHistoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewHolder, this, this, parent, Conversions.intObject(viewType));
            Object[] args = {this, parent, Conversions.intObject(viewType), joinPoint};
            return (RecyclerView.ViewHolder) LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new PlayHistoryCreateAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBindViewHolder, this, this, holder, Conversions.intObject(position));
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryBindAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    @WithTryCatchRuntime
    private void loadCover(PlayRecordItem item, ImageView cover) {
        try {
            JoinPoint joinPoint = Factory.makeJP(loadCover, this, this, item, cover);
            Object[] args = {this, item, cover, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryCoverAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    /**
     * Shows these records in place of the current ones.
     */
    @WithTryCatchRuntime
    public void updateData(List<PlayRecordItem> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateData, this, this, list);
            Object[] args = {this, list, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayHistoryUpdateAdvice(args).e(69648));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static final RecyclerView.ViewHolder createViewHolder(PlayHistoryAdapter adapter, ViewGroup parent, int viewType, JoinPoint joinPoint) {
        View itemView = LayoutInflater.from(adapter.context).inflate(R.layout.me_item_main_play_history_entry, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    public static final void bindViewHolder(PlayHistoryAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
        PlayRecordItem item = adapter.records.get(position);
        ((TextView) holder.itemView.findViewById(R.id.me_tv_history_name)).setText(item.name);
        TextView subName = holder.itemView.findViewById(R.id.me_tv_history_sub_name);
        subName.setText(item.updateInfo);
        subName.setVisibility(TextUtils.isEmpty(item.updateInfo) ? View.GONE : View.VISIBLE);
        adapter.loadCover(item, holder.itemView.findViewById(R.id.me_iv_history_cover));
    }

    public static final void loadCover(PlayHistoryAdapter adapter, PlayRecordItem item, ImageView cover, JoinPoint joinPoint) {
        ImageLoader.loadUrl(cover, item.image, null, null);
    }

    public static final void updateData(PlayHistoryAdapter adapter, List list, JoinPoint joinPoint) {
        adapter.records.clear();
        if (list != null) {
            adapter.records.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
