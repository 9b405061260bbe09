package com.rallerel.oversea.play.velvivex.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.widget.CommonViewHolder;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.session.global.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.info.ModuleItem;
import app.route2.RouteConstants;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import playinfo.adapter.ReservationAdapter;
import res.R;
import route.Router;

/**
 * The reminder of the new VOD page, opened as the program opens it (route.Router's
 * /play/MGVideoPlayActivity): the video's served info holds a reservation module (403), which the
 * info tab shows as a card; a signed-in user's tap on its reserve button asks the reservation
 * server (as NBInfoShareViewModel's toggleSubscribe does) and the card turns to reserved.
 */
@RunWith(RobolectricTestRunner.class)
public class MGVideoPlayReminderTest {

    private static MockWebServer backend;
    private static volatile RecordedRequest reserveAsked;

    /** The info of video 123: one reservation of clip 45, not yet reserved. */
    private static final String INFO = "{\"info\":{\"video\":{\"videoId\":\"123\"}},\"template\":{\"isRefresh\":1,"
            + "\"modules\":[{\"dataType\":403,\"moduleId\":\"m9\",\"loaded\":1,\"title\":\"Coming soon\","
            + "\"reserveInfo\":[{\"aid\":\"45\",\"type\":1,\"yyStatus\":0,\"yyTitle\":\"Harbour lights S2\"}]}]}}";

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v1/vod/info") && "123".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    return Backend.ok(INFO);
                }
                if (path.equals("/yy/sub")) {
                    reserveAsked = request;
                    return Backend.ok("{\"yyNum\":8,\"yyNumFormat\":\"8\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    private static PlayInfoData.Template.Module reservationRow(MGVideoPlayActivity page) {
        for (ModuleItem row : page.infoFragment.adapter.getData()) {
            if (row instanceof PlayInfoData.Template.Module && "m9".equals(((PlayInfoData.Template.Module) row).getModuleId())) {
                return (PlayInfoData.Template.Module) row;
            }
        }
        return null;
    }

    @Test
    public void theServedReservationShowsAndATapReservesItOnTheReservationServer() throws Exception {
        Router.init(RuntimeEnvironment.getApplication(), false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.RouterBuilder().withPath(RouteConstants.VodRoutePaths.MG_VIDEO_PLAY_PATH)
                .withString("VIDEO_ID", "123").withString("CLIP_ID", "45").build().navigateFrom(caller);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
        }
        ActivityController<MGVideoPlayActivity> controller = Robolectric.buildActivity(MGVideoPlayActivity.class, started).setup();
        MGVideoPlayActivity page = controller.get();
        await(() -> reservationRow(page) != null);

        // The info tab's reservation row shows the served card, not yet reserved.
        CommonViewHolder row = page.infoFragment.adapter.createViewHolder(new FrameLayout(page), 403);
        page.infoFragment.adapter.bindViewHolder(row, page.infoFragment.adapter.getData().indexOf(reservationRow(page)));
        RecyclerView cards = row.itemView.findViewById(R.id.reservation);
        ReservationAdapter reservations = (ReservationAdapter) cards.getAdapter();
        assertEquals(1, reservations.getItemCount());
        CommonViewHolder card = reservations.createViewHolder(cards, reservations.getItemViewType(0));
        reservations.bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.unselected).getVisibility());

        // A signed-in user taps reserve (past the button's debounce): the reservation server is asked.
        UserInfo user = new UserInfo();
        user.uuid = "u-1";
        user.ticket = "t-1";
        SessionManager.getInstance().updateUserInfo(user);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.itemView.findViewById(R.id.button).performClick();
        await(() -> reserveAsked != null);
        assertTrue((reserveAsked.getPath() + reserveAsked.getBody().readUtf8()).contains("aid=45"));

        // The answer turns the page's reservation to reserved, with the served count.
        await(() -> reservationRow(page).getReserveInfo().get(0).getYyStatus() == 1);
        PlayInfoData.Template.Module.ReservationData reserved = reservationRow(page).getReserveInfo().get(0);
        assertEquals("8", reserved.getYyNumFormat());
        reservations.bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.selected).getVisibility());
        controller.pause().stop().destroy();
    }
}
