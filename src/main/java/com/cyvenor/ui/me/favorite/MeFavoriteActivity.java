/*
 * Shows the user's favorites in a vertical list and offers an edit mode for selecting and deleting
 * entries. initViews wires the title bar, a bottom select/delete bar, the list adapter and a
 * loading overlay, and initData then creates the FavoritePresenter and asks it to load. The
 * presenter answers through the FavoriteView callbacks: showFavorites fills the list,
 * useLocalConfig and loadLocalHostConfig show and hide the overlay, and onDeleteFinished ends a
 * delete. The editMode flag is the shared state, and updateEditUi brings the title bar, bottom bar
 * and adapter in line with it, forcing it off whenever the list is empty.
 */
package com.cyvenor.ui.me.favorite;

import android.graphics.Typeface;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.widget.AnimationEndListener;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * 我页／收藏
 */
public final class MeFavoriteActivity extends BaseActivity implements View.OnClickListener, FavoriteView {

    private CustomizeTitleBar titleBar;

    private TextView bottomLeftText;
    private TextView bottomRightText;

    private View emptyLayout;

    /**
     * True while the user is selecting items to delete; updateEditUi clears it for an empty list,
     * and the bottom bar's slide-out listener reads it to decide whether to hide the bar.
     */
    @TrackedField
    private boolean editMode;

    @Nullable
    private FavoriteAdapter adapter;
    @Nullable
    private FavoritePresenter presenter;
    private View bottomLayout;
    private View loadingFrame;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_favorite;
    }

    @Override
    protected void initViews() {
        titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);

        titleBar.setComponentVisibility((byte) 2, View.GONE);
        showCertError();
        titleBar.setRightText(R.string.me_favorite_title_cancel);
        // Component 1 closes the screen, 4 enters edit mode and 3 leaves it; updateEditUi keeps 3
        // and 4 from both showing at once.
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View component, byte id) {
                if (1 == id) {
                    finish();
                } else if (4 == id) {
                    checkTicketIfNeeded();
                } else if (3 == id) {
                    reportDownloadCount();
                }
            }
        });

        bottomLayout = findViewById(R.id.btmLayout);
        bottomLeftText = (TextView) bottomLayout.findViewById(R.id.tvBtmLeft);
        bottomRightText = (TextView) bottomLayout.findViewById(R.id.tvBtmRight);
        // The bar starts hidden and only appears through showBottomBar once edit mode is on.
        ViewUtils.setVisibility(bottomLayout, View.GONE);
        bottomLeftText.setOnClickListener(this);
        bottomRightText.setOnClickListener(this);

        MGRecyclerView recyclerView = (MGRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FavoriteAdapter(this);
        // The adapter starts from the current editMode, so its rows match the title bar from the
        // first layout.
        adapter.setEditMode(editMode);
        recyclerView.setAdapter(adapter);
        // In edit mode a tap only refreshes the bottom labels from the adapter's selected count;
        // outside it the tapped item goes to the presenter to be opened.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (adapter != null) {
                    if (editMode) {
                        updateBottomButtons();
                    } else if (presenter != null) {
                        presenter.openFavorite(MeFavoriteActivity.this, (FavoriteItem) adapter.getItem(position));
                    }
                }
            }
        });

        emptyLayout = findViewById(R.id.emptyLayout);

        loadingFrame = findViewById(R.id.loadingFrame);
        // swallow clicks while the loading overlay is shown
        loadingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Hidden until useLocalConfig shows it during a delete.
        ViewUtils.setVisibility(loadingFrame, View.GONE);
    }

    @Override
    protected void initData() {
        // The presenter stays null until this point, so item taps and the delete button do nothing
        // before it exists.
        presenter = new FavoritePresenter(this);
        presenter.loadFavorites();
    }

    /**
     * 在标题栏右侧放置加粗的编辑按钮
     */
    private void showCertError() {
        TextView rightTextView = new TextView(this);
        rightTextView.setText(R.string.play_record_edit);
        rightTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rightTextView.setTextColor(getResources().getColor(R.color.skin_color_app_main));
        titleBar.setRightView(rightTextView);
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page event on every resume, including when returning from an opened
        // favorite.
        reportEvent("22", "");
    }

    @Override
    protected void onDestroy() {
        // Clearing and nulling here makes the adapter null checks in the view callbacks skip any
        // presenter reply that arrives after destruction.
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (editMode) {
            editMode = false;
            updateEditUi();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtmLeft:/*
                 * 左边按钮，全选/取消全选
                 */
                if (adapter != null && !adapter.isEmpty()) {
                    /*
                     * nonEmpty list
                     */
                    if (adapter.getSelectedCount() > 0) {
                        // Any selection at all clears everything: with 2 of 5 items selected, a
                        // tap unselects both rather than selecting the other 3.
                        adapter.unselectAll();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setAllSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                    updateBottomButtons();
                }
                break;
            case R.id.tvBtmRight:/*
                 * 右边按钮，删除
                 */
                if (adapter != null && presenter != null) {
                    List<FavoriteItem> deletes = adapter.getSelectedItems();
                    /*
                     * 是否有数据可供删除
                     */
                    if (ListUtil.isEmpty(deletes)) {
                        ToastUtil.show(R.string.me_favorite_toast_delete_empty);
                        break;
                    }
                    // The overlay appears only if deleteFavorites returns true; onDeleteFinished
                    // is what hides it again.
                    if (presenter.deleteFavorites(deletes)) {
                        useLocalConfig();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void useLocalConfig() {
        // The overlay swallows clicks, so the list and buttons cannot be used while a delete runs.
        ViewUtils.setVisibility(loadingFrame, View.VISIBLE);
    }

    @Override
    public void loadLocalHostConfig() {
        ViewUtils.setVisibility(loadingFrame, View.GONE);
    }

    @Override
    public void showFavorites(List<FavoriteItem> favorites) {
        // Replaces the whole list, then updateEditUi may drop edit mode if the new list is empty.
        if (adapter != null) {
            adapter.clear();
            adapter.addItems(favorites);
            adapter.notifyDataSetChanged();

            updateEmptyView();
            updateEditUi();
        }
    }

    @Override
    public void onDeleteFinished(boolean ok) {
        if (adapter != null) {
            // The finally block resets the UI and closes the overlay even if deleteSelected
            // throws; when ok is false the items stay, but updateEditUi still clears their
            // selection.
            try {
                if (ok && adapter.deleteSelected()) {
                    adapter.notifyDataSetChanged();
                }
            } finally {
                updateEmptyView();
                updateEditUi();
                updateBottomButtons();
                /*
                 * 关闭试图遮罩
                 */
                loadLocalHostConfig();
            }
        }
    }

    /**
     * 进入编辑模式
     */
    private void checkTicketIfNeeded() {
        editMode = true;
        updateEditUi();
    }

    /**
     * 退出编辑模式
     */
    private void reportDownloadCount() {
        editMode = false;
        updateEditUi();
    }

    /**
     * 刷新界面状态
     */
    private void updateEditUi() {
        // Starts as true so that, with no adapter, edit mode can never turn on.
        boolean emptyList = true;

        if (adapter != null) {
            emptyList = adapter.isEmpty();
        }

        if (emptyList) {
            editMode = false;
        }
        if (editMode) {
            titleBar.setComponentVisibility((byte) 4, View.GONE);
            // Component 3 is styled bold in the primary title color each time edit mode is
            // entered.
            titleBar.setRightText(R.string.play_record_title_cancel);
            ((TextView) titleBar.getComponent((byte) 3))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleBar.setComponentTextColor((byte) 3, getResources().getColor(R.color.skin_color_title_text_primary));

            titleBar.setComponentVisibility((byte) 3, View.VISIBLE);

            showBottomBar();
        } else {
            titleBar.setComponentVisibility((byte) 3, View.GONE);
            titleBar.setComponentVisibility((byte) 4, emptyList ? View.GONE : View.VISIBLE);

            hideBottomBar();
        }
        if (adapter != null) {
            adapter.setEditMode(editMode);
            // Every call clears the selection, so entering or leaving edit mode, or reloading,
            // starts with nothing selected.
            adapter.setAllSelected(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateBottomButtons() {
        // Labels are updated only while the bar reads as visible, which includes the time its
        // slide-out is running.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            int selectItemCount = 0;
            if (adapter != null) {
                selectItemCount = adapter.getSelectedCount();
            }
            if (selectItemCount <= 0) {
                bottomLeftText.setText(R.string.me_favorite_btm_btn_select);
                bottomRightText.setText(R.string.me_favorite_btm_btn_delete);
            } else {
                bottomLeftText.setText(R.string.me_favorite_btm_btn_unselect);
                // With 3 items selected the delete label is formatted with the string "3".
                bottomRightText.setText(getString(R.string.me_favorite_btm_btn_delete_count, String.valueOf(selectItemCount)));
            }
        }
    }

    private void showBottomBar() {
        bottomLeftText.setText(R.string.me_favorite_btm_btn_select);
        bottomRightText.setText(R.string.me_favorite_btm_btn_delete);
        // Skips the slide-in if the bar is still visible, as it is mid slide-out; the end listener
        // then keeps it because editMode is true again.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
        }
    }

    private void hideBottomBar() {
        // The bar turns GONE only when the slide-out ends, unless edit mode is back on by then.
        // Until then it still reads as VISIBLE,
        // so a repeat call starts the animation again.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
            animation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Edit mode may have been turned back on while the slide-out ran, in which
                    // case the bar must stay.
                    if (!editMode) {
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
            });
            bottomLayout.startAnimation(animation);
        }
    }

    private void updateEmptyView() {
        // The empty view also shows when the adapter is null.
        if (adapter != null && !adapter.isEmpty()) {
            ViewUtils.setVisibility(emptyLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(emptyLayout, View.VISIBLE);
        }
    }

}
