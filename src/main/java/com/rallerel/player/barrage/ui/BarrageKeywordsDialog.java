/*
 * Shows the stored list of blocked barrage keywords in a borderless dialog. It has a back button
 * that returns to the barrage settings dialog and an add button that opens a keyword-entry dialog.
 * onCreateView inflates the layout and runs initUI, which finds the views, sets visibility from
 * the keyword count, wires the clicks and builds the grid adapter; configWindow then sets the
 * window's placement and immersive flags. The keywords themselves live in the SettingsManager
 * singleton: adding and removing go through it, then the grid is refreshed and the count-based
 * visibility is recomputed. setControlLayer must be called before the back or add buttons are
 * used, because both click paths read controlLayer or controlData.
 */
package com.rallerel.player.barrage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.global.config.FoldScreenConfig;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.rallerel.player.barrage.ui.grid.BarrageGridLayoutManager;
import com.rallerel.player.barrage.ui.grid.KeywordsAdapter;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlData;
import com.rallerel.player.control.ControlLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Locale;
import java.util.Objects;

/**
 * @description: 屏蔽词列表
 */
public class BarrageKeywordsDialog extends DialogFragment {

    public static final String CLASS_NAME = "com.rallerel.player.barrage.ui.BarrageKeywordsDialog";

    //弹窗内容
    private RelativeLayout containerLayout;
    TextView backView;
    TextView countView;
    TextView addButton;
    TextView tipsView;
    RecyclerView keywordsRecycler;
    //屏蔽词列表适配器
    KeywordsAdapter keywordsAdapter;

    /**
     * Captured in onAttach and stays null until then. The add dialog and the adapter are both
     * built from it.
     */
    Context context;

    /**
     * Both fields are set only through setControlLayer. The back click and the add callback
     * dereference them.
     */
    ControlLayer controlLayer;
    ControlData controlData;

    /**
     * Reads controlData from the layer at call time, so controlLayer must be non-null.
     */
    public void setControlLayer(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
        this.controlData = controlLayer.controlData;
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with the transparent theme leaves the layout's own background as
        // the only visible frame.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @Override
    @Nullable
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates its dialog before onCreateView, so getDialog() is already
        // available here.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // When PlayerCenter.isStateZeroOrOne() is true, this picks the same branch that
        // configWindow uses for an end-anchored, wrap-width window; otherwise it uses the fade
        // animation for the centered, full-width window.
        if (PlayerCenter.isStateZeroOrOne()) {
            Objects.requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.dialog_right);
        } else {
            Objects.requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.dialog_fade);
        }
        View rootView = inflater.inflate(R.layout.layout_player_barrage_keywords_view, container, false);
        // initUI runs before configWindow, so all views and listeners exist before the window is
        // shaped.
        initUI(rootView);
        configWindow();
        return rootView;
    }

    @WithTryCatchRuntime
    private void configWindow() {
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        // Clearing the decor padding lets the inflated content reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = dialogWindow.getAttributes();
        if (PlayerCenter.isStateZeroOrOne()) {
            lp.gravity = Gravity.END;
            lp.width = LayoutParams.WRAP_CONTENT;
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = LayoutParams.MATCH_PARENT;
        }
        // Height is full-screen in both placements; only gravity and width vary.
        lp.height = LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = dialogWindow.getDecorView();
        // The current flags are ORed with hide-navigation, fullscreen and sticky-immersive flags
        // so that existing bits are kept. Sticky immersive lets swiped-in bars hide again by
        // themselves.
        int uiOptions = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // The cutout-mode field exists only from API 28, hence the guard. Short-edges mode lets
        // content extend into a notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp = dialogWindow.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialogWindow.setAttributes(lp);
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    @WithTryCatchRuntime
    private void initUI(View rootView) {
        // findViews must come first, because every later step dereferences the view fields. The
        // adapter is attached last.
        findViews(rootView);
        initKeywords();
        setListener();
        initAdapter();
    }


    @WithTryCatchRuntime
    private void findViews(View rootView) {
        containerLayout = rootView.findViewById(R.id.rl_container);
        backView = rootView.findViewById(R.id.barrage_keywords_tv_back);
        countView = rootView.findViewById(R.id.barrage_keywords_tv_count);
        addButton = rootView.findViewById(R.id.barrage_keywords_tv_add_btn);
        tipsView = rootView.findViewById(R.id.barrage_keywords_tv_tips);
        keywordsRecycler = rootView.findViewById(R.id.barrage_keywords_rv_keywords);

        // Only in this state does the container stretch to full width. On fold screens its top
        // margin becomes the larger of the status bar height and the cutout height, for example 24
        // and 32 gives 32. The cast assumes the container's parent is a LinearLayout.
        if (PlayerCenter.isStateTwoOrThree()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            if (FoldScreenConfig.enabled) {
                lp.topMargin = Math.max(FoldScreenConfig.statusBarHeight, FoldScreenConfig.cutoutHeight);
            }
            containerLayout.setLayoutParams(lp);
        }
    }

    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    private void initKeywords() {
        // Three cases by count: 0 shows the add button and tips and hides the list; 1 to 9 shows
        // the add button and list; 10 or more hides the add button, so the UI offers no way to add
        // beyond that.
        int size = SettingsManager.getInstance().getKeywordsSize();
        countView.setText(String.format("", size));
        if (size <= 0) {
            addButton.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
            keywordsRecycler.setVisibility(View.GONE);
        } else if (size < 10) {
            addButton.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
            keywordsRecycler.setVisibility(View.VISIBLE);
        } else {
            //屏蔽词大于等于10
            addButton.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
            keywordsRecycler.setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void setListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @WithTryCatchRuntime
            public void onClick(View v) {
                // One listener serves both buttons and tells them apart by view identity.
                if (v == backView) {
                    // Closes this dialog and reopens the settings dialog in its place.
                    dismiss();
                    controlLayer.showBarrageSettingsDialog();
                } else if (v == addButton) {
                    // Skips opening the entry dialog when there is no context or the hosting
                    // activity is finishing.
                    if (context == null) {
                        return;
                    }

                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }

                    BarrageAddKeywordsDialog dialog = new BarrageAddKeywordsDialog(context);
                    dialog.setAddKeywordsListener(new BarrageAddKeywordsDialog.AddKeywordsListener() {
                        @Override
                        @WithTryCatchRuntime
                        public void add(String keywords) {
                            // The entry dialog closes before validation. Null or empty input only
                            // shows a toast and stores nothing.
                            dialog.dismiss();
                            if (TextUtils.isEmpty(keywords)) {
                                ToastUtils.show(R.string.barrage_char_count_empty);
                                return;
                            }
                            // The keyword is stored and reported in trimmed form.
                            keywords = keywords.trim();
                            SettingsManager.getInstance().addKeyword(keywords);
                            if (keywordsAdapter != null) {
                                keywordsAdapter.notifyDataSetChanged();
                            }
                            int size = SettingsManager.getInstance().getKeywordsSize();
                            countView.setText(String.format(Locale.CHINA, "", size));
                            // Same visibility rules as initKeywords. For example, adding the 10th
                            // keyword makes size 10 and hides the add button.
                            if (size > 0 && size < 10) {
                                addButton.setVisibility(View.VISIBLE);
                                tipsView.setVisibility(View.GONE);
                                keywordsRecycler.setVisibility(View.VISIBLE);
                            } else if (size >= 10) {
                                //屏蔽词大于等于10
                                addButton.setVisibility(View.GONE);
                                tipsView.setVisibility(View.GONE);
                                keywordsRecycler.setVisibility(View.VISIBLE);
                            }

                            controlData.reportEvent(65, keywords + "");
                        }
                    });
                    dialog.show();
                }
            }
        };

        backView.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);
    }

    @WithTryCatchRuntime
    private void initAdapter() {

        // A two-column vertical grid.
        BarrageGridLayoutManager gridLayoutManager = new BarrageGridLayoutManager(this.context, 2, LinearLayout.VERTICAL, false);
        keywordsRecycler.setLayoutManager(gridLayoutManager);
        keywordsRecycler.setHasFixedSize(true);
        // The adapter is filled from the keyword list SettingsManager returns at this moment;
        // later changes reach it only through the notify calls.
        keywordsAdapter = new KeywordsAdapter(SettingsManager.getInstance().getKeywords(), this.context);
        keywordsAdapter.setRemoveListener(new KeywordsAdapter.KeywordsAdapterListener() {
            @SuppressLint("DefaultLocale")
            @Override
            @WithTryCatchRuntime
            public void remove(int pos) {
                // Removes by adapter position in the store, then redraws the whole grid.
                SettingsManager.getInstance().removeKeyword(pos);
                keywordsAdapter.notifyDataSetChanged();
                int keywordsSize = SettingsManager.getInstance().getKeywordsSize();
                countView.setText(String.format("", keywordsSize));
                // Falling back below 10, for example from 10 to 9, shows the add button again.
                // Reaching 0 shows the tips text.
                if (keywordsSize < 10 && addButton.getVisibility() != View.VISIBLE) {
                    addButton.setVisibility(View.VISIBLE);
                }
                if (keywordsSize == 0) {
                    tipsView.setVisibility(View.VISIBLE);
                }
            }
        });
        keywordsRecycler.setAdapter(keywordsAdapter);
    }
}
