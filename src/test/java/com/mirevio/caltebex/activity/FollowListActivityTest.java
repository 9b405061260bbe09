package com.mirevio.caltebex.activity;

import static com.mirevio.caltebex.CultureBackend.idleUntil;
import static com.mirevio.caltebex.CultureBackend.wasAsked;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mirevio.caltebex.CultureBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import caltebex.support.ResourceIds;
import okhttp3.mockwebserver.MockWebServer;
import scheme.dispatch.SchemeOpener;

/**
 * The follow list: on the signed-in user's own creator page, a tap on the follow count opens
 * FollowListActivity, which asks the server for the creators the user follows.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = CultureBackend.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void theOwnCreatorPageOpensTheFollowList() throws Exception {
        CultureBackend.signIn("ME");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeOpener.openInternalUrl(host, "omgotv://ctcintel?redirect=creatorPage&uuid=ME");
        Intent open = shadowOf(host).getNextStartedActivity();
        ShadowChoreographer.setPaused(true);
        CreatorHomePageActivity own = Robolectric.buildActivity(CreatorHomePageActivity.class, open).setup().get();
        idleUntil(() -> wasAsked("/culture/ugc/uploader/v1/info", "upUuid=ME"));

        own.findViewById(ResourceIds.id.llConcern).performClick();
        Intent list = shadowOf(own).getNextStartedActivity();
        assertEquals(FollowListActivity.class.getName(), list.getComponent().getClassName());
        Robolectric.buildActivity(FollowListActivity.class, list).setup();
        idleUntil(() -> wasAsked("/culture/ugc/follow/v1/list"));
    }
}
