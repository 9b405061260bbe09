/*
 * Models the playing state of a transport. Entering it replaces only the transport state in the
 * model's info, keeping status and play speed, and then events the PLAYING state and the six
 * actions allowed here under the model's instance id. Subclasses answer Stop, SetNextURI, SetURI,
 * Pause, Next, Previous and Seek by returning the class of the state each request leads to.
 */
package avtransport.state;

import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.model.SeekMode;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import com.rallerel.oversea.lansaza.cling.support.model.TransportModel;
import org.jupnp.support.model.TransportState;

import java.net.URI;
import java.util.logging.Logger;

/**
 * T fixes the concrete model type, so subclasses get it back from getModel without a cast.
 */
public abstract class PlayingState<T extends TransportModel>  extends BaseTransportState<T> {

    public static final Logger logger = Logger.getLogger(PlayingState.class.getName());

    public PlayingState(T model) {
        super(model);
    }

    @Override
    public TransportAction[] getTransportActions() {
        // Playing is the only state among these classes that offers Pause, alongside Stop, Play,
        // Next, Previous and Seek; a fresh array is built on each call.
        return new TransportAction[]{
            TransportAction.Stop, TransportAction.Play, TransportAction.Pause,
            TransportAction.Next, TransportAction.Previous, TransportAction.Seek
        };
    }

    public void enterPlaying() {
        logger.fine("Setting transport state to PLAYING");
        // The status and play speed are read from the current info before it is replaced, so a
        // change of state leaves them as they were.
        getModel().setTransportInfo(new TransportInfo(TransportState.PLAYING,getModel().getTransportInfo().getTransportStatus(),getModel().getTransportInfo().getPlaySpeed()));
        // The state and the action list are set in one call, so the evented PLAYING state always
        // comes with its matching actions.
        getModel().getLastChange().setEventedValue(
                getModel().getInstanceId(),
                new AVTransportVariable.TransportStateVariable(TransportState.PLAYING),
                new AVTransportVariable.TransportActionsVariable(getTransportActions())
        );
    }

    // ****************************************
    // Stop
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveStop();

    // ****************************************
    // SetNextURI
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveSetNextUri(String nextURI);

    // ****************************************
    // SetURI
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveSetAvTransportUri(URI uri, String metaData);

    // ****************************************
    // Pause
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolvePause();

    // ****************************************
    // Next
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveNext();

    // ****************************************
    // Previous
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolvePrevious();

    // ****************************************
    // Seeking
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveSeek(SeekMode seekMode, String target);

}
