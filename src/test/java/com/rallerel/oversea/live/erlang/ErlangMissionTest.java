package com.rallerel.oversea.live.erlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.mission.ErlangMissionPortH5Fragment;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;
import com.rallerel.oversea.live.erlang.mqtt.ErlangLiveMqttMessage;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView;
import com.rallerel.oversea.xweb.aidlserver.XWebRemoteService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.zip.Deflater;

/**
 * Votes of type 10011 and the room's missions, in the room served by {@link ErlangLiveActivityTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class ErlangMissionTest {

    @BeforeClass
    public static void serve() throws Exception {
        ErlangLiveActivityTest.serve();
    }

    @AfterClass
    public static void stop() throws Exception {
        ErlangLiveActivityTest.stop();
    }

    /** The web pages' bound service (see XWebActivityTest), which the mission panel's page binds. */
    @Before
    public void bindWebService() {
        XWebRemoteService service = Robolectric.setupService(XWebRemoteService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), XWebRemoteService.class), service.onBind(new Intent()));
    }

    /**
     * A resident vote entry (10001) followed by its countdown vote (10011) on the room's topic:
     * the entry counts down, showing the countdown's "vote soon", then its "voting" icon.
     */
    @Test
    public void aCountdownVoteCountsDownOnItsEntry() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String soon = "http://127.0.0.1/soon.png";
        String voting = "http://127.0.0.1/voting.png";
        String entry = "{\"id\":\"v2\",\"icon_url\":\"http://127.0.0.1/vote.png\",\"h5\":\"http://127.0.0.1/vote\",\"auto_jump\":\"0\",\"show_ver\":1}";
        String countdown = "{\"h5\":\"http://127.0.0.1/vote\",\"j\":\"1\",\"b\":" + now + ",\"e\":" + (now + 600)
                + ",\"ib\":\"" + soon + "\",\"iv\":\"" + voting + "\",\"d\":5,\"show_ver\":1}";
        publish("{\"barrage\":[{\"t\":10001,\"title\":" + JSONObject.quote(entry) + "},{\"t\":10011,\"title\":"
                + JSONObject.quote(countdown) + "}]}");
        ErlangLiveActivity page = ErlangLiveActivityTest.openRoom();
        ErlangLiveVoteView vote = null;
        for (int i = 0; i < 300 && (vote == null || !vote.counting); i++) {
            idle();
            vote = detailView(page, s8.R.id.portrait_component);
        }
        publish(null);
        assertTrue(vote != null && vote.counting);
        assertTrue(Arrays.asList(soon, voting).contains(vote.currentIconUrl));
    }

    /**
     * No chat type or request of the room makes a mission (see README): here the mission a chat
     * entity's task list gives is set where the room's views take it. The detail page's entry
     * shows it, a tap opens the mission panel on its page, and a camera change closes it.
     */
    @Test
    public void aMissionShowsItsEntryWhichOpensItsPanel() throws Throwable {
        ErlangLiveActivity page = ErlangLiveActivityTest.openRoom();
        ErlangMissionEntranceView entrance = null;
        for (int i = 0; i < 300 && entrance == null; i++) {
            idle();
            entrance = detailView(page, s8.R.id.missionEntrance);
        }
        ErlangLiveMqttMessage.LiveItemMqttMessage item = new ErlangLiveMqttMessage.LiveItemMqttMessage();
        item.ltks = "[{\"i\":\"m1\",\"c\":\"Cheer the runners\",\"h5\":\"http://127.0.0.1/mission\",\"end\":"
                + (System.currentTimeMillis() / 1000 + 600) + ",\"sct\":1,\"sgt\":10,\"tgt\":10}]";
        ErlangPushMission mission = ErlangPushMission.createMission(ErlangLiveChatDataEntity.converChatData(item), "a1", "c1");
        ErlangLiveViewModel room = new ViewModelProvider(page).get(ErlangLiveViewModel.class);
        room.setValue2("ERLANG_MISSION_DATA_CHANGE", mission);
        idle();
        assertEquals(View.VISIBLE, entrance.getVisibility());
        assertEquals("Cheer the runners", entrance.titleView.getText().toString());

        entrance.findViewById(s8.R.id.container).performClick();
        ErlangMissionPortH5Fragment panel = null;
        for (int i = 0; i < 50 && (panel == null || panel.webFragment == null); i++) {
            idle();
            panel = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(), ErlangMissionPortH5Fragment.class);
        }
        assertEquals("http://127.0.0.1/mission", panel.webFragment.getArguments().getString("url"));

        room.setValue2("ERLANG_MAIN_CAMERA_STAND_CHANGE", "c1");
        idle();
        assertEquals(View.GONE, entrance.getVisibility());
    }

    private static <T extends View> T detailView(ErlangLiveActivity page, int id) {
        ErlangSceneLiveDetailFragment detail = ErlangLiveActivityTest.findFragment(page.getSupportFragmentManager().getFragments(),
                ErlangSceneLiveDetailFragment.class);
        return detail == null || detail.getView() == null ? null : detail.getView().findViewById(id);
    }

    /** Publishes a retained, zlib-compressed chat message on the room's topic (null clears it). */
    private static void publish(String json) throws Exception {
        byte[] payload = new byte[0];
        if (json != null) {
            Deflater deflater = new Deflater();
            deflater.setInput(json.getBytes("UTF-8"));
            deflater.finish();
            byte[] zipped = new byte[2048];
            payload = Arrays.copyOf(zipped, deflater.deflate(zipped));
        }
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + ErlangLiveActivityTest.broker.getPort(), "chat-server", new MemoryPersistence());
        server.connect();
        server.publish("chat/a1-c1", payload, 1, true);
        server.disconnect();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
