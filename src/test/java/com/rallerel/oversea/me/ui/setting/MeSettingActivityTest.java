package com.rallerel.oversea.me.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.bridge.LoginFacade;
import app.safe.MeSettings;
import me.setting.data.MeSettingMenuItem;
import res.R;

/**
 * The settings page: the download dialogs' route opens it with its rows, and a play mode chosen
 * there is stored and shown on its row; the download path row offers the folders and switches to
 * the chosen one, clearing the cache asks first, and a signed-in user signs out from the page.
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

    @Test
    @Config(shadows = ShadowCardContext.class)
    public void theDownloadPathRowOffersTheFoldersAndSwitchesToTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File[] dirs = app.getExternalFilesDirs(Environment.DIRECTORY_MOVIES);
        assertEquals(2, dirs.length);
        // The first folder has more room, so it is the current one; the second is chosen.
        ShadowStatFs.registerStats(dirs[0], 1024, 512, 512);
        ShadowStatFs.registerStats(dirs[1], 256, 64, 64);
        MeSettingActivity page = open(app);
        int row = page.indexOf(MeSettingMenuItem.ButtonCodes.CODE_22);
        String first = app.getString(R.string.me_setting_subject_download_subtitle, "2.00M", "4.00M");
        waitFor(() -> first.equals(page.items.get(row).getSubtitle()));
        assertEquals(first, page.items.get(row).getSubtitle());

        click(page, row);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, choice.getListView().getCount());
        assertEquals(dirs[0].getPath() + "/", choice.getListView().getItemAtPosition(0));
        assertEquals(0, choice.getListView().getCheckedItemPosition());
        shadowOf(choice.getListView()).performItemClick(1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String second = app.getString(R.string.me_setting_subject_download_subtitle, "256.00K", "1.00M");
        waitFor(() -> second.equals(page.items.get(row).getSubtitle()));
        assertEquals(second, page.items.get(row).getSubtitle());
    }

    @Test
    public void clearingTheCacheAsksFirstAndClearsOnTheConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[10]);
        }
        MeSettingActivity page = open(app);
        int row = page.indexOf(MeSettingMenuItem.ButtonCodes.CODE_61);
        waitFor(() -> page.items.get(row).getSubtitle() != null);
        String size = page.items.get(row).getSubtitle();
        assertNotEquals("0.00B", size);

        click(page, row);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof MgtvAlertDialog);
        assertEquals(app.getString(R.string.me_setting_confirm_dialog_title_clean),
                ((MgtvAlertDialog) asked).contentText.getText().toString());
        // Asking clears nothing.
        waitFor(() -> !cached.exists(), 25);
        assertTrue(cached.exists());
        assertEquals(size, page.items.get(row).getSubtitle());

        ((MgtvAlertDialog) asked).rightButton.performClick();
        waitFor(() -> "0.00B".equals(page.items.get(row).getSubtitle()));
        assertEquals("0.00B", page.items.get(row).getSubtitle());
        assertFalse(cached.exists());
    }

    @Test
    public void aSignedInUserSignsOutFromThePageAndItCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeSettingActivity guest = open(app);
        // A guest has no sign-out row.
        assertFalse(guest.items.get(guest.indexOf(MeSettingMenuItem.ButtonCodes.CODE_7)).isVisible());

        UserInfo user = new UserInfo();
        user.uuid = "u-1";
        user.ticket = "t-1";
        SessionManager.getInstance().updateUserInfo(user);
        waitFor(LoginFacade::isLogin);
        assertTrue(LoginFacade.isLogin());
        MeSettingActivity page = open(app);
        int row = page.indexOf(MeSettingMenuItem.ButtonCodes.CODE_7);
        assertTrue(page.items.get(row).isVisible());
        assertEquals(app.getString(R.string.account_security_logout), page.items.get(row).getTitle());

        click(page, row);
        assertTrue(page.isFinishing());
        waitFor(() -> !LoginFacade.isLogin());
        assertFalse(LoginFacade.isLogin());
        assertNull(SessionManager.getInstance().getUserInfoCopy());
    }

    /** Opens the page as the download dialogs do and waits for its rows. */
    private static MeSettingActivity open(Application app) throws InterruptedException {
        SettingProvider.showTrafficDownloadSetting(app);
        MeSettingActivity page = Robolectric.buildActivity(MeSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return page;
    }

    /** Scrolls the row into view and taps it. */
    private static void click(MeSettingActivity page, int position) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        assertTrue(list.getLayoutManager().findViewByPosition(position).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A device with a memory card: Robolectric gives an app one external files folder, a device
     * with a card gives two (the shared storage's and the card's).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ShadowCardContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            File shared = getExternalFilesDir(type);
            File card = new File(shared.getParentFile().getParentFile(), "card/" + type);
            card.mkdirs();
            return new File[]{shared, card};
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 500);
    }

    private static void waitFor(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
