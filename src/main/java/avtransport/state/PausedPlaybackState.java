/*
 * Represents paused playback of a transport. enterPausedPlayback swaps the model's state to
 * PAUSED_PLAYBACK while keeping status and speed, then events the new state with the actions
 * allowed here. Subclasses answer SetNextURI, SetURI and Play by returning the class of the state
 * to move to.
 */
package avtransport.state;

import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import com.rallerel.oversea.lansaza.cling.support.model.TransportModel;
import org.jupnp.support.model.TransportState;

import java.net.URI;
import java.util.logging.Logger;

public abstract class PausedPlaybackState<T extends TransportModel>  extends BaseTransportState<T> {

    public static final Logger logger = Logger.getLogger(PausedPlaybackState.class.getName());

    public PausedPlaybackState(T model) {
        super(model);
    }

    @Override
    public TransportAction[] getTransportActions() {
        // Pause is left out since the transport is already paused, so Stop and Play are the two
        // actions evented on entry.
        return new TransportAction[]{TransportAction.Stop, TransportAction.Play};
    }

    public void enterPausedPlayback() {
        logger.fine("Setting transport state to PAUSED_PLAYBACK");
        getModel().setTransportInfo(new TransportInfo(TransportState.PAUSED_PLAYBACK,getModel().getTransportInfo().getTransportStatus(),getModel().getTransportInfo().getPlaySpeed()));
        // The evented value is keyed by the model's instance id, so only that transport instance
        // reports PAUSED_PLAYBACK and its two actions.
        getModel().getLastChange().setEventedValue(
                getModel().getInstanceId(),
                new AVTransportVariable.TransportStateVariable(TransportState.PAUSED_PLAYBACK),
                new AVTransportVariable.TransportActionsVariable(getTransportActions())
        );
    }

    // ****************************************
    // SetNextURI
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveSetNextUri(String nextURI);

    // ****************************************
    // SetURI
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveSetAvTransportUri(URI uri, String metaData);

    // ****************************************
    // Play
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolvePlay();

}
