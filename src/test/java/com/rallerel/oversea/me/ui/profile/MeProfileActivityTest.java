package com.rallerel.oversea.me.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import bottomdialog.ListDialog;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;

/**
 * The profile page as the me page's head opens it for a signed-in user: its rows show the user's
 * nickname, gender (by its sex code) and birthday, and a new nickname, a birthday chosen in the
 * date picker and an avatar picked from the gallery go to the account server (served here); once
 * the server takes them, the page and the signed-in user have them.
 */
@RunWith(RobolectricTestRunner.class)
public class MeProfileActivityTest {

    private static MockWebServer backend;
    private static final List<String> edits = new CopyOnWriteArrayList<>();
    private static final List<String> uploads = new CopyOnWriteArrayList<>();
    private static final List<String> images = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/EditUserInfo")) {
                    edits.add(request.getBody().readUtf8());
                    return Backend.ok("{\"operation\":\"edit\"}");
                }
                if (request.getRequestUrl().encodedPath().equals("/EditAvatar")) {
                    uploads.add(request.getBody().readUtf8());
                    return Backend.ok("{\"s\":\"https://img.glb.cyvenor.com/u-1/s.jpg\","
                            + "\"m\":\"https://img.glb.cyvenor.com/u-1/m.jpg\",\"l\":\"https://img.glb.cyvenor.com/u-1/l.jpg\","
                            + "\"xl\":\"https://img.glb.cyvenor.com/u-1/xl.jpg\"}");
                }
                if ("img.glb.cyvenor.com".equals(request.getHeader("Host"))) {
                    images.add(request.getRequestUrl().encodedPath());
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void aNewNicknameGoesToTheAccountServerAndBecomesTheUsers() throws Exception {
        signIn(2, "");
        MeProfileActivity page = open();
        ViewGroup rows = page.findViewById(R.id.me_ll_profile_rows);
        // Avatar, nickname, gender, birthday.
        assertEquals(4, rows.getChildCount());
        assertEquals("Mei", value(rows, 1));
        // The genders follow the sex codes: 0 unknown, 1 male, 2 female.
        assertEquals("Female", value(rows, 2));

        rows.getChildAt(1).performClick();
        MeProfileModifyNickNameFragment panel = (MeProfileModifyNickNameFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.me_fl_profile_panel);
        panel.editText.setText("Meilin");
        panel.continueButton.performClick();
        waitFor(() -> "Meilin".equals(value(rows, 1)));
        assertEquals(1, edits.size());
        assertTrue(edits.get(0), edits.get(0).contains("nickname=Meilin"));
        assertEquals("Meilin", value(rows, 1));
        assertEquals("Meilin", SessionManager.getInstance().getUserInfoCopy().nickname);
    }

    @Test
    public void aBirthdayChosenInThePickerGoesToTheAccountServerAndBecomesTheUsers() throws Exception {
        signIn(1, "1990-04-12");
        MeProfileActivity page = open();
        ViewGroup rows = page.findViewById(R.id.me_ll_profile_rows);
        assertEquals("Male", value(rows, 2));
        assertEquals("1990-04-12", value(rows, 3));

        rows.getChildAt(3).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker opens on the user's birthday (months count from 0).
        assertEquals(1990, picker.getDatePicker().getYear());
        assertEquals(3, picker.getDatePicker().getMonth());
        assertEquals(12, picker.getDatePicker().getDayOfMonth());
        picker.updateDate(1991, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1991-05-20".equals(value(rows, 3)));
        assertEquals(1, edits.size());
        assertTrue(edits.get(0), edits.get(0).contains("birthday=1991-05-20"));
        assertEquals("1991-05-20", value(rows, 3));
        assertEquals("1991-05-20", SessionManager.getInstance().getUserInfoCopy().birthday);
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndBecomesTheUsers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(1, "");
        MeProfileActivity page = open();
        ViewGroup rows = page.findViewById(R.id.me_ll_profile_rows);

        rows.getChildAt(0).performClick();
        ListDialog choice = (ListDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // Camera, gallery.
        assertEquals(app.getString(R.string.me_profile_subject_avatar_gallery),
                ((TextView) choice.itemLayout.getChildAt(1)).getText().toString());
        choice.itemLayout.getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());

        // The gallery answers with a picture of 300x200 pixels.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        waitFor(() -> images.contains("/u-1/xl.jpg"));
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0), uploads.get(0).contains("filename=\"avatar.jpg\""));
        assertEquals("https://img.glb.cyvenor.com/u-1/xl.jpg", SessionManager.getInstance().getUserInfoCopy().getAvatar());
        assertTrue(images.toString(), images.contains("/u-1/xl.jpg"));
    }

    private static void signIn(int sex, String birthday) {
        edits.clear();
        UserInfo user = new UserInfo();
        user.uuid = "u-1";
        user.ticket = "t-1";
        user.nickname = "Mei";
        user.sex = sex;
        user.birthday = birthday;
        SessionManager.getInstance().updateUserInfo(user);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MeProfileActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MeProfileActivity.class, new Intent(app, MeProfileActivity.class)).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String value(ViewGroup rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.me_tv_profile_value)).getText().toString();
    }
}
