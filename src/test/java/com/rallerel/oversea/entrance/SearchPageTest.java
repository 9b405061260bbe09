package com.rallerel.oversea.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.entrance.widget.SearchFragmentSwitcher;
import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.play.vod.VodActivity;
import com.rallerel.oversea.search.SearchResultFragment;
import com.rallerel.oversea.search.SearchSuggestionsFragment;
import com.rallerel.oversea.search.SearchTransferActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import route.Router;

/**
 * The search page of the search tab: typing shows the served suggestions, a tapped suggestion is
 * searched and its served result opens its play page, the history keeps the words searched and
 * is cleared after confirmation, and a search with an empty box searches the hint's hot word. A
 * search answered without data shows the empty-result layout, and a result's "more" page ends its
 * load-more when a later page comes without data.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    private static MockWebServer backend;
    private static final List<String> searched = new CopyOnWriteArrayList<>();
    private static final List<String> transferPages = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String q = request.getRequestUrl().queryParameter("q");
                if (path.equals("/mobile/suggest/v3")) {
                    return new MockResponse().setBody("{\"code\":200,\"seqid\":\"s1\",\"data\":[{\"title\":\"Dramas\",\"idx\":1,"
                            + "\"data\":[{\"title\":\"" + q + "bour lights\"}]}]}");
                }
                if (path.equals("/aphone/search/rebirth") && "Nothing here".equals(q)) {
                    return new MockResponse().setBody("{\"code\":200}");
                }
                if (path.equals("/aphone/search/rebirth") && "Street food".equals(q)) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"hasMore\":false,\"contents\":[{\"type\":\"mediaRebirth\","
                            + "\"data\":[{\"title\":\"Street food\",\"more\":{\"jumpKind\":\"12\",\"title\":\"All episodes\","
                            + "\"dataUrl\":\"https://api.example/so/transfer?q=Street\"}}]}]}}");
                }
                if (path.equals("/so/transfer")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"title\":\"Street food\",\"hasMore\":true,"
                            + "\"moreUrl\":\"https://api.example/so/transfer/more\",\"contents\":[{\"type\":\"videoRebirth\","
                            + "\"data\":[{\"title\":\"Episode 1\",\"scheme\":\"omgotv://player?clipId=c8&videoId=v8\"}]}]}}");
                }
                if (path.equals("/so/transfer/more")) {
                    transferPages.add(path);
                    return new MockResponse().setBody("{\"code\":200}");
                }
                if (path.equals("/aphone/search/rebirth")) {
                    searched.add(q);
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"hasMore\":false,\"contents\":[{\"type\":\"videoRebirth\","
                            + "\"data\":[{\"title\":\"" + q + "\",\"scheme\":\"omgotv://player?clipId=c7&videoId=v7\"}]}]}}");
                }
                MockResponse search = Backend.search(request);
                return search != null ? search : new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    private static RecyclerView list(SearchMainContentFragment search, String tag, int id) {
        androidx.fragment.app.Fragment child = search.getChildFragmentManager().findFragmentByTag(tag);
        return child == null || child.getView() == null || !child.isVisible() ? null : child.getView().findViewById(id);
    }

    /** The history row's words, or null while the list has no history row. */
    private static View historyRow(SearchMainContentFragment search) {
        View first = search.recyclerView.getChildAt(0);
        return first == null ? null : first.findViewById(R.id.search_history_flow_layout);
    }

    @Test
    public void typingSuggestsSearchingListsAndOpensAResultAndTheHistoryIsKeptAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        int tab = 0;
        while (!"SearchEntranceFragment".equals(tabHost.getTabInfo(tab).tag)) {
            tab++;
        }
        assertTrue(tabHost.getTabView(tab).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        SearchMainContentFragment search = (SearchMainContentFragment) tabHost.getCurrentTab().fragment;
        await(() -> search.editWidget.hotWordsAdapter.getCount() == 2 && search.recyclerView.getChildCount() >= 2);

        // Typing: the served suggestions for the typed text.
        search.editWidget.searchEdit.setText("Har");
        await(() -> {
            RecyclerView rows = list(search, SearchFragmentSwitcher.SUGGEST_FRAGMENT_TAG, R.id.search_suggest_recycler);
            return rows != null && rows.getChildCount() == 1;
        });
        ViewGroup group = (ViewGroup) list(search, SearchFragmentSwitcher.SUGGEST_FRAGMENT_TAG, R.id.search_suggest_recycler).getChildAt(0);
        TextView suggestion = (TextView) group.getChildAt(group.getChildCount() - 1);
        assertEquals("Harbour lights", suggestion.getText().toString());

        // A tapped suggestion is searched; its result opens the play page.
        assertTrue(suggestion.performClick());
        await(() -> {
            RecyclerView rows = list(search, SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG, R.id.lv_search_results);
            return rows != null && rows.getChildCount() == 1;
        });
        assertEquals("Harbour lights", searched.get(0));
        View result = list(search, SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG, R.id.lv_search_results).getChildAt(0);
        assertEquals("Harbour lights", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(result.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertNotNull("the result opened its page", play);
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());

        // The history keeps the word; back on the list, its delete asks first, then clears it.
        search.editWidget.searchEdit.setText("");
        await(() -> search.recyclerView.isShown() && historyRow(search) != null);
        TextView word = (TextView) ((ViewGroup) historyRow(search)).getChildAt(0);
        assertEquals("Harbour lights", word.getText().toString());
        assertTrue(search.recyclerView.getChildAt(0).findViewById(R.id.search_history_delete).performClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.btnRight).performClick());
        await(() -> historyRow(search) == null);

        // An empty box searches the hot word its hint shows.
        String hint = ((TextView) search.editWidget.hintMarquee.getCurrentView()).getText().toString();
        search.editWidget.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> searched.size() == 2);
        assertEquals(hint, searched.get(1));
    }

    @Test
    public void aResultTitleWithOneStarIsListedAsItIs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        int tab = 0;
        while (!"SearchEntranceFragment".equals(tabHost.getTabInfo(tab).tag)) {
            tab++;
        }
        assertTrue(tabHost.getTabView(tab).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        SearchMainContentFragment search = (SearchMainContentFragment) tabHost.getCurrentTab().fragment;
        await(() -> search.editWidget.hotWordsAdapter.getCount() == 2);

        // A title with a single '*' marks no highlight; it is listed as served.
        search.editWidget.searchEdit.setText("Hotel 5* Nights");
        search.editWidget.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> {
            RecyclerView rows = list(search, SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG, R.id.lv_search_results);
            return rows != null && rows.getChildCount() == 1;
        });
        View result = list(search, SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG, R.id.lv_search_results).getChildAt(0);
        assertEquals("Hotel 5* Nights", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());

        // Leaves no search behind for the other case: the word is forgotten and the history cleared.
        searched.remove("Hotel 5* Nights");
        search.editWidget.searchEdit.setText("");
        await(() -> search.recyclerView.isShown() && historyRow(search) != null);
        assertTrue(search.recyclerView.getChildAt(0).findViewById(R.id.search_history_delete).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick());
        await(() -> historyRow(search) == null);
    }

    /** Opens the app on its search tab, as a tap on the tab does, once the hot words are in. */
    private static SearchMainContentFragment openSearchTab() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        int tab = 0;
        while (!"SearchEntranceFragment".equals(tabHost.getTabInfo(tab).tag)) {
            tab++;
        }
        assertTrue(tabHost.getTabView(tab).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        SearchMainContentFragment search = (SearchMainContentFragment) tabHost.getCurrentTab().fragment;
        await(() -> search.editWidget.hotWordsAdapter.getCount() == 2);
        return search;
    }

    /** Clears the history the case's search left, so the other cases start without it. */
    private static void clearHistory(SearchMainContentFragment search) throws InterruptedException {
        search.editWidget.searchEdit.setText("");
        await(() -> search.recyclerView.isShown() && historyRow(search) != null);
        assertTrue(search.recyclerView.getChildAt(0).findViewById(R.id.search_history_delete).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick());
        await(() -> historyRow(search) == null);
    }

    @Test
    public void aFirstPageWithoutDataShowsTheEmptyResultLayout() throws Exception {
        SearchMainContentFragment search = openSearchTab();
        try {
            // The server answers the search with code 200 and no data at all.
            search.editWidget.searchEdit.setText("Nothing here");
            search.editWidget.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> {
                androidx.fragment.app.Fragment child = search.getChildFragmentManager()
                        .findFragmentByTag(SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG);
                return child instanceof SearchResultFragment && ((SearchResultFragment) child).emptyView != null
                        && ((SearchResultFragment) child).emptyView.getVisibility() == View.VISIBLE;
            });
            SearchResultFragment results = (SearchResultFragment) search.getChildFragmentManager()
                    .findFragmentByTag(SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG);
            assertEquals(View.GONE, results.recyclerView.getVisibility());
            assertTrue(results.resultNameView.getText().toString().contains("Nothing here"));
        } finally {
            clearHistory(search);
        }
    }

    @Test
    public void aLoadMorePageWithoutDataEndsTheTransferPagesLoadMore() throws Exception {
        SearchMainContentFragment search = openSearchTab();
        try {
            search.editWidget.searchEdit.setText("Street food");
            search.editWidget.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> {
                RecyclerView rows = list(search, SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG, R.id.lv_search_results);
                return rows != null && rows.getChildCount() == 1;
            });

            // The result's "more" opens the transfer page, which lists the served first page.
            View result = list(search, SearchFragmentSwitcher.SEARCH_RESULT_FRAGMENT_TAG, R.id.lv_search_results).getChildAt(0);
            assertTrue(result.findViewById(R.id.more_container).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the more button opened its page", open);
            assertEquals(SearchTransferActivity.class.getName(), open.getComponent().getClassName());
            SearchTransferActivity page = Robolectric.buildActivity(SearchTransferActivity.class, open).setup().get();
            await(() -> page.adapter.getItemCount() == 1);
            assertEquals("Street food", page.titleView.getText().toString());

            // Pulling up loads the next page, which the server answers with code 200 and no data:
            // load-more ends, its footer says there is no more.
            long down = SystemClock.uptimeMillis();
            page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 380; y >= 0; y -= 20) {
                page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            page.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 420, MotionEvent.ACTION_UP, 100, 0, 0));
            await(() -> transferPages.size() == 1 && page.refreshLayout.getState() == RefreshState.None);
            await(() -> page.refreshLayout.footer.noMoreDataView.getVisibility() == View.VISIBLE);
            assertEquals("Street food", page.titleView.getText().toString());
            assertEquals(1, page.adapter.getItemCount());
        } finally {
            clearHistory(search);
        }
    }
}
