/*
 * Base holder for feed rows: it keeps the view binding, the bound feed item and its position, and
 * takes its context from the player controller passed in. bind or setFeedItem store the item;
 * subclasses supply recycle and window attach/detach handling, and may react to selection changes.
 */
package feed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirevio.caltebex.dto.FeedDto;

import app.feed.player.FeedPlayerController;

import app.player2.PlayerLogger;

public abstract  class FeedViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public static final String TAG="FeedHolder";
    public final VB binding;
    public  FeedDto.FeedItem feedItem;
    public final Context context;
    public final FeedPlayerController listener;
    /**
     * Stays -1 until bind runs; getCurrentPosition returns it when the layout position cannot be
     * read.
     */
    public int position=-1;
    public FeedViewHolder(@NonNull VB binding, FeedPlayerController listener) {
        super(binding.getRoot());
        this.binding = binding;
        // The controller must be non-null here, since the context is read from it.
        this.context=listener.getContext();
        this.listener=listener;
    }
    public void setFeedItem(FeedDto.FeedItem feedItem,Object payload){
        this.feedItem=feedItem;
    }

    public abstract void onRecycle();

    public void onSelectedChanged(boolean selected){

    }

    public abstract void onViewAttachedToWindow();

    public abstract void onViewDetachedFromWindow();

    public void bind(FeedDto.FeedItem feedItem, int position) {
        PlayerLogger.logDebug(TAG,"bindData: "+position);
        this.feedItem=feedItem;
        this.position=position;
    }
    // Falls back to the last bound position if the layout position cannot be read
    public  int getCurrentPosition(){
        try{
            return getLayoutPosition();
        }catch (Throwable e){
            e.printStackTrace();
            return position;
        }
    }


}
