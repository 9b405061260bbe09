/*
 * Shows a live room's hot-chat barrage and a tap-to-open input dialog. onInitializeUI places a
 * LiveBarrageLayout in its container and makes the inline input read-only, so a tap opens
 * LiveBarrageInputDialog instead. Text typed in the dialog is copied back to the inline layout
 * when the dialog is dismissed, when the soft keyboard hides, or when the configuration changes.
 * callLiveConfig stores the room config, which picks the barrage prefix type and is passed to the
 * dialog. A camera-id observer is registered during UI setup and removed in onDestroyView; any
 * non-empty id clears the barrage.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.rallerel.oversea.live.scene.barrage.LiveBarrageInputDialog;
import com.rallerel.oversea.live.scene.barrage.LiveBarrageInputLayout;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.main.mvp.LiveBaseFragment;
import com.rallerel.oversea.live.scene.player.layout.LiveBarrageLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

import player.message.LiveMessage;
import res.AppResources;
import live.scene.storage.LiveStorage;

/*
 * 直播间内的热聊
 */
public class LiveHotChatFragment extends LiveBaseFragment implements LiveBarrageInputLayout.SoftInputListener{

    /**
     * Created in onInitializeUI and null before that, which is why most methods null-check it.
     */
    private LiveBarrageLayout barrageLayout;
    private LiveBarrageInputLayout inputLayout;
    private FrameLayout barrageContainer;
    @Nullable
    protected LiveConfigEntity config;
    /**
     * Created lazily on the first tap and then reused; the fragment is registered as its
     * soft-input listener.
     */
    private LiveBarrageInputDialog inputDialog;


    @Override
    protected int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_vertical_livehotchat;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        try {
            // Only on API levels above P (28) does the root stop fitting system windows; any
            // exception here, such as a missing root view, is printed so the rest of setup still
            // runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                RelativeLayout rl_root;
                rl_root = contentView.findViewById(AppResources.ViewIds.rl_root);
                rl_root.setFitsSystemWindows(false);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Registered before barrageLayout exists, so the observer's callback must null-check it.
        LiveStorage.observe("key_camera_id", cameraIdObserver);

        barrageContainer = contentView.findViewById(AppResources.ViewIds.live_barrage_layout);
        inputLayout = contentView.findViewById(AppResources.ViewIds.layout_hotchat_inputview);
        // Falls back to mActivity when the fragment is not attached to an activity.
        barrageLayout = new LiveBarrageLayout((getActivity() == null ? mActivity : getActivity()));
        barrageContainer.addView(barrageLayout.getView());
        inputLayout.setFullScreen(false);
        // The inline field takes no typing; its click listener opens the dialog with the current
        // text.
        inputLayout.disableInput();
        inputLayout.findViewById(AppResources.ViewIds.edit_liveroom_input_hotchat).setOnClickListener(new InputButtonClickListener(this));

    }


    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Covers a config that arrived before data setup; the refresh does nothing until both
        // barrageLayout and config are present.
        refreshBarragePrefix();
    }

    @WithTryCatchRuntime
    public void callLiveConfig(@Nullable LiveConfigEntity config){
        // May be null; the dialog is still shown with whatever config is stored here.
        this.config = config;
        refreshBarragePrefix();
    }


    /**
     * 这里设置切换摄象头
     */
    public void switchCamera() {

    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != cameraIdObserver) {
            LiveStorage.removeObserver("key_camera_id", cameraIdObserver);
        }
        if (inputLayout != null) {
            inputLayout.release();
        }
        if (barrageLayout != null) {
            barrageLayout.destroyView();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Text is synced from the dialog and the dialog is dismissed before the barrage relayouts,
        // so a rotation does not lose typed text; this relies on onInitializeUI having created
        // barrageLayout.
        hideInputDialog();
        barrageLayout.onConfigurationChanged(newConfig);
    }

    public View getInputLayout(){
        return inputLayout;
    }

    @WithTryCatchRuntime
    private void hideInputDialog(){
        if (inputDialog != null) {
            // Text is copied even when the dialog is not showing; a null text leaves the inline
            // text unchanged.
            String lastText = inputDialog.getInputText();
            if (inputLayout != null && lastText != null) {
                inputLayout.setInputText(lastText);
            }
            if (inputDialog.isShowing()) {
                inputDialog.onDismiss();
            }
        }

    }

    /**
     * Null or empty ids are ignored; any non-empty id, such as "1", clears all barrage messages.
     */
    private Observer2<String> cameraIdObserver = new Observer2<String>() {
        @Override
        public void onChanged(@Nullable String id) {
            if (!TextUtils.isEmpty(id)) {
                if (barrageLayout !=null) {
                    barrageLayout.cleanMsg();
                }
            }
        }
    };

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }


    @WithTryCatchRuntime
    @Override
    public void onSoftInputVisible() {

        // The barrage is paused while the keyboard covers it.
        if (barrageLayout != null) {
            barrageLayout.pauseWordNews();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onSoftInputGone() {
        // Dismisses the dialog, syncing its text, before the barrage resumes.
        hideInputDialog();
        if (barrageLayout != null) {
            barrageLayout.resumeWordNews();
        }
    }

    @WithTryCatchRuntime
    public void addWordNews(@Nullable LiveChatDataEntity wordNews) {
        if (barrageLayout != null) {
            barrageLayout.addNewWord(wordNews);
        }
    }

    @WithTryCatchRuntime
    public void addBigGift(@Nullable LiveChatDataEntity bigGift, @Nullable StarListEntity.StarEntity starEntity,
                           @Nullable LiveGiftEntity giftEntity, boolean onlyOneStar) {
        // 这里不处理大礼物相关的内容
    }

    private void refreshBarragePrefix() {
        // The first tab whose key is "hotchat" sets the prefix and later duplicates are skipped;
        // with no match the prefix is left as it was.
        if (barrageLayout != null && config != null && config.tabs != null) {
            for (LiveConfigEntity.TabsBean bean : config.tabs) {
                if (TextUtils.equals(bean.key, "hotchat")) {
                    barrageLayout.setBarragePrefixType(bean.barrageType);
                    break;
                }
            }
        }
    }

    @Override
    public void onChanged(final LiveMessage message) {

        // Only "live_set_input_text" is handled; any other action falls through with no effect.
        switch (message.mAction) {
            case "live_set_input_text":
                // A non-String value is ignored; the dialog is updated only if it exists and the
                // inline layout exists too.
                if (message.mObjectValue instanceof String) {
                    if (inputLayout != null) {
                        inputLayout.setInputText((String) message.mObjectValue);
                        if (inputDialog != null) {
                            inputDialog.setInputText((String) message.mObjectValue);
                        }
                    }
                }
                break;
        }

    }



    public boolean onClickInputLayoutOutside() {
        // Returns true when an open keyboard was hidden, telling the caller the outside click was
        // used; otherwise false.
        if (inputLayout != null && !inputLayout.isInputHidden()) {
            inputLayout.immediatelyHideInputIme();
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean showInputDialog(@NonNull String chatStr) {

        FragmentActivity activity = getActivity();

        // Without an activity no dialog is created, yet the method still returns true.
        if (inputDialog == null && activity != null) {
            inputDialog = new LiveBarrageInputDialog(activity, "style_vertical");
            inputDialog.setSoftInputVisibilityChangedListener(this);
        }
        // Returns false only when the dialog is already on screen, so a second tap does not show
        // it again.
        if (inputDialog != null && inputDialog.isShowing()) {
            return false;
        }

        if (inputDialog != null ) {
            // A fresh dismiss listener is set on every show.
            inputDialog.setOnDismissListener(new InputDialogDismissListener(this));
            inputDialog.show(config, chatStr);
        }
        return true;

    }

    public void scrollBarrage(int offset) {
        if (barrageLayout != null) {
            barrageLayout.scrollByDelta(offset);
        }
    }


    /**
     * 判断是否全屏
     * @return
     */
    @WithTryCatchRuntime
    public boolean isFullScreen() {

        Context context = getActivity();
        if (context == null) {
            context = getContext();
        }
        // True only in landscape; the activity's context is preferred and getContext is the
        // fallback.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Static class that holds an explicit fragment reference; a null inline text opens no dialog.
     */
    public static class InputButtonClickListener implements View.OnClickListener {

        private final LiveHotChatFragment fragment;

        public InputButtonClickListener(LiveHotChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            String text = fragment.inputLayout.getInputText();
            if (text != null) {
                fragment.showInputDialog(text);
            }
        }

    }

    /**
     * On dismiss it copies the dialog's last text back to the inline layout, the same sync that
     * hideInputDialog performs.
     */
    public static class InputDialogDismissListener implements DialogInterface.OnDismissListener {
        private final LiveHotChatFragment fragment;

        public InputDialogDismissListener(LiveHotChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {


            if (null != fragment.inputDialog) {
                String lastText = fragment.inputDialog.getInputText();
                if (fragment.inputLayout != null && lastText != null) {
                    fragment.inputLayout.setInputText(lastText);
                }
            }
        }
    }
}
