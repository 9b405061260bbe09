package com.rallerel.oversea.play.velvivex.module.player.layer.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageSettingsDialog;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util7.PrefsKeys;
import barrage.BarrageSettingData;

/**
 * The new VOD page's landscape bottom bar opens the barrage settings over the page, and is the
 * dialog's listener: the end of a drag on the opacity bar asks the barrage layer for that opacity
 * (MSG_BARRAGE_ALPHA), and the restore button resets the barrage settings (font size, shields)
 * and asks the barrage layer to apply the defaults (MSG_BARRAGE_RESTORE). The page's activity is
 * not in the build yet, so the bar is shown in a plain page of the app's RootActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NBLandBottomControlPanelTest {

    public static class Page extends RootActivity {
    }

    @Test
    public void itsBarrageSettingsReachTheBarrageLayerAndSettings() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        NBLandBottomControlPanel panel = new NBLandBottomControlPanel(page);
        page.setContentView(panel);
        BeaconSender<PlayerMessageKeys> messenger = BeaconDispatcher.get(page, PlayerMessageKeys.class);
        panel.setPageMessenger(messenger);
        List<Object> posted = new ArrayList<>();
        messenger.observeForever(message -> posted.add(message.getAction() + " " + message.getIntValue()));
        SettingsManager.getInstance().setFontSize(4);
        PrefsKeys.putBoolean("pref_barrage_shield_fix_top", true);

        panel.showBarrageSettingsDialog(page);
        shadowOf(Looper.getMainLooper()).idle();
        NBBarrageSettingsDialog dialog = (NBBarrageSettingsDialog) page.getSupportFragmentManager()
                .findFragmentByTag(NBBarrageSettingsDialog.TAG);
        assertTrue(dialog.getDialog().isShowing());

        posted.clear();
        dialog.alphaProgress.setProgress(30);
        dialog.alphaProgress.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("MSG_BARRAGE_ALPHA 30"), posted);

        posted.clear();
        messenger.observeForever(message -> posted.add(message.getObjectValue()));
        dialog.restoreDefault.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, SettingsManager.getInstance().getFontSize());
        assertFalse(PrefsKeys.hasKey("pref_barrage_shield_fix_top"));
        assertEquals(List.of("MSG_BARRAGE_RESTORE 0", new BarrageSettingData(100, 100, 2, 40, false)), posted);
    }

    /**
     * Keywords shielded in the older settings (keywords only, no users) are loaded when the dialog
     * opens, so its filter-keyword entry is hidden; a drag of the font bar to its fourth step
     * (80 of 20..100) saves font size 3 (of 0..4).
     */
    @Test
    public void itsFontBarSavesTheSizeStepAndOldShieldedKeywordsAreLoaded() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        NBLandBottomControlPanel panel = new NBLandBottomControlPanel(page);
        page.setContentView(panel);
        panel.setPageMessenger(BeaconDispatcher.get(page, PlayerMessageKeys.class));
        PrefsKeys.putString("pref_barrage_shield_keyword", "[spoiler]");

        panel.showBarrageSettingsDialog(page);
        shadowOf(Looper.getMainLooper()).idle();
        NBBarrageSettingsDialog dialog = (NBBarrageSettingsDialog) page.getSupportFragmentManager()
                .findFragmentByTag(NBBarrageSettingsDialog.TAG);
        assertEquals(View.GONE, dialog.filterKeyword.getVisibility());

        dialog.fontProgress.setProgress(80);
        dialog.fontProgress.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(3, SettingsManager.getInstance().getFontSize());
    }
}
