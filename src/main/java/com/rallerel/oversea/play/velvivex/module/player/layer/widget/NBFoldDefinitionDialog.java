/*
 * Bottom-sheet dialog that lists the available video definitions in a vertical recycler view.
 * initView inflates the layout, wires the close icon, and builds an NBFoldDefinitionAdapter from
 * whatever list definitions holds at that moment. setData stores the list and the selection
 * callback, and pushes the list into the adapter when the adapter already exists. The callback is
 * read only when a row is tapped, so the latest setData call decides who is notified.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

import app.res.R;
import app.model2.VideoSourcesItem;

/**
 * @description: 清晰度列表弹窗
 */
public class NBFoldDefinitionDialog extends BaseFoldBottomSheetDialog {
    public List<VideoSourcesItem> definitions;

    public PlayerRecyclerAdapter<VideoSourcesItem> adapter;
    public DefinitionCallback callback;

    /**
     * The fullscreen flag is added after the base constructor, and only when a window exists.
     */
    public NBFoldDefinitionDialog(@NonNull Context context) {
        super(context);
        if (getWindow() != null) {
            getWindow().addFlags(FLAG_FULLSCREEN);
        }
    }

    /**
     * Read by the adapter at tap time, so it may be null if setData was never called.
     */
    public static DefinitionCallback getCallback(NBFoldDefinitionDialog dialog) {
        return dialog.callback;
    }

    @Override
    @WithTryCatchRuntime
    public void initView(Context context) {
        bindDefinitionView(this, context);
    }

    @WithTryCatchRuntime
    public void setData(int currentDef, List<VideoSourcesItem> list, DefinitionCallback callback) {
        updateDefinitions(this, currentDef, list, callback);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private static final void bindDefinitionView(NBFoldDefinitionDialog dialog, Context context) {
        dialog.setContentView(R.layout.dialog_fold_definition_layout);
        dialog.findViewById(R.id.close_iv).setOnClickListener(dialog::onCloseClick);
        MGRecyclerView recyclerView = dialog.findViewById(R.id.fold_definition_recycler);
        LinearLayoutManager manager = new LinearLayoutManagerWrapper(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        dialog.adapter = new NBFoldDefinitionAdapter(dialog, dialog.definitions, context);
        recyclerView.setAdapter(dialog.adapter);
    }

    /**
     * When the adapter is still null, the stored list is only picked up once initView builds the
     * adapter from definitions.
     */
    private static final void updateDefinitions(NBFoldDefinitionDialog dialog, int currentDef, List<VideoSourcesItem> list, DefinitionCallback callback) {
        dialog.definitions = list;
        dialog.callback = callback;
        if (dialog.adapter != null) {
            dialog.adapter.setItems(list);
        }

    }

    /**
     * Receives the tapped item just before the dialog dismisses itself.
     */
    public interface DefinitionCallback {
        void onDefinitionSelected(VideoSourcesItem item);
    }
}
