package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.widget.CommonViewHolder;
import com.mirevio.tellato.Backend;
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBOperationAdapter;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBEpisodeTemplate;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBDeriveClipListFragment;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBEpisodeFloatFragment;
import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.http.trace.HttpClient;
import app.info.ModuleItem;
import app.player.viewmodel.PlayerViewModel;
import app.velvivex.list.ProSingleListAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import playinfo.adapter.AudioListAdapter;
import playinfo.adapter.EpisodeTextAdapter;
import res.R;
import video.model.VideoInfoData;

/**
 * The new VOD page's info list: the page's info view model asks the backend (served here) for the
 * video's info, and VelviVexInfoFragment lays out its modules; the episode module's render lists the
 * served episodes, and a tap on one hands the player's view model the video to load.
 */
@RunWith(RobolectricTestRunner.class)
public class VelviVexInfoFragmentTest {

    private static MockWebServer backend;

    /**
     * The info of video 123: an episode module with its first page of two episodes, a derived-clip
     * module (205) whose one tab holds two clips (the first of its two pages, the next asked at its
     * url), a water-fall recommend module (302) of two videos, the operation tools (102: praise,
     * collect, share) and the music module (206: an album, a podcast).
     */
    private static final String INFO = "{\"info\":{\"video\":{\"videoId\":\"123\"}},\"template\":{\"isRefresh\":1,"
            + "\"modules\":[{\"dataType\":201,\"moduleId\":\"m1\",\"displayType\":3,\"loaded\":1,\"title\":\"Episodes\","
            + "\"media\":{\"list\":[{\"videoId\":\"123\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E1\",\"title\":\"Harbour lights\"}},"
            + "{\"videoId\":\"124\",\"clipId\":\"45\",\"detailTitle\":{\"prefix\":\"E2\",\"title\":\"Harbour lights\"}}]}},"
            + "{\"dataType\":205,\"moduleId\":\"m2\",\"displayType\":1,\"loaded\":1,\"title\":\"Clips\","
            + "\"url\":\"https://vod.video.example/v1/vod/module\","
            + "\"media\":{\"page\":{\"pageNum\":1,\"pageTotal\":2,\"minPage\":1,\"maxPage\":1},\"tabs\":[{\"current\":1,\"name\":\"Part 1\",\"tabId\":\"t1\"}],"
            + "\"list\":[{\"videoId\":\"301\",\"clipId\":\"46\",\"title\":\"Clip one\"},"
            + "{\"videoId\":\"302\",\"clipId\":\"46\",\"title\":\"Clip two\"}]}},"
            + "{\"dataType\":302,\"moduleId\":\"m3\",\"displayType\":1,\"loaded\":1,\"title\":\"More like this\","
            + "\"media\":{\"list\":[{\"videoId\":\"401\",\"clipId\":\"47\",\"title\":\"Pick one\",\"rbTitle\":\"45:00\"},"
            + "{\"videoId\":\"402\",\"clipId\":\"48\",\"title\":\"Pick two\",\"rcReason\":{\"colorFont\":\"Top 10\"}}]}},"
            + "{\"dataType\":102,\"moduleId\":\"m4\",\"loaded\":1,\"toolInfo\":{\"tabs\":["
            + "{\"type\":\"1\",\"count\":\"12\"},{\"type\":\"2\"},{\"type\":\"4\"}]}},"
            + "{\"dataType\":206,\"moduleId\":\"m5\",\"loaded\":1,\"musicInfo\":{"
            + "\"album\":{\"albumId\":\"a1\",\"albumName\":\"Harbour songs\",\"fstLvlType\":1},"
            + "\"podcasts\":{\"albumId\":\"a2\",\"albumName\":\"Harbour talk\",\"fstLvlType\":2}}}]}}";

    /** The collect server's last request. */
    private static volatile RecordedRequest collectAsked;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/v1/vod/info")
                        && "123".equals(request.getRequestUrl().queryParameter("videoId"))) {
                    return Backend.ok(INFO);
                }
                if (request.getRequestUrl().encodedPath().equals("/v1/vod/module")) {
                    // The derived-clip module's second page: two more clips.
                    return Backend.ok("{\"page\":{\"pageNum\":2,\"pageTotal\":2},\"list\":["
                            + "{\"videoId\":\"303\",\"clipId\":\"46\",\"title\":\"Clip three\"},"
                            + "{\"videoId\":\"304\",\"clipId\":\"46\",\"title\":\"Clip four\"}]}");
                }
                if (request.getRequestUrl().encodedPath().startsWith("/sub/collect/")) {
                    collectAsked = request;
                    return Backend.ok("{}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    /** The page with the served info of video 123 and its info fragment. */
    private static VelviVexInfoFragment openInfo(FragmentActivity page) throws Exception {
        NBInfoShareViewModel info = new ViewModelProvider(page).get(NBInfoShareViewModel.class);
        info.setHttpClient(new HttpClient(RuntimeEnvironment.getApplication()));
        info.requestVideoInfo(new VideoInfoData("123", "", 0));
        await(() -> info.getPlayInfoLive().getValue() != null);
        info.setPlayInfoData(info.getPlayInfoLive().getValue().getData());

        VelviVexInfoFragment fragment = VelviVexInfoFragment.newInstance();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theServedEpisodesAreListedAndAClickLoadsThatVideo() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);

        // The list shows each module as a row, the recommend module's videos after it; the episode
        // row's render lists the served episodes.
        assertEquals(7, fragment.adapter.getItemCount());
        await(() -> fragment.adapter.getCacheTemplateMap().get("m1") != null);
        NBEpisodeTemplate episodes = (NBEpisodeTemplate) fragment.adapter.getCacheTemplateMap().get("m1");
        EpisodeTextAdapter rows = (EpisodeTextAdapter) episodes.getAdapter();
        assertEquals(2, rows.getItemCount());
        assertEquals("124", rows.getData2().get(1).getVideoId());

        // A tap on the second episode: the page hands the player's view model that video to load.
        rows.getCallback().onCardClick(rows.getData2().get(1));
        shadowOf(Looper.getMainLooper()).idle();
        VideoInfoData load = new ViewModelProvider(page).get(PlayerViewModel.class).getValue2("START_LOADING_DATA");
        assertEquals("124", load.getVideoId());
    }

    @Test
    public void anEpisodeWithoutANumberIsTitledByItsNameAlone() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);
        await(() -> fragment.adapter.getCacheTemplateMap().get("m1") != null);
        NBEpisodeTemplate episodes = (NBEpisodeTemplate) fragment.adapter.getCacheTemplateMap().get("m1");
        EpisodeTextAdapter rows = (EpisodeTextAdapter) episodes.getAdapter();

        // The second episode comes without a number: its row shows the name, not the word null.
        rows.getData2().get(1).getDetailTitle().setPrefix(null);
        CommonViewHolder row = rows.createViewHolder(new FrameLayout(page), rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        TextView title = row.itemView.findViewById(app.res.ResourceIds.id.title);
        assertEquals("  Harbour lights", title.getText().toString());
    }

    @Test
    public void theEpisodeFloatListsTheServedEpisodesAndATapLoadsThatVideo() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);
        NBInfoShareViewModel info = new ViewModelProvider(page).get(NBInfoShareViewModel.class);

        // The page's float helper opens the float over the episode module, in the page's float container.
        FrameLayout floats = new FrameLayout(page);
        floats.setId(R.id.float_fragment_fl);
        ((android.view.ViewGroup) page.findViewById(android.R.id.content)).addView(floats);
        new NBFloatFragmentHelper(page, page.getSupportFragmentManager(), info, fragment.eventBus, null)
                .showEpisodeListFragment();
        shadowOf(Looper.getMainLooper()).idle();
        NBEpisodeFloatFragment episodes =
                (NBEpisodeFloatFragment) page.getSupportFragmentManager().findFragmentById(R.id.float_fragment_fl);

        app.velvivex.list.EpisodeTextAdapter rows =
                (app.velvivex.list.EpisodeTextAdapter) episodes.binding.episodeRecycler.getAdapter();
        assertEquals(2, rows.getItemCount());
        rows.getListener().onCardClick(rows.getData2().get(1));
        shadowOf(Looper.getMainLooper()).idle();
        VideoInfoData load = new ViewModelProvider(page).get(PlayerViewModel.class).getValue2("START_LOADING_DATA");
        assertEquals("124", load.getVideoId());
    }

    @Test
    public void theDerivedClipFloatListsTheServedClipsAndATapLoadsThatClip() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);
        NBInfoShareViewModel info = new ViewModelProvider(page).get(NBInfoShareViewModel.class);

        // The float as the page's float helper opens it: the derived-clip module, the page's beacon.
        NBDeriveClipListFragment clips = new NBDeriveClipListFragment();
        clips.setModule(info.getPlayInfoData().getTemplate().getModules().get(1));
        clips.setBeacon(fragment.eventBus);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, clips).commitNow();

        ProSingleListAdapter rows = (ProSingleListAdapter) clips.getAdapter();
        assertEquals(2, rows.getItemCount());
        rows.getListener().onCardClick(rows.getData2().get(1));
        shadowOf(Looper.getMainLooper()).idle();
        VideoInfoData load = new ViewModelProvider(page).get(PlayerViewModel.class).getValue2("START_LOADING_DATA");
        assertEquals("302", load.getVideoId());
    }

    @Test
    public void aDerivedClipFloatWhoseTabsMarkNoneCurrentIsTitledByItsFirstTab() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);
        NBInfoShareViewModel info = new ViewModelProvider(page).get(NBInfoShareViewModel.class);
        PlayInfoData.Template.Module module = info.getPlayInfoData().getTemplate().getModules().get(1);
        // The module's one tab comes without the current mark.
        module.getMedia().getTabs().get(0).setCurrent(0);

        NBDeriveClipListFragment clips = new NBDeriveClipListFragment();
        clips.setModule(module);
        clips.setBeacon(fragment.eventBus);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, clips).commitNow();

        TextView title = clips.binding.clipTabView.findViewById(R.id.clip_derive_more_title);
        assertEquals("Part 1", title.getText().toString());
    }

    @Test
    public void theDerivedClipFloatsNextPageIsInsertedAfterTheShownClips() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);
        NBInfoShareViewModel info = new ViewModelProvider(page).get(NBInfoShareViewModel.class);
        PlayInfoData.Template.Module module = info.getPlayInfoData().getTemplate().getModules().get(1);
        // No tab marked current: the float lists the module's clips, and a page goes after them.
        module.getMedia().getTabs().get(0).setCurrent(0);

        NBDeriveClipListFragment clips = new NBDeriveClipListFragment();
        clips.setModule(module);
        clips.setBeacon(fragment.eventBus);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, clips).commitNow();
        ProSingleListAdapter rows = (ProSingleListAdapter) clips.getAdapter();
        List<String> inserted = new CopyOnWriteArrayList<>();
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });

        // The list reaches its bottom: the float asks the page for the next page, which the server
        // answers with two more clips; the list is told they follow the two shown.
        clips.binding.nbContentRv.loadMoreListener.onLoadMore();
        await(() -> !inserted.isEmpty());
        assertEquals(List.of("2+2"), inserted);
        assertEquals("Clip three", rows.getData2().get(2).getTitle());
    }

    @Test
    public void theMusicRowBoundAgainStillListsItsTwoAudios() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);

        // The music row is bound, scrolled away and bound again in the same holder.
        CommonViewHolder music = fragment.adapter.createViewHolder(new FrameLayout(page), 206);
        fragment.adapter.bindViewHolder(music, rowOf(fragment, "m5"));
        fragment.adapter.bindViewHolder(music, rowOf(fragment, "m5"));
        AudioListAdapter audios = (AudioListAdapter) ((RecyclerView) music.itemView.findViewById(R.id.rv_audio)).getAdapter();
        assertEquals(2, audios.getItemCount());
        assertEquals("Harbour talk", audios.getData2().get(1).getAlbumName());
    }

    @Test
    public void theRecommendModuleShowsItsServedVideosAsCardsAndATapLoadsOne() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);

        // The recommend module's second video is a water-fall card: its render shows its title and
        // reason, and a tap hands the player's view model that video to load.
        int last = fragment.adapter.getItemCount() - 1;
        assertEquals(302999, fragment.adapter.getItemViewType(last));
        CommonViewHolder card = fragment.adapter.createViewHolder(new FrameLayout(page), 302999);
        fragment.adapter.bindViewHolder(card, last);
        assertEquals("Pick two", ((TextView) card.itemView.findViewById(R.id.tvTitle)).getText().toString());
        ViewGroup reasons = card.itemView.findViewById(R.id.layoutTags);
        ViewGroup firstLine = (ViewGroup) reasons.getChildAt(0);
        assertEquals("Top 10", ((TextView) firstLine.getChildAt(0)).getText().toString());
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoInfoData load = new ViewModelProvider(page).get(PlayerViewModel.class).getValue2("START_LOADING_DATA");
        assertEquals("402", load.getVideoId());
    }

    @Test
    public void theOperationAndMusicModulesShowTheirRowsAndACollectTapAsksTheCollectServer() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VelviVexInfoFragment fragment = openInfo(page);

        // The operation row: the praise tool shows its count on its own, the others are listed.
        CommonViewHolder operation = fragment.adapter.createViewHolder(new FrameLayout(page), 102);
        fragment.adapter.bindViewHolder(operation, rowOf(fragment, "m4"));
        assertEquals("12", ((TextView) operation.itemView.findViewById(R.id.praise_count)).getText().toString());
        RecyclerView tools = operation.itemView.findViewById(R.id.operation_recycler);
        NBOperationAdapter toolRows = (NBOperationAdapter) tools.getAdapter();
        assertEquals(2, toolRows.getItemCount());

        // The music row lists the served album, then the podcast.
        CommonViewHolder music = fragment.adapter.createViewHolder(new FrameLayout(page), 206);
        fragment.adapter.bindViewHolder(music, rowOf(fragment, "m5"));
        AudioListAdapter audios = (AudioListAdapter) ((RecyclerView) music.itemView.findViewById(R.id.rv_audio)).getAdapter();
        assertEquals(2, audios.getItemCount());
        assertEquals("Harbour songs", audios.getData2().get(0).getAlbumName());

        // A tap on the collect tool: the page asks the collect server to add the playing video.
        CommonViewHolder collect = toolRows.createViewHolder(tools, toolRows.getItemViewType(0));
        toolRows.bindViewHolder(collect, 0);
        // A second after start, past the taps' debounce (timed from the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        collect.itemView.findViewById(R.id.operation_icon).performClick();
        await(() -> collectAsked != null);
        assertEquals("/sub/collect/pre-add", collectAsked.getRequestUrl().encodedPath());
        assertTrue((collectAsked.getPath() + collectAsked.getBody().readUtf8()).contains("123"));
    }

    private static int rowOf(VelviVexInfoFragment fragment, String moduleId) {
        List<ModuleItem> rows = fragment.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof PlayInfoData.Template.Module
                    && moduleId.equals(((PlayInfoData.Template.Module) rows.get(i)).getModuleId())) {
                return i;
            }
        }
        throw new AssertionError("no row of " + moduleId);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }
}
