/*
 * Shows picked media thumbnails in a RecyclerView. While fewer than 9 items are held, an extra
 * "add" tile follows them. `setMedia` and `setSingleMedia` replace the held list. Single mode is
 * the only case in which a GIF path is loaded as an animation. Binding runs inside an AspectJ
 * try/catch aspect: `onBindViewHolder` packs its arguments into a closure, and the static
 * `bindHolder` does the real work. Delete and add clicks go back to the owner through
 * `MediaActionListener`, and a delete also changes `mediaList` in place.
 */
package com.cyvenor.ui.fantuan.create;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.rallerel.imgo.activity.R;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.callback.ImageLoadCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class MediaResultAdapter extends RecyclerView.Adapter {
    /**
     * Static join point describing `onBindViewHolder`, filled by the static initializer before any
     * bind can run.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart bindJoinPoint = null;
    /**
     * Package-visible backing list, read and changed by `bindHolder` and its click handlers.
     */
    ArrayList<BaseMedia> mediaList = new ArrayList();
    /**
     * True only after `setSingleMedia`; it allows GIF loading in `bindHolder`.
     */
    private boolean singleMode;
    /**
     * Reused buffer that `getImageMedias` refills on every call.
     */
    private ArrayList<BaseMedia> imageMediaList = new ArrayList();
    private static final int TYPE_MEDIA = 1;
    private static final int TYPE_ADD = 2;
    MediaActionListener listener;
    private static final int MAX_COUNT = 9;

    MediaResultAdapter() {
    }

    // Creates the static join point used by the woven onBindViewHolder
    private static void initJoinPoints() {
        // Builds the method-execution signature for `onBindViewHolder(ViewHolder, int)` that each
        // bind's join point refers to.
        Factory factory = new Factory("MediaResultAdapter.java", MediaResultAdapter.class);
        bindJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder", "com.cyvenor.ui.fantuan.create.MediaResultAdapter",
                        "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 102);
    }

    public void setMedia(List<BaseMedia> list) {
        // A null list is ignored and the current items stay; a non-null one replaces them and
        // turns single mode off.
        if (list != null) {
            this.singleMode = false;
            this.mediaList.clear();
            this.mediaList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public void setSingleMedia(BaseMedia media) {
        // A null media is ignored; otherwise the list becomes exactly this one item in single
        // mode.
        if (media != null) {
            this.singleMode = true;
            this.mediaList.clear();
            this.mediaList.add(media);
            this.notifyDataSetChanged();
        }
    }

    public void setListener(MediaActionListener listener) {
        this.listener = listener;
    }

    public List<BaseMedia> getImageMedias() {
        // Returns null for an empty list or when the first item is not an `ImageMedia`; only the
        // first item is checked.
        if (this.mediaList != null && this.mediaList.size() > 0 && this.mediaList.get(0) instanceof ImageMedia) {
            if (this.imageMediaList == null) {
                this.imageMediaList = new ArrayList();
            }

            // The same list instance is cleared and refilled each time, so a list returned earlier
            // changes on the next call.
            this.imageMediaList.clear();
            this.imageMediaList.addAll(this.mediaList);
            return this.imageMediaList;
        } else {
            return null;
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 1 is a media tile and any other type is the add tile, matching `getItemViewType`.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fantuan_media_result, parent, false);
            // The minimum height is a quarter of the parent's measured height, for example 200 for
            // an 800-pixel parent.
            view.setMinimumHeight(parent.getMeasuredHeight() / 4);
            return new MediaViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fantuan_publish_tag_view, parent, false);
            view.setMinimumHeight(parent.getMeasuredHeight() / 4);
            return new TagViewHolder(view);
        }
    }

    /**
     * Real bind logic; it takes the adapter, holder, position and join point packed in
     * `onBindViewHolder`'s argument array.
     */
    static final void bindHolder(final MediaResultAdapter mediaResultAdapter, @NonNull ViewHolder holder, int position, JoinPoint joinPoint) {
        String path;
        if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;

            try {
                // A placeholder is shown first. If reading the boxing config throws
                // `NullPointerException`, a fixed color resource is used instead.
                mediaHolder.imageView.setImageResource(BoxingManager.getInstance().getBoxingConfig().getMediaPlaceHolderRes());
            } catch (NullPointerException e) {
                e.printStackTrace();
                mediaHolder.imageView.setImageResource(com.teltenix.R.color.color_DFE1E5);
            }

            // The index comes from `getAdapterPosition()`, not from the `position` argument.
            BaseMedia media = mediaResultAdapter.mediaList.get(holder.getAdapterPosition());
            // Image media use their thumbnail path; any other media uses its raw path.
            path = media instanceof ImageMedia ? (((ImageMedia) media).getThumbnailPath()) : media.getPath();
            if (mediaResultAdapter.singleMode && mediaResultAdapter.isGif(path)) {
                ImageRequestBuilder2 options = ImageRequestBuilder2.newBuilder(ImageLoader.defaultOptions).setAsGif(true).setDiskPolicy(DiskPolicy.NONE).setSkipMemoryCache(true).setPlaceholder(com.teltenix.R.drawable.shape_placeholder).build();
                ImageLoader.loadImage(mediaHolder.imageView, "file://" + path, options, new ImageLoadCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        BigDataErrorReporter.getInstance().reportError("load gif   ", new String[]{path});
                    }
                });
            } else {
                BoxingMediaLoader.getInstance().displayThumbnail(mediaHolder.imageView, path, 150, 150, true);
            }

            mediaHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because earlier deletes move rows;
                    // `NO_POSITION` means the row is gone, so the click does nothing.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Example: deleting index 1 of 3 items leaves 2, so the count becomes 3 with
                    // the add tile, and the listener is handed the live `mediaList`.
                    mediaResultAdapter.mediaList.remove(index);
                    mediaResultAdapter.notifyDataSetChanged();
                    if (mediaResultAdapter.listener != null) {
                        mediaResultAdapter.listener.onMediaChanged(mediaResultAdapter.mediaList);
                    }

                }
            });
        } else {
            ((TagViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add tile only forwards the click; adding media is left to the listener.
                    if (mediaResultAdapter.listener != null) {
                        mediaResultAdapter.listener.onAddClicked();
                    }

                }
            });
        }

    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        // Builds the join point for this call, with the position boxed.
        JoinPoint joinPoint = Factory.makeJP(bindJoinPoint, this, this, viewholder, Conversions.intObject(position));

        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, viewholder, Conversions.intObject(position), joinPoint};
            // The closure wraps the packed arguments so the aspect can run `bindHolder` inside its
            // try/catch.
            ProceedingJoinPoint closure = (new BindClosure(args)).linkClosureAndJoinPoint(69648);
            aspect.excuteWithTryCatch(closure);
            return;
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked ones included, without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getItemCount() {
        if (this.mediaList != null && this.mediaList.size() != 0) {
            // An empty list gives 0, so the add tile never shows alone. Example: 3 items give 4
            // rows; 9 items give 9 rows and no add tile.
            return this.mediaList.size() < 9 ? this.mediaList.size() + 1 : this.mediaList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the last media item, and never row 0, is the add tile; with 9
        // items no such row exists.
        return position > 0 && position == this.mediaList.size() ? 2 : 1;
    }

    private boolean isGif(String path) {
        // The suffix check is case-sensitive, so ".GIF" is not treated as a GIF.
        return !TextUtils.isEmpty(path) && path.endsWith(".gif");
    }

    /**
     * The unchecked cast to `T` lets a checked throwable leave a method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs when the class loads, before any instance can bind.
        initJoinPoints();
    }

    /**
     * Holder for the add tile; its `ivPic` image takes the click.
     */
    private class TagViewHolder extends ViewHolder {
        private ImageView imageView;

        TagViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.ivPic);
        }
    }

    /**
     * Holder for a media tile: `ivPic` shows the media and `ivDel` removes it.
     */
    private class MediaViewHolder extends ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        MediaViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.ivPic);
            this.deleteView = view.findViewById(R.id.ivDel);
        }
    }

    /**
     * Callbacks to the owner: a click on the add tile, and the list after each delete.
     */
    public interface MediaActionListener {
        void onAddClicked();

        void onMediaChanged(List<BaseMedia> medias);
    }
}
