package com.rallerel.oversea.play.vod.player.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.rallerel.oversea.play.vod.views.ErrorView;

import app.vod.VodMessage;
import app.vod.VodPlayerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VOD player's remind layer: the error view the player asks for through its messages. */
@RunWith(RobolectricTestRunner.class)
public class RemindLayerTest {

    private FrameLayout parent;
    private RemindLayer layer;

    @Before
    public void attachLayer() {
        VodPlayerState.initMoonbox();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        layer = new RemindLayer();
        layer.attach(parent);
    }

    private ErrorView errorView() {
        return findErrorView(parent);
    }

    private static ErrorView findErrorView(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof ErrorView) return (ErrorView) child;
            if (child instanceof android.view.ViewGroup) {
                ErrorView found = findErrorView((android.view.ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void errorMessageIsShownAndOnlyItsOwnHideRemovesIt() {
        layer.onChanged(BeaconBuilder.create(VodMessage.class, VodMessage.VOD_SHOW_ERROR_VIEW)
                .stringValues("network error").build());
        ErrorView shown = errorView();
        assertNotNull(shown);
        assertEquals("network error", ((TextView) shown.findViewById(app.res.ResourceIds.ViewIds.tvErrorTips)).getText().toString());
        assertEquals(Boolean.TRUE, VodPlayerState.getMoonbox().getOr("KEY_IS_REMIND_VIEW_SHOW", Boolean.FALSE));

        // The mobile-data view's hide leaves the error view in place; the error view's own hide removes it.
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_MOBILE_DATA_VIEW").build());
        assertNotNull(errorView());
        layer.onChanged(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_ERROR_VIEW").build());
        assertNull(errorView());
    }
}
