/*
 * Defines the no-media state of a transport: entering it rewrites the model's transport state and
 * publishes the change, and subclasses decide which state a SetURI request leads to by returning
 * its class.
 */
package avtransport.state;

import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import com.rallerel.oversea.lansaza.cling.support.model.TransportModel;
import org.jupnp.support.model.TransportState;

import java.net.URI;
import java.util.logging.Logger;

public abstract class NoMediaPresentState<T extends TransportModel>  extends BaseTransportState<T> {

    public static final Logger logger = Logger.getLogger(NoMediaPresentState.class.getName());

    public NoMediaPresentState(T model) {
        super(model);
    }

    @Override
    public TransportAction[] getTransportActions() {
        // Only Stop is offered while nothing is loaded, and this same array is evented on entry.
        return new TransportAction[]{TransportAction.Stop};
    }

    public void enterNoMediaPresent() {
        logger.fine("Setting transport state to NO_MEDIA_PRESENT");
        // A new TransportInfo is built because only the state changes; the current status and play
        // speed are copied from the old one.
        getModel().setTransportInfo(new TransportInfo(TransportState.NO_MEDIA_PRESENT,getModel().getTransportInfo().getTransportStatus(),getModel().getTransportInfo().getPlaySpeed()));
        getModel().getLastChange().setEventedValue(
                getModel().getInstanceId(),
                new AVTransportVariable.TransportStateVariable(TransportState.NO_MEDIA_PRESENT),
                new AVTransportVariable.TransportActionsVariable(getTransportActions())
        );
    }

    // ****************************************
    // SetURI
    // ****************************************
    public abstract Class<? extends BaseTransportState> resolveSetAvTransportUri(URI uri, String metaData);

}
