/*
 * Models the stopped state of a transport. enterStopped sets STOPPED in the model's transport
 * info, copying the existing status and play speed, then records the state and allowed actions as
 * evented values for the model's instance id. Subclasses decide where Play, SetNextURI, SetURI,
 * Next, Previous and Seek lead by returning a state class.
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

public abstract class StoppedState<T extends TransportModel>  extends BaseTransportState<T>{

    /**
     * Each state class has its own logger name, so the fine-level transition messages can be
     * filtered per state.
     */
    public static final Logger logger = Logger.getLogger(StoppedState.class.getName());


    public StoppedState(T model) {
        super(model);
    }

    @Override
    public TransportAction[] getTransportActions() {
        // Pause is absent because nothing is playing, but Next, Previous and Seek stay available,
        // giving five actions against the playing state's six.
        return new TransportAction[]{
                TransportAction.Stop, TransportAction.Play,
                TransportAction.Next, TransportAction.Previous, TransportAction.Seek
        };
    }

    public void enterStopped() {
        logger.fine("Setting transport state to STOPPED");
        // The previous info must be read before setTransportInfo replaces it; status and speed
        // come from it unchanged.
        getModel().setTransportInfo(new TransportInfo(TransportState.STOPPED,getModel().getTransportInfo().getTransportStatus(),getModel().getTransportInfo().getPlaySpeed()));
        // Because getTransportActions is called here rather than a fixed list, a subclass that
        // overrides it changes what is evented on entry.
        getModel().getLastChange().setEventedValue(
                getModel().getInstanceId(),
                new AVTransportVariable.TransportStateVariable(TransportState.STOPPED),
                new AVTransportVariable.TransportActionsVariable(getTransportActions())
        );
    }

    // ****************************************
    // Play
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolvePlay();

    // ****************************************
    // SetNextURI
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveSetNextUri(String nextURI);

    // ****************************************
    // SetURI
    // ****************************************
    public abstract Class<? extends BaseTransportState<?>> resolveSetAvTransportUri(URI uri, String metaData);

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
