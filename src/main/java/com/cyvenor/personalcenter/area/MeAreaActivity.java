/*
 * Screen where the user picks an area; it also acts as the view for AreaPresenter. onInitializeUI
 * wires the title bar, a vertical list with an initially empty AreaAdapter and a hidden loading
 * frame, and onInitializeData then creates the presenter and loads the rows. A row click passes
 * the item to the presenter, which calls back onAreaChosen, and the activity hands that option to
 * confirmSelection. While a switch runs, the loading flag blocks both the title-bar back button
 * and the system back key until the presenter hides loading or closes the page.
 */
package com.cyvenor.personalcenter.area;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.personalcenter.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public final class MeAreaActivity extends RootActivity implements AreaContract.View2 {

    @Nullable
    private AreaAdapter adapter;
    @Nullable
    private AreaPresenter presenter;
    @Nullable
    private CommonLoadingFrame loadingFrame;
    /**
     * True from showLoading until hideLoading, and read by both back paths.
     */
    @FieldMeta
    private boolean loading;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_me_area;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        CustomizeTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte areaType) {
                // Area 1 is the back button; it is ignored while switching
                if (1 != areaType || loading) {
                    return;
                }
                finish();
            }
        });

        MGRecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        layoutManagerWrapper.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerWrapper);

        // Created with no items; showAreas supplies the model's rows later.
        adapter = new AreaAdapter(this, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null == presenter) return;
                // The item at the clicked position goes to the presenter, which decides whether it
                // is an option worth switching to.
                presenter.onItemClick((AreaItem) adapter.getItem(position));
            }
        });

        loadingFrame = findViewById(R.id.loadingFrame);
        // Stays hidden until showLoading makes it visible.
        loadingFrame.setVisibility(View.GONE);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        presenter = new AreaPresenter(this);
        // The presenter must exist before loadData, which calls back showAreas; that call returns
        // early if the adapter is still null.
        presenter.loadData();
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // The adapter is torn down before the presenter, whose onDestroy releases the model's
        // list.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        loadingFrame = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PVSourceEvent.getInstance(this).report("85", "", "", "", "");
    }

    @Override
    public void onBackPressed() {
        if (loading) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showAreas(@Nullable List<AreaItem> areas) {
        if (null == adapter) {
            return;
        }
        adapter.setItems(areas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged() {
        if (null == adapter) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAreaChosen(@Nullable AreaOptionItem optionItem) {
        if (null == optionItem) {
            return;
        }
        if (null == presenter) {
            return;
        }
        presenter.confirmSelection(optionItem);
    }

    @Override
    public void showLoading() {
        loading = true;
        if (null != loadingFrame) {
            loadingFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loading = false;
        if (null != loadingFrame) {
            loadingFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void closePage() {
        finish();
    }
}
