package app.network3;

import com.rallerel.oversea.lansaza.cling.UpnpConfiguration;
import com.rallerel.oversea.lansaza.cling.UpnpServiceHolder;

import browse.BrowseRequest;

import control.ControlPoint;

/**
 * Gives UPnP code one place to reach the shared service objects.
 */
public interface ClingHost {

    UpnpServiceHolder get();

    UpnpConfiguration getDevice();

    BrowseRequest getRepository();

    ControlPoint getBroadcaster();
}
