package com.rallerel.oversea.play.velvivex.module.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.beacon.BeaconSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The new VOD page's message interception, as a layer observes its page messenger: a message an
 * enabled interceptor takes never reaches the layer; its edited copy is posted once and passes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageObserverWrapperTest {

    @Test
    public void interceptedMessageReachesTheLayerOnlyAsItsCopy() {
        BeaconSender<PlayerMessageKeys> messenger = BeaconDispatcher.get("page", PlayerMessageKeys.class);
        MessageInterceptorManager<PlayerMessageKeys> manager = new MessageInterceptorManager<>();
        manager.addInterceptor(new MessageInterceptor<PlayerMessageKeys>() {
            public boolean isEnabled() { return true; }
            public List<String> forActions() { return Collections.singletonList("MSG_SEEK_TO"); }
            public void doIntercept(MessageInterceptorManager.InterceptResult<PlayerMessageKeys> result) {
                result.getMessage().getValue().type = "type_dlna"; // as the cast interceptor retypes a seek
                result.setIntercepted(true);
            }
        });
        List<PlayerMessageKeys> layer = new ArrayList<>();
        BeaconListener2<PlayerMessageKeys> delegate = layer::add;
        messenger.observeForever(new MessageObserverWrapper<>(delegate, manager, messenger));

        PlayerMessageKeys seek = BeaconBuilder.create(PlayerMessageKeys.class, "MSG_SEEK_TO").intValue(5000).build();
        PlayerMessageKeys pause = BeaconBuilder.create(PlayerMessageKeys.class, "CHANGE_PAUSE_PLAY").build();
        messenger.post(seek);
        messenger.post(pause);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, layer.size());
        assertSame(pause, layer.get(0));
        PlayerMessageKeys copy = layer.get(1);
        assertNotSame(seek, copy);
        assertEquals("MSG_SEEK_TO", copy.getAction());
        assertEquals("type_dlna", copy.type);
        assertEquals(5000, copy.getIntValue());
    }
}
