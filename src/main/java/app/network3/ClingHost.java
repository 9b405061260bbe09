/*
 * Declares accessors that give one holder access to a UPnP service, its configuration, its
 * registry and its control point.
 */
package app.network3;

import org.jupnp.UpnpServiceConfiguration;
import com.rallerel.oversea.lansaza.cling.UpnpServiceHolder;

import org.jupnp.registry.Registry;

import org.jupnp.controlpoint.ControlPoint;

public interface ClingHost {

    UpnpServiceHolder get();

    UpnpServiceConfiguration getDevice();

    Registry getRepository();

    ControlPoint getBroadcaster();
}
