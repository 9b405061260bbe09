package com.rallerel.oversea.search.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rallerel.oversea.search.SearchTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.resource.ResourceIds;
import com.teltenix.ads.api.render.AdActionBar;
import vast.AdServer;

/**
 * The banner ad job: a search result without a scheme opens SearchTransferActivity, whose
 * AdLoaderRecorder asks the ad server for the page's banner slot, renders the VAST banner into the
 * page's ad layout and fires its impression tracker once it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBannerAdTest {

    private AdServer ads;

    @Before
    public void setUp() throws Exception {
        ads = new AdServer().start();
    }

    @After
    public void tearDown() throws Exception {
        ads.shutdown();
    }

    /** One banner ad (an 8x2 image) whose trackers are named after it. */
    private String banner(String name) {
        return "<Ad id=\"201\" type=\"banner\" roll_time=\"5\">\n<InLine>\n"
                + "<Impression><![CDATA[" + ads.url("/track/imp-" + name) + "]]></Impression>\n"
                + "<Creatives>\n<Creative>\n<NonLinearAds>\n<NonLinear width=\"640\" height=\"160\">\n"
                + "<StaticResource creativeType=\"image/png\" style=\"1\"><![CDATA["
                + ads.url("/img/" + name + ".png") + "]]></StaticResource>\n"
                + "<NonLinearClickThrough><![CDATA[" + ads.url("/landing") + "]]></NonLinearClickThrough>\n"
                + "</NonLinear>\n</NonLinearAds>\n</Creative>\n</Creatives>\n</InLine>\n</Ad>\n";
    }

    /** Opened as SearchJumpPlugin opens it, from the search results' activity. */
    private SearchTransferActivity open() {
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        SearchTransferActivity.start(results, ads.url("/search/more?q=a"), "", "");
        Intent intent = shadowOf(results).getNextStartedActivity();
        return Robolectric.buildActivity(SearchTransferActivity.class, intent).setup().get();
    }

    @Test
    public void theBannerIsShownInThePageAndCounted() throws Exception {
        ads.answer("/m/page", "<VAST version=\"3.0\">\n" + banner("a") + "</VAST>");
        SearchTransferActivity page = open();

        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/imp-a")));
        assertEquals(View.VISIBLE, page.adLayout.getVisibility());
        assertTrue(page.adLayout.getChildCount() > 0);
        AdServer.runUntil(() -> false);
        assertEquals(Collections.singletonList("/track/imp-a"), ads.paths("/track/"));
    }

    /** The ad mark opens the close/report popup, whose first and last rows get their margins. */
    @Test
    public void theAdMarkOpensThePopupWithItsMargins() throws Exception {
        ads.answer("/m/page", "<VAST version=\"3.0\">\n" + banner("a") + "</VAST>");
        SearchTransferActivity page = open();
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/imp-a")));

        actionBar(page.adLayout).findViewById(ResourceIds.Id.layout_logo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertTrue(((ViewGroup.MarginLayoutParams) content.findViewById(ResourceIds.Id.close_ad)
                .getLayoutParams()).topMargin > 0);
        assertTrue(((ViewGroup.MarginLayoutParams) content.findViewById(ResourceIds.Id.mgmi_fire_ad)
                .getLayoutParams()).bottomMargin > 0);
    }

    private static AdActionBar actionBar(View view) {
        if (view instanceof AdActionBar) return (AdActionBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdActionBar bar = actionBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }

    @Test
    public void twoBannersTakeTurnsAtTheirRollTime() throws Exception {
        ads.answer("/m/page", "<VAST version=\"3.0\">\n" + banner("a") + banner("b") + "</VAST>");
        open();

        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/imp-a")));
        assertTrue(AdServer.runUntil(() -> ads.paths("/track/").contains("/track/imp-b")));
        assertEquals(Arrays.asList("/track/imp-a", "/track/imp-b"), ads.paths("/track/"));
    }
}
