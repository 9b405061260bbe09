/*
 * Hosts the live player: it inflates a layout holding a SceneLivePlayView, sizes that view to 16:9
 * of the shorter screen side, binds its layers to this fragment and the host activity, and
 * forwards resume, pause, destroy and back presses to it. Outgoing requests (chat lines, stream
 * restart, brightness) leave as LiveMessage beacons through BeaconDispatcher, while incoming
 * actions in onChanged show or hide a device panel in the child container. Each panel call runs
 * inside LibTryCatchRuntimeAspect: the public method builds a JoinPoint from a static part made in
 * the static initializer and hands the aspect an invoker holding the fragment, panel and join
 * point.
 */
package com.rallerel.oversea.live.scene.player;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import aspectreflect.JoinPointFactory;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.main.mvp.LiveBaseFragment;
import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;

import player.message.LiveMessage;

import liveres.R;

import org.aspectj.lang.JoinPoint;

import app.util7.ScreenUtil;

public class LivePlayerFragment extends LiveBaseFragment {
    /**
     * Assigned in onInitializeUI and null before then, so every lifecycle method checks it first.
     */
    public SceneLivePlayView playView;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.frag_live_player;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is torn down after the base fragment's own view teardown has run.
        if (playView != null) {
            playView.destroy();
        }
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is nothing to restore, so the portrait reset is skipped.
        if (bundle == null) return;
        boolean restoreTag = bundle.getBoolean("RESTORE_TAG");
        // On restore the player is forced back to portrait one second later; the field is read
        // again when the runnable runs, not when it is posted.
        if (restoreTag && playView != null) {
            playView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LivePlayerFragment.getPlayView(LivePlayerFragment.this) != null) {
                        LivePlayerFragment.getPlayView(LivePlayerFragment.this).setPortrait();
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // The layout must hold a SceneLivePlayView under this id, or the cast fails here or the
        // next line throws.
        playView = (SceneLivePlayView) contentView.findViewById(R.id.root_live_play);
        // Layers get this fragment as lifecycle owner and the host activity; until this runs the
        // play view has no layer helper.
        playView.initLayer(this,getActivity());
        // The shorter side is used so the height matches the portrait width even in landscape; for
        // example 1080x2400 gives 1080 * 9 / 16 = 607, since integer division drops the .5.
        int min = Math.min(ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenWidth(getContext()));
        if (playView.getLayoutParams() != null) {
            playView.getLayoutParams().height = min * 9 / 16;
        }
        //上报
        LiveVideoReportHelper.getInstance().setCpn("65");
        LiveVideoReportHelper.getInstance().setSourceType(7);
        LiveVideoReportHelper.getInstance().setPt(4);
    }

    //恢复播放
    @Override
    public void onResume() {
        super.onResume();
        if (playView != null) {
            playView.resume();
        }
    }

    //暂停播放
    @Override
    public void onPause() {
        super.onPause();
        if (playView != null) {
            playView.pause();
        }
    }

    /**
     * True only when a play view exists and its layer helper consumed the key; a checked Throwable
     * from handleBackPressed is rethrown unchanged through rethrow$, so no throws clause is
     * needed.
     */
    public boolean doBackPressed() {
        try {
            return playView != null && playView.handleBackPressed();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static accessor used by the anonymous runnable in onInitializeData.
     */
    public static SceneLivePlayView getPlayView(LivePlayerFragment fragment) {
        return fragment.playView;
    }

    /**
     * 发送消息持有弹幕
     */
    public void addNewWord(LiveChatDataEntity dataEntity) {
        // The chat entity travels as the payload of an "add_new_msg" message posted to LiveMessage
        // observers.
        LiveMessage liveMessage = (LiveMessage) BeaconBuilder.builder(LiveMessage.class, "add_new_msg")
                .payload(dataEntity)
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
    }

    /**
     * The user became VIP: the player starts the room's stream again.
     */
    public void refreshPlayer() {
        // The message carries only its action and no payload.
        LiveMessage liveMessage = (LiveMessage) BeaconBuilder.builder(LiveMessage.class, "msg_start_real_url")
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
    }

    /**
     * 亮度
     */
    public void notifyBrightnessChanged(float scale) {
        // The brightness scale travels as the message's float value.
        LiveMessage liveMessage = BeaconBuilder.builder(LiveMessage.class, "bright_change")
                .floatValue(scale)
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
    }

    @Override
    public void onChanged(LiveMessage liveMessage) {
        // Null messages are dropped; actions other than the two panel ones fall through the switch
        // unhandled.
        if (null == liveMessage) return;
        switch (liveMessage.mAction) {
            case "show_fullscreen_device_panel":
                // The payload must be a DeviceListHorizontalPanel, or the cast throws; a null
                // payload is ignored.
                DeviceListHorizontalPanel deviceListHorizontalPanel = (DeviceListHorizontalPanel) liveMessage.mObjectValue;
                if (deviceListHorizontalPanel != null) {
                    showDLNAHorizontalPanelFragment(deviceListHorizontalPanel);
                }
                break;
            case "hide_fullscreen_device_panel":
                DeviceListHorizontalPanel payload = (DeviceListHorizontalPanel) liveMessage.mObjectValue;
                if (payload != null) {
                    hideDLNAHorizontalPanelFragment(payload);
                }
                break;
        }
    }

    /**
     * 显示
     */
    @WithTryCatchRuntime
    public void showDLNAHorizontalPanelFragment(DeviceListHorizontalPanel deviceListHorizontalPanel) {
        try {
            // The params order, fragment, panel then join point, is the order in which the invoker
            // unpacks them for showDlnaPanel.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showPanelJoinPoint, this, this, deviceListHorizontalPanel);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] params = {this, deviceListHorizontalPanel, joinPoint};
            aspectOf.excuteWithTryCatch(new ShowDlnaPanelInvoker(params).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Replace swaps out whatever fragment fl_container holds; commitAllowingStateLoss still
     * commits after state is saved, but the change can be lost on restore. The join point is not
     * read.
     */
    public static final void showDlnaPanel(LivePlayerFragment fragment, DeviceListHorizontalPanel panel, JoinPoint joinPoint) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
        transaction.replace(R.id.fl_container, panel).commitAllowingStateLoss();
    }

    /**
     * Built once in the static initializer and combined with this and the panel on each call.
     */
    public static JoinPoint.StaticPart showPanelJoinPoint;

    static {
        // Both static parts are created at class load; hidePanelJoinPoint is declared further down
        // without an initializer, so the value assigned here is kept.
        JoinPointFactory factory = new JoinPointFactory("LivePlayerFragment.java", LivePlayerFragment.class);
        showPanelJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeSignature("1", "showDLNAHorizontalPanelFragment", "com.rallerel.oversea.live.scene.player.LivePlayerFragment", "com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel", "fragment", "", "void"), 128
        );
        hidePanelJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeSignature("2", "hideDLNAHorizontalPanelFragment", "com.rallerel.oversea.live.scene.player.LivePlayerFragment", "com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel", "fragment", "", "void"), 138
        );
    }

    /**
     * 隐藏
     */
    @WithTryCatchRuntime
    private void hideDLNAHorizontalPanelFragment(DeviceListHorizontalPanel deviceListHorizontalPanel) {
        try {
            // Same wrapping as the show path, but the aspect is handed a
            // LivePlayerFragmentPanelCall.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hidePanelJoinPoint, this, this, deviceListHorizontalPanel);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] params = {this, deviceListHorizontalPanel, joinPoint};
            aspectOf.excuteWithTryCatch(new LivePlayerFragmentPanelCall(params).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Removes the panel from the child fragment manager with the same slide animations, committing
     * even after state is saved.
     */
    public static final void hideDlnaPanel(LivePlayerFragment fragment, DeviceListHorizontalPanel panel, JoinPoint joinPoint) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
        transaction.remove(panel).commitAllowingStateLoss();
    }

    public static JoinPoint.StaticPart hidePanelJoinPoint;

    /**
     * T is inferred as RuntimeException at call sites, so a checked Throwable is thrown as is
     * without being wrapped or declared; the method never returns, and its return type lets
     * callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
