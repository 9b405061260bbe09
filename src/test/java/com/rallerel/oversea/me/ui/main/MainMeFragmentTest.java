package com.rallerel.oversea.me.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.main.MainActivity;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.me.view.main.UserHeadInnerView2;
import com.rallerel.oversea.me.view.main.UserVipCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import res.R;
import route.Router;

/**
 * The me tab as the main page shows it: its cards come from the start, before the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMeFragmentTest {

    @Test
    public void theMeTabShowsItsCardsFromTheStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Intent activate = new Intent("com.cyvenor.action.ACTIVATE").setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, activate).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MgFragmentTabHost tabHost = main.findViewById(R.id.main_tab_host);
        assertTrue(tabHost.getTabView(tabHost.getTabSize() - 1).findViewById(R.id.img_click).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = tabHost.getCurrentTab().fragment;
        assertTrue(page instanceof MainMeFragment);

        // The list is read on the common executor (behind the start's own tasks) and handed to the
        // page on the main thread.
        RecyclerView cards = page.requireView().findViewById(R.id.me_rv_main);
        for (int i = 0; i < 1000 && cards.getChildCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The bundled list: the user's head, the VIP card, the play history.
        assertEquals(3, cards.getAdapter().getItemCount());
        UserHeadInnerView2 head = (UserHeadInnerView2) cards.getChildAt(0);
        assertEquals(app.getString(R.string.me_immediately_login), head.nameView.getText().toString());
        // The VIP card's one entry names no coins, so the card offers its own coin entry.
        assertEquals("My Coins", ((UserVipCardView) cards.getChildAt(1)).diamondText.getText().toString());
        TextView historyTitle = cards.getChildAt(2).findViewById(R.id.me_tv_history_title);
        assertEquals(app.getString(R.string.me_card_play_history), historyTitle.getText().toString());
    }
}
