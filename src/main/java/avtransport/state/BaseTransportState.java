/*
 * Holds the transport model shared by every playback state and requires each state to list the
 * transport actions it currently allows.
 */
package avtransport.state;

import org.jupnp.support.model.TransportAction;
import com.rallerel.oversea.lansaza.cling.support.model.TransportModel;

public abstract class BaseTransportState<T extends TransportModel> {

    public T model;

    public BaseTransportState(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    abstract public TransportAction[] getTransportActions();

}
