/*
 * Two event-name string constants on a BeaconBuilder subclass, which is built through an empty
 * no-argument constructor.
 */
package app.immersive;

public class ImmersiveBeaconKeys extends com.cyvenor.mgfp.beacon.BeaconBuilder {
    public static final String IMMERSIVE_REQUEST_DOWNLOAD_INFO_EVENT = "immersive_request_download_info";
    public static final String IMMERSIVE_ADD_DOWN_EVENT = "immersive_add_down";

    public ImmersiveBeaconKeys() {
    }
}
