package com.rallerel.oversea.me.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.offline.provider.SettingProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.safe.MeSettings;
import me.setting.data.MeSettingMenuItem;
import res.R;

/**
 * The settings page: the download dialogs' route opens it with its rows, and a play mode chosen
 * there is stored and shown on its row.
 */
@RunWith(RobolectricTestRunner.class)
public class MeSettingActivityTest {

    @Test
    public void theSettingsRouteShowsTheRowsAndKeepsAChosenPlayMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingProvider.showTrafficDownloadSetting(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MeSettingActivity.class.getName(), open.getComponent().getClassName());
        MeSettingActivity page = Robolectric.buildActivity(MeSettingActivity.class, open).setup().get();

        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        int playMode = page.indexOf(MeSettingMenuItem.ButtonCodes.CODE_12);
        assertTrue(playMode >= 0);
        // The route's extra opens the list at the download rows; the play mode row is above them.
        list.scrollToPosition(playMode);
        waitFor(() -> list.getLayoutManager().findViewByPosition(playMode) != null);
        View row = list.getLayoutManager().findViewByPosition(playMode);
        assertEquals(app.getString(R.string.me_setting_play_mode_title),
                ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeBaseChoiceFragment choice = (MeBaseChoiceFragment) page.getSupportFragmentManager()
                .findFragmentByTag(MePlayModeChoiceFragment.TAG);
        // The two modes, the stored one (0) selected; the second is chosen as a tap on it does.
        assertEquals(2, choice.choices.size());
        assertTrue(choice.choices.get(0).selected);
        choice.choices.get(0).selected = false;
        choice.choices.get(1).selected = true;
        choice.getView().findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, MeSettings.getDownloadMode());
        assertEquals(app.getString(R.string.me_setting_config_play_mode_soft), page.items.get(playMode).getSubtitle());
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag(MePlayModeChoiceFragment.TAG));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
