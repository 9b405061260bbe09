/*
 * Shows a floating two-column wheel picker. The first column lists the entries of a generic list
 * (episodes, audio tracks, definitions or subtitle titles, read through instanceof checks), and
 * the second lists subtitle languages. setData fills the first column, finds the current entry and
 * then calls loadSubtitles, which reuses a cached title list or requests one. applySubtitleList
 * builds the second column with a "none" option first. Data can arrive before or after the view
 * exists, so onInitializeUI and applySubtitleList both build and show the picker, coordinated
 * through the loaded flag. A pick stores the subtitle in MMKV and reports to the listener, and a
 * dismissal, a background tap or a configuration change removes the fragment.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pickeritem.SubtitleItem;
import pickeritem.SubtitleOption;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.subtitle.AutoMatchSubtitleHelper;
import com.rallerel.oversea.play.vod.widget.subtitlepicker.contrarywind.view.WheelView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.http.trace.HttpClient;
import app.listener.IntTripleListener;
import app.listener.IntTripleViewListener;
import pickerlistener.PickerDismissListener;
import app.login.facade.LoginManager2;
import app.vod.VodPlayerState;
import app.res.ResourceIds;
import app.util7.MmkvUtil;
import picker.PickerBuilder;
import pickerview.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * K is the type of the first-column entries and T the type of the key they are matched against: a
 * String clip id or an Integer definition or language.
 */
public class SubtitleSelectFragment<K, T> extends RootFragment {
    /**
     * First-column labels, one per entry of items and in the same order, so a picked index maps
     * straight back into items.
     */
    public ArrayList<SubtitleItem> subtitleItems = new ArrayList<>();
    public ArrayList<SubtitleOption> subtitleOptions = new ArrayList<>();
    /**
     * Index in items of the entry matching selected; it stays 0 when nothing matches.
     */
    public int selectedIndex = 0;
    public int selectedOptionIndex = 0;
    /**
     * -1 means no caller default; this is the last fallback in applySubtitleList.
     */
    public int defaultLanguage = -1;

    public List<K> items;
    public T selected;
    public PickerView pickerView;
    public SubtitleSelectListener<K> listener;
    public HttpClient httpClient;
    public SkinnableLottieImageView loadingView;
    public boolean visible;
    /**
     * True once the subtitle column is built; onInitializeUI uses it to show a picker whose data
     * arrived before the view.
     */
    public boolean loaded = false;

    @Override
    public int obtainLayoutResourceId() {
        return ResourceIds.LayoutIds.second_subtitle_float_layout;
    }

    public void setData(String videoId, List<K> list, T t, int defaultSubtitle) {
        // Passing -1 keeps any default set by an earlier call.
        if (defaultSubtitle != -1) {
            defaultLanguage = defaultSubtitle;
        }
        items = list;
        selected = t;
        // With a null list nothing is requested and loaded stays false, so the loading view stays
        // up.
        if (items != null) {
            int index = 0;
            for (K k : items) {
                String name = getRealName(k);
                boolean vipShow = isVipShow(k);
                subtitleItems.add(new SubtitleItem(name, vipShow));
                // If several entries match, the last one wins.
                if (isRealSelect(k, selected)) {
                    selectedIndex = index;
                }
                index++;
            }

            // Created lazily here because loadSubtitles needs it for the request.
            if (httpClient == null) {
                httpClient = new HttpClient(getContext());
            }
            loadSubtitles(videoId);
        }
    }

    public void setListener(SubtitleSelectListener<K> listener) {
        this.listener = listener;
    }

    /**
     * Only definition entries can be marked VIP: needPay is 1 and the user is absent, logged out
     * or not VIP. Every other type gives false.
     */
    @WithTryCatchRuntime
    private boolean isVipShow(K k) {
        if (k instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {

        } else if (k instanceof PlayerAudioEntity.AudioBean) {

        } else if (k instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            DownloadListEntity.DataBean.DefinitionListBean o = (DownloadListEntity.DataBean.DefinitionListBean) k;
            UserInfo userInfo = LoginManager2.getInstance().getUserInfo();
            return o.needPay == 1 && (userInfo == null ||
                    !userInfo.isLogined() ||
                    !userInfo.isVIP());
        } else if (k instanceof PlayerSubtitleEntity.TitleBean) {

        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean isRealSelect(K k, T t) {
        if (k instanceof PlayerInfoEntity.VideoInfo.SeriesBean && t instanceof String) {
            return ((PlayerInfoEntity.VideoInfo.SeriesBean) k).clipId.equals(t);
        } else if (k instanceof PlayerAudioEntity.AudioBean && t instanceof String) {
            return ((PlayerAudioEntity.AudioBean) k).clipId.equals(t);
        } else if (k instanceof DownloadListEntity.DataBean.DefinitionListBean && t instanceof Integer) {
            return ((DownloadListEntity.DataBean.DefinitionListBean) k).definition == (Integer) t;
        } else if (k instanceof PlayerSubtitleEntity.TitleBean && t instanceof Integer) {
            return ((PlayerSubtitleEntity.TitleBean) k).language == (Integer) t;
        } else {
            return false;
        }
    }

    @WithTryCatchRuntime
    private String getRealName(K k) {
        if (k instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {
            return ((PlayerInfoEntity.VideoInfo.SeriesBean) k).title;
        } else if (k instanceof PlayerAudioEntity.AudioBean) {
            return ((PlayerAudioEntity.AudioBean) k).intlName;
        } else if (k instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            return ((DownloadListEntity.DataBean.DefinitionListBean) k).name;
        } else if (k instanceof PlayerSubtitleEntity.TitleBean) {
            return ((PlayerSubtitleEntity.TitleBean) k).name;
        }
        return "";
    }

    @WithTryCatchRuntime
    private T getRealSelectObj(K k) {
        if (k instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {
            return (T) ((PlayerInfoEntity.VideoInfo.SeriesBean) k).clipId;
        } else if (k instanceof PlayerAudioEntity.AudioBean) {
            return (T) ((PlayerAudioEntity.AudioBean) k).clipId;
        } else if (k instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            return (T) new Integer(((DownloadListEntity.DataBean.DefinitionListBean) k).definition);
        } else if (k instanceof PlayerSubtitleEntity.TitleBean) {
            return (T) new Integer(((PlayerSubtitleEntity.TitleBean) k).language);
        }
        return null;
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        loadingView = contentView.findViewById(ResourceIds.ViewIds.ivLoadingSubtitleList);
        // The picker is built only once a root view exists; otherwise applySubtitleList builds it
        // later.
        if (pickerView == null && getView() != null) {
            initPicker(getView());
        }
        // Subtitles were applied before the view existed, so they are shown now.
        if (loaded) {
            if (pickerView != null && !pickerView.isShowing()) {
                loadingView.setVisibility(View.GONE);
                pickerView.show();
            }
        }

        // Tapping the background closes the picker.
        contentView.setOnClickListener(v -> hideSelf());
    }

    public boolean isNotVisible() {
        return !visible;
    }

    @WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Mirrored into visible, which isNotVisible reads.
        if (visible) {
            this.visible = true;
        } else {
            this.visible = false;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change, such as a rotation, removes the fragment.
        hideSelf();
    }

    @WithTryCatchRuntime
    private void hideSelf() {
        // The removal runs synchronously and still goes through after the state has been saved.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    public final void loadSubtitles(String videoId) {
        // Reset so that a picker still waiting for a response is not shown by onInitializeUI.
        loaded = false;
        // A subtitle list the player page keeps under KEY_SUBTITLE_LIST skips the request.
        List<PlayerSubtitleEntity.TitleBean> titleBeans = (List<PlayerSubtitleEntity.TitleBean>) VodPlayerState.getMoonbox().get("KEY_SUBTITLE_LIST");
        // An empty cached list is treated like a missing one.
        if (titleBeans == null || titleBeans.isEmpty()) {
            HttpParams params = new ImgoHttpParams();
            params.put("videoId", videoId);
            // Relies on httpClient, which setData creates before calling here.
            httpClient.request("https://api.example/video/title", params, new ImgoHttpCallBack<PlayerSubtitleEntity>() {

                // Only a successful answer arrives here; on a failure loaded stays false and the
                // loading view stays up.
                @Override
                public void success(PlayerSubtitleEntity response) {
                    try {
                        // A missing list throws here and is only logged.
                        applySubtitleList(response.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            loaded = true;
            applySubtitleList(titleBeans);
        }
    }

    public final void applySubtitleList(List<PlayerSubtitleEntity.TitleBean> titleBeans) {
        boolean matched = false;
        if (titleBeans != null && !titleBeans.isEmpty()) {
            int index = 0;
            // Language preference order: the stored download subtitle, then the stored playback
            // subtitle, then defaultLanguage. For example, stored values -1 and 3 give 3.
            int playLanguage = MmkvUtil.getIntFromDefaultById("KEY_SELECTED_DOWNLOAD_SUBTITLE", -1);
            if (playLanguage == -1) {
                playLanguage = MmkvUtil.getIntFromDefaultById("KEY_SELECTED_SUBTITLE", -1);
            }
            if (playLanguage == -1) {
                playLanguage = defaultLanguage;
            }
            if (playLanguage == -1) {
                // no stored or default language: match nothing
                playLanguage = -9999;
            }
            // Options are appended to any already present, and when several titles share the
            // language the last index wins.
            for (PlayerSubtitleEntity.TitleBean titleBean : titleBeans) {
                subtitleOptions.add(new SubtitleOption(titleBean.name, titleBean.language));
                if (playLanguage == titleBean.language) {
                    selectedOptionIndex = index;
                    matched = true;
                }
                index++;
            }
        }
        // make sure the "none" subtitle is the first option
        PlayerSubtitleEntity.TitleBean aNone = AutoMatchSubtitleHelper.createNoneSubtitle();
        // The "none" option is prepended unless it is already first, and the selection shifts by
        // one to stay on the same option. For example, a match at index 2 becomes 3. With no
        // match, the selection goes to "none" at index 0.
        if (!subtitleOptions.isEmpty()) {
            // When "none" is already first, the index is left as it is.
            if (aNone.language != subtitleOptions.get(0).getLanguage()) {
                selectedOptionIndex = matched ? selectedOptionIndex + 1 : 0;
                subtitleOptions.add(0, new SubtitleOption(aNone.name, aNone.language));
            }
        } else {
            // A null or empty list leaves "none" as the only option, and it is selected.
            this.selectedOptionIndex = 0;
            subtitleOptions.add(0, new SubtitleOption(aNone.name, aNone.language));
        }
        loaded = true;

        // The view may not exist yet; in that case onInitializeUI builds and shows the picker
        // later, because loaded is now true.
        if (pickerView == null && getView() != null) {
            initPicker(getView());
        }
        // A null loadingView means onInitializeUI has not run, so showing is left to it.
        if (loadingView != null && pickerView != null && !pickerView.isShowing()) {
            loadingView.setVisibility(View.GONE);
            pickerView.show();
        }
    }

    /**
     * The wheel offsets are read when the picker is built, so selectedIndex and
     * selectedOptionIndex must already be set at this point.
     */
    public final void initPicker(View root) {
        pickerView = new PickerBuilder(getContext(), new IntTripleViewListener() {
            @Override
            public void onTripleView(int first, int second, int third, View view) {

            }
        }).setSelectListener(new IntTripleListener() {
            @Override
            public void onTriple(int first, int second, int third) {
                // first indexes items and second indexes subtitleOptions. Nothing is stored when
                // no listener is set.
                if (listener != null) {
                    // The language is stored under the key that applySubtitleList reads first, so
                    // the next opening preselects this choice.
                    MmkvUtil.putIntToDefault("KEY_SELECTED_DOWNLOAD_SUBTITLE", subtitleOptions.get(second).getLanguage());
                    MmkvUtil.putStringToDefault("KEY_SELECTED_SUBTITLE_DOWNLOAD_NAME", subtitleOptions.get(second).getName());
                    // The listener gets the entry itself and the subtitle name, not the language
                    // value.
                    listener.onSelect(items.get(first), subtitleOptions.get(second).getName());
                }
            }
        }).setLabelColor(5)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDecorView((ViewGroup) root)
                .setFullOffsets(selectedIndex, selectedOptionIndex, 0)
                .build();
        // There is no third column.
        pickerView.setPickers(subtitleItems, subtitleOptions, null);
        // Closing the picker also removes the fragment.
        pickerView.setOnDismissListener(new PickerDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideSelf();
            }
        });
    }

    /**
     * Receives the picked first-column entry and the name of the picked subtitle.
     */
    public interface SubtitleSelectListener<T> {
        void onSelect(T data, String subtitle);
    }
}
