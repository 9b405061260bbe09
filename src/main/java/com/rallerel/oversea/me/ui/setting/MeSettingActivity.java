package com.rallerel.oversea.me.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.ui.me.setting.SettingDialog;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.me.model.MeSettingRepository;
import com.rallerel.oversea.me.ui.MeBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.bridge.LoginFacade;
import app.me.viewmodel.SettingViewModel;
import app.safe.MeSettings;
import app.util7.ToastUtils;
import me.setting.data.ButtonInfo;
import me.setting.data.MeSettingMenuItem;
import me.setting.data.MenuItem;
import res.R;

/**
 * 系统设置: the rows that SettingViewModel builds (play, download, search bar, messages, history
 * sync, cache, sign-out). Switches store their setting, and play mode and download resolution open
 * their choice fragments over the list; the download directory's choice, the cache's confirm and
 * the sign-out go through MeSettingDialogHelper. Opened by route /mgtv/MeSettingActivity
 * (route.Router's table) and by XWebApiProxy.openSettings.
 */
public class MeSettingActivity extends MeBaseActivity {

    /** Set by SettingProvider.showTrafficDownloadSetting: the list opens at the download rows. */
    public static final String EXTRA_HIGHLIGHT_TRAFFIC_DOWNLOAD = "extra_highlight_traffic_download";

    public SettingViewModel viewModel;
    public RecyclerView recyclerView;
    public View loadingFrame;
    public MeSettingDialogHelper helper;
    public final List<MeSettingMenuItem> items = new ArrayList<>();
    public final SettingAdapter adapter = new SettingAdapter();

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.me_activity_setting;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        CustomizeTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener((view, customizeComponent) -> {
            if (1 == customizeComponent) {
                onBackPressed();
            }
        });
        loadingFrame = findViewById(R.id.loadingFrame);
        helper = new MeSettingDialogHelper(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        viewModel.getSettingItems().observe(this, list -> {
            items.clear();
            items.addAll(list);
            refreshSettings();
            if (getIntent().getBooleanExtra(EXTRA_HIGHLIGHT_TRAFFIC_DOWNLOAD, false)) {
                recyclerView.scrollToPosition(indexOf(MeSettingMenuItem.ButtonCodes.CODE_22));
            }
            viewModel.startLoadDirInfo();
        });
        viewModel.getSettingStateLive().observe(this, this::updateSettings);
        viewModel.getSubtitleLive().observe(this, this::updateSettings);
        viewModel.getCacheSizeLive().observe(this, this::updateSettings);
    }

    public final int indexOf(byte id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == id) {
                return i;
            }
        }
        return -1;
    }

    public void showLoading() {
        loadingFrame.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingFrame.setVisibility(View.GONE);
    }

    /** Redraws every row. */
    public void refreshSettings() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies one posted change: a label is the row's subtitle, and for the message and
     * history-sync switches visible is the switch's state. A hint is toasted.
     */
    public void updateSettings(ButtonInfo info) {
        int index = indexOf(info.kind);
        if (index >= 0) {
            MeSettingMenuItem item = items.get(index);
            if (info.label != null) {
                item.setSubtitle(info.label);
            }
            byte kind = info.kind;
            if (kind == MeSettingMenuItem.ButtonCodes.CODE_41 || kind == MeSettingMenuItem.ButtonCodes.CODE_42
                    || kind == MeSettingMenuItem.ButtonCodes.CODE_51) {
                item.setSelected(info.visible);
            }
            adapter.notifyItemChanged(index);
        }
        if (!TextUtils.isEmpty(info.hint)) {
            ToastUtils.show(info.hint);
        }
    }

    public void onMenuItemClick(View view, MeSettingMenuItem item, int position) {
        switch (item.getType()) {
            case MeSettingMenuItem.ButtonCodes.CODE_12:
                showChoice(new MePlayModeChoiceFragment(), MePlayModeChoiceFragment.TAG, choice -> {
                    MeSettings.setCacheMode(choice.code);
                    viewModel.updatePlayModeText();
                });
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_23:
                showChoice(new MeDownLoadResolutionChoiceFragment(), MeDownLoadResolutionChoiceFragment.TAG, choice -> {
                    MeSettings.setDecodeMode(choice.code);
                    viewModel.updateResolutionText();
                });
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_22:
                viewModel.getDownloadDirInfo().observe(this, dirs -> helper.showDownloadPathDialog(dirs.labels,
                        dirs.selectedIndex, new SettingDialog.OnChoiceListener() {
                            @Override
                            public void onChoiceSelected(int which) {
                                viewModel.selectDownloadDir(which);
                            }
                        }));
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_61:
                helper.showCleanCacheDialog(v -> viewModel.clearCacheAsync());
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_7:
                helper.logout();
                LoginFacade.logout();
                break;
            default:
                break;
        }
    }

    /** A switch row changed: local settings are stored at once, the others go to the server. */
    public void onSwitchChanged(MeSettingMenuItem item, boolean checked) {
        item.setSelected(checked);
        switch (item.getType()) {
            case MeSettingMenuItem.ButtonCodes.CODE_11:
                MeSettings.setAutoPlay(checked);
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_13:
                MeSettings.setLoop(checked);
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_14:
                MeSettings.setHardwareDecode(checked);
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_31:
                MeSettings.setSearchBarEnabled(checked);
                break;
            case MeSettingMenuItem.ButtonCodes.CODE_32:
                MeSettings.setPlaybackHistory(checked);
                break;
            default:
                viewModel.setSwitch(item.getType(), checked);
                break;
        }
    }

    private interface OnChosen {
        void onChosen(MenuItem choice);
    }

    private void showChoice(MeBaseChoiceFragment fragment, String tag, OnChosen onChosen) {
        fragment.setChoiceCallback(new MeBaseChoiceFragment.ChoiceCallback() {
            @Override
            public void onClose() {
                removeFragment(fragment);
            }

            @Override
            public void onSave(MenuItem menuItem) {
                if (menuItem != null) {
                    onChosen.onChosen(menuItem);
                }
                removeFragment(fragment);
            }
        });
        showFragment(fragment, tag);
    }

    public void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flFragContainer, fragment, tag)
                .commitAllowingStateLoss();
    }

    public void removeFragment(RootFragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getCode();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == MeSettingRepository.ROW_SWITCH ? R.layout.me_item_item_setting_list_switch
                    : R.layout.me_item_config_category_subtitle_entry;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MeSettingMenuItem item = items.get(position);
            View view = holder.itemView;
            view.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    item.isVisible() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
            ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle());
            TextView subtitle = view.findViewById(R.id.tvSubTitle);
            if (subtitle != null) {
                subtitle.setText(item.getSubtitle());
            }
            CompoundButton toggle = view.findViewById(R.id.btnSwitch);
            if (toggle != null) {
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(item.isSelected());
                toggle.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(item, checked));
            } else {
                view.setOnClickListener(v -> onMenuItemClick(v, item, holder.getAdapterPosition()));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
