package subscription;

import android.content.Context;
import android.content.Intent;

import com.rallerel.oversea.lansaza.cling.cast.cling.callback.BaseAVTransportCallback;

import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.meta.Service;
import org.jupnp.model.state.StateVariableValue;
import org.jupnp.support.lastchange.EventedValue;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.model.Channel;
import org.jupnp.support.renderingcontrol.lastchange.ChannelVolume;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable;

import java.util.Map;

import app.dlna2.DlnaActions;

/**
 * Follows the renderer's RenderingControl: each LastChange event that carries the master volume
 * is sent as a volume broadcast (DlnaActions.ACTION_VOLUME_CALLBACK, volume 0-100 in
 * EXTRA_VOLUME).
 */
public class RenderingControlSubscriptionCallback extends BaseAVTransportCallback {

    public RenderingControlSubscriptionCallback(Service service, Context context) {
        super(service, context);
    }

    @Override
    public void eventReceived(GENASubscription subscription) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        Map<String, StateVariableValue> values = subscription.getCurrentValues();
        if (values == null || !values.containsKey("LastChange")) {
            return;
        }
        try {
            LastChange lastChange = new LastChange(new RenderingControlLastChangeParser(),
                    values.get("LastChange").toString());
            EventedValue<ChannelVolume> volume = lastChange.getEventedValue(0, RenderingControlVariable.Volume.class);
            if (volume != null && volume.getValue() != null && volume.getValue().getChannel() == Channel.Master) {
                Intent intent = new Intent(DlnaActions.ACTION_VOLUME_CALLBACK);
                intent.putExtra(DlnaActions.EXTRA_VOLUME, volume.getValue().getVolume().intValue());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
