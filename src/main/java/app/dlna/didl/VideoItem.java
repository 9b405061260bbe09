/*
 * Typed accessors over an Item's generic DIDL property store for the video-item class, mixing
 * Dublin Core (Dc) and UPnP property kinds. Single-value fields go through getFirstPropertyValue
 * and replaceFirstProperty. Repeated fields are read with getPropertyValues and written by
 * removing every property of that class, then adding one property per array element. Every value
 * lives in the inherited property store, so subclasses such as VideoBroadcast add fields the same
 * way, and all setters return this for chaining.
 */
package app.dlna.didl;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.jupnp.support.model.container.Container;

import com.rallerel.oversea.lansaza.cling.support.model.DidlItem;
import com.rallerel.oversea.lansaza.cling.support.model.DidlItem.ItemClass;
import com.rallerel.oversea.lansaza.cling.support.model.DidlProperty;
import com.rallerel.oversea.lansaza.cling.support.model.DidlResource;
import com.rallerel.oversea.lansaza.cling.support.model.ItemResource;

public class VideoItem extends Item {
    public static final ItemClass VIDEO_ITEM_TYPE = new ItemClass("object.item.videoItem");

    /**
     * getPropertyValues comes back as a raw List, so toArray gets a presized typed array and the
     * result is cast; no matching properties yields a zero-length array rather than null.
     */
    public DidlProperty[] getPropertyArray() {
        List entries = getPropertyValues(DidlItem.Property.Dc.PropertyEntry.class);
        DidlProperty[] array = new DidlProperty[entries.size()];
        return (DidlProperty[]) entries.toArray(array);
    }

    public String getGenre() {
        return getFirstPropertyValue(DidlItem.Property.Upnp.Genre.class);
    }

    public ItemResource[] getResourceArray() {
        List entries = getPropertyValues(DidlItem.Property.Dc.ResourceEntry.class);
        ItemResource[] array = new ItemResource[entries.size()];
        return (ItemResource[]) entries.toArray(array);
    }

    /**
     * Returns only the first PropertyEntry; getPropertyArray returns all of them.
     */
    public DidlProperty getProperty() {
        return getFirstPropertyValue(DidlItem.Property.Dc.PropertyEntry.class);
    }

    public String getDescription() {
        return getFirstPropertyValue(DidlItem.Property.Dc.Description.class);
    }

    public ItemResource getResource() {
        return getFirstPropertyValue(DidlItem.Property.Dc.ResourceEntry.class);
    }

    public ItemResource getChannelResource() {
        return getFirstPropertyValue(DidlItem.Property.Dc.ChannelResource.class);
    }

    public ItemResource getMetaResource() {
        return getFirstPropertyValue(DidlItem.Property.Upnp.MetaResource.class);
    }

    public String[] getTags() {
        List entries = getPropertyValues(DidlItem.Property.Dc.Description.class);
        String[] array = new String[entries.size()];
        return (String[]) entries.toArray(array);
    }

    public URI getAlbumArtUri() {
        return getFirstPropertyValue(DidlItem.Property.Upnp.AlbumArtUri.class);
    }

    public String getStorageId() {
        return getFirstPropertyValue(DidlItem.Property.Upnp.StorageId.class);
    }

    public String getAuthor() {
        return getFirstPropertyValue(DidlItem.Property.Dc.Author.class);
    }

    public ItemResource[] getChannelResources() {
        List entries = getPropertyValues(DidlItem.Property.Dc.ChannelResource.class);
        ItemResource[] array = new ItemResource[entries.size()];
        return (ItemResource[]) entries.toArray(array);
    }

    public ItemResource[] getMetaResources() {
        List entries = getPropertyValues(DidlItem.Property.Upnp.MetaResource.class);
        ItemResource[] array = new ItemResource[entries.size()];
        return (ItemResource[]) entries.toArray(array);
    }

    public String getDate() {
        return getFirstPropertyValue(DidlItem.Property.Dc.Date.class);
    }

    public URI[] getAlbumArtUris() {
        List entries = getPropertyValues(DidlItem.Property.Upnp.AlbumArtUri.class);
        URI[] array = new URI[entries.size()];
        return (URI[]) entries.toArray(array);
    }

    /**
     * Existing PropertyEntry values are removed before the loop, so the array fully replaces them;
     * a null array makes the for-each throw NullPointerException after that removal, leaving none.
     */
    public VideoItem setPropertyArray(DidlProperty[] propertyArray) {
        removeProperties(DidlItem.Property.Dc.PropertyEntry.class);
        for (DidlProperty entry : propertyArray) {
            addProperty(new DidlItem.Property.Dc.PropertyEntry(entry));
        }
        return this;
    }

    public VideoItem setGenre(String genre) {
        replaceFirstProperty(new DidlItem.Property.Upnp.Genre(genre));
        return this;
    }

    /**
     * Same replace-all pattern for ResourceEntry: passing two resources over three stored entries
     * leaves just the two new ones.
     */
    public VideoItem setResourceArray(ItemResource[] resourceArray) {
        removeProperties(DidlItem.Property.Dc.ResourceEntry.class);
        for (ItemResource entry : resourceArray) {
            addProperty(new DidlItem.Property.Dc.ResourceEntry(entry));
        }
        return this;
    }

    public VideoItem setTags(String[] tags) {
        removeProperties(DidlItem.Property.Dc.Description.class);
        for (String entry : tags) {
            addProperty(new DidlItem.Property.Dc.Description(entry));
        }
        return this;
    }

    public VideoItem setStorageId(String storageId) {
        replaceFirstProperty(new DidlItem.Property.Upnp.StorageId(storageId));
        return this;
    }

    public VideoItem setAuthor(String author) {
        replaceFirstProperty(new DidlItem.Property.Dc.Author(author));
        return this;
    }

    /**
     * Replaces all ChannelResource properties; getChannelResources reads them all back, and
     * getChannelResource returns just the first.
     */
    public VideoItem setChannelResourceArray(ItemResource[] channelResources) {
        removeProperties(DidlItem.Property.Dc.ChannelResource.class);
        for (ItemResource entry : channelResources) {
            addProperty(new DidlItem.Property.Dc.ChannelResource(entry));
        }
        return this;
    }

    public VideoItem setMetaResourceArray(ItemResource[] metaResources) {
        removeProperties(DidlItem.Property.Upnp.MetaResource.class);
        for (ItemResource entry : metaResources) {
            addProperty(new DidlItem.Property.Upnp.MetaResource(entry));
        }
        return this;
    }

    public VideoItem setDate(String date) {
        replaceFirstProperty(new DidlItem.Property.Dc.Date(date));
        return this;
    }

    /**
     * Only this constructor and the id-based ones set a class; the copy constructor leaves class
     * handling to Item(other).
     */
    public VideoItem() {
        setItemClass(VIDEO_ITEM_TYPE);
    }

    public VideoItem setAlbumArtUris(URI[] albumArtURIs) {
        removeProperties(DidlItem.Property.Upnp.AlbumArtUri.class);
        for (URI entry : albumArtURIs) {
            addProperty(new DidlItem.Property.Upnp.AlbumArtUri(entry));
        }
        return this;
    }

    public VideoItem(Item other) {
        super(other);
    }

    public VideoItem(String id, Container parent, String title, String creator, DidlResource... resources) {
        // parent.getId() is evaluated before this(...) runs, so a null container throws
        // NullPointerException before any state is set.
        this(id, parent.getId(), title, creator, resources);
    }

    public VideoItem(String id, String parentID, String title, String creator, DidlResource... resources) {
        // The class is handed to the Item constructor here rather than set afterwards, which is
        // why VideoBroadcast calls setItemClass after this to override it.
        super(id, parentID, title, creator, VIDEO_ITEM_TYPE);
        // Varargs arrive as an empty array when no resources are given, but an explicit null array
        // is still possible, hence the check. Resources go into getResources(), not into the
        // ResourceEntry properties that getResourceArray reads.
        if (resources != null) {
            getResources().addAll(Arrays.asList(resources));
        }
    }
}
