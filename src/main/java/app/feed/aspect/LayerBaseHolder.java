/*
 * Concrete RalnotixBaseHolder that owns one LiveInfoLayer. The constructor creates it, attaches it
 * to the inherited contentContainer and registers it in the inherited layers, and onBindItem
 * forwards each bind to it.
 */
package app.feed.aspect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.layer.LiveInfoLayer;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

public class LayerBaseHolder extends RalnotixBaseHolder {
    public LiveInfoLayer layer;
    public Context context;
    public LayerBaseHolder(Context context, @NonNull View itemView, FeedPlaybackHost fragment) {
        super(itemView, fragment);
        this.context = context;
        // Runs after context is stored, so the field is already set while the layer is attached.
        this.attachLayer(this.contentContainer);
    }

    @Override
    public void onBindItem(int episodeFeedCount, RalnotixFeedItem.FeedItem item) {
        if (layer != null){
            layer.bindData(episodeFeedCount, item);
        }
    }

    /**
     * Final, so subclasses cannot change this method while the constructor calls it. A second call
     * creates and attaches another LiveInfoLayer and overwrites the layer field.
     */
    public final void attachLayer(ViewGroup container) {
        // registered under the layer's class name
        layer = new LiveInfoLayer();
        layer.attach(container);
        this.layers.put(LiveInfoLayer.class.getName(), layer);
    }

}
