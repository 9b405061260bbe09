/*
 * Overlay for choosing a video definition. It inflates its layout, then fills the rvList recycler
 * with a DefinitionAdapter. The view owns selectedDefinition and the Callback2 instance. The
 * adapter reads the selection to highlight a row, and a row click writes the selection back and
 * calls switchTo. The cancel button calls hide on the callback.
 */
package com.rallerel.oversea.immersive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.immersive.R;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * @des 清晰度选择弹层容器
 */
public class DefinitionView extends SkinnableFrameLayout {
    public List<PlayAuthRouterEntity> definitions;
    public int selectedDefinition;
    public Context context;

    public Callback2 callback;

    public DefinitionView(@NonNull Context context, int selectedDefinition, List<PlayAuthRouterEntity> definitions) {
        super(context);
        this.context = context;
        this.selectedDefinition = selectedDefinition;
        this.definitions = definitions;
        initViews();
        // initViews must run first, because initAapter looks up rvList, which exists only after
        // the layout is inflated.
        initAapter();
    }

    @WithTryCatchRuntime
    public void initAapter() {
        // With no definitions, or with a selection of -1, the recycler gets no adapter, so the
        // overlay shows an empty list.
        if (definitions == null || definitions.size() == 0 || selectedDefinition == -1) {
            return;
        }

        MGRecyclerView recyclerView = findViewById(R.id.rvList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManagerWrapper(context);
        // Options are stacked vertically, one row per definition.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        DefinitionAdapter adapter = new DefinitionAdapter(this, definitions);
        recyclerView.setAdapter(adapter);
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_immersive_definition_float, this, true);
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.hide();
            }
        });
    }

    /**
     * hide is called from the cancel button; switchTo is called on a row click with that entry's
     * definition value, after the selection has been stored and the list refreshed.
     */
    public interface Callback2 {

        void hide();

        void switchTo(int definition);

    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

}
