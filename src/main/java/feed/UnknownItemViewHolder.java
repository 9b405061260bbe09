/*
 * Binds a feed item with no behaviour of its own: it passes the binding and controller to the base
 * class and leaves recycle, window attach and window detach empty.
 */
package feed;

import androidx.annotation.NonNull;

import com.mirevio.caltebex.databinding.CnculUnknownItemBinding;

import app.feed.player.FeedPlayerController;

public class UnknownItemViewHolder extends FeedViewHolder<CnculUnknownItemBinding> {

    public UnknownItemViewHolder(@NonNull CnculUnknownItemBinding binding, FeedPlayerController listener) {
        super(binding, listener);
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }


}
