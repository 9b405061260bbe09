/*
 * Video item typed as a broadcast, adding channel number, channel name and source URI to what
 * VideoItem offers. Each getter reads the first property of its DidlItem.Property.Dc class, and
 * each setter swaps it in through replaceFirstProperty and returns this so calls can be chained.
 */
package app.dlna.didl;

import java.net.URI;

import org.jupnp.support.model.container.Container;

import com.rallerel.oversea.lansaza.cling.support.model.DidlItem;
import com.rallerel.oversea.lansaza.cling.support.model.DidlItem.ItemClass;
import com.rallerel.oversea.lansaza.cling.support.model.DidlResource;

public class VideoBroadcast extends VideoItem {
    public static final ItemClass VIDEO_BROADCAST_TYPE = new ItemClass("object.item.videoItem.videoBroadcast");

    public Integer getChannelNumber() {
        return getFirstPropertyValue(DidlItem.Property.Dc.ChannelNumber.class);
    }

    public URI getSourceUri() {
        return getFirstPropertyValue(DidlItem.Property.Dc.SourceUri.class);
    }

    public VideoBroadcast setChannelNumber(Integer channelNumber) {
        replaceFirstProperty(new DidlItem.Property.Dc.ChannelNumber(channelNumber));
        return this;
    }

    public String getChannelName() {
        return getFirstPropertyValue(DidlItem.Property.Dc.ChannelName.class);
    }

    public VideoBroadcast setSourceUri(URI sourceUri) {
        replaceFirstProperty(new DidlItem.Property.Dc.SourceUri(sourceUri));
        return this;
    }

    /**
     * The no-argument form marks the item with the broadcast class; the Item copy constructor
     * below does not call setItemClass, so a copy keeps whatever class the superclass constructor
     * gives it.
     */
    public VideoBroadcast() {
        setItemClass(VIDEO_BROADCAST_TYPE);
    }

    public VideoBroadcast setChannelName(String channelName) {
        replaceFirstProperty(new DidlItem.Property.Dc.ChannelName(channelName));
        return this;
    }

    public VideoBroadcast(Item item) {
        super(item);
    }

    public VideoBroadcast(String id, Container parent, String title, String creator, DidlResource... resources) {
        // parent must be non-null, since only its id is kept.
        this(id, parent.getId(), title, creator, resources);
    }

    public VideoBroadcast(String id, String parentID, String title, String creator, DidlResource... resources) {
        // setItemClass runs after super(), which has already passed the plain video-item class to
        // Item, so the broadcast class overwrites it.
        super(id, parentID, title, creator, resources);
        setItemClass(VIDEO_BROADCAST_TYPE);
    }
}
