/*
 * Binds a list of image file paths for a comment, where the entry "plus" stands for an add-more
 * tile instead of an image. Real entries load the file into ivPic and show a delete button; the
 * plus tile opens a multi-image picker on the host activity. Deleting edits the shared data list
 * in place, keeps at most one "plus" entry, drops it when no images remain while telling the
 * listener, then redraws the whole list.
 */
package com.rallerel.player.info.comment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.rallerel.player.R;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.callback.ImageLoadCallback;

import java.io.File;
import java.util.List;

public class SendImageAdapter extends PlayerRecyclerAdapter<String> {

    Activity activity;

    @Override
    public int getItemLayout(int i) {
        return R.layout.item_send_pic_comment;
    }

    public SendImageAdapter(Activity activity, List<String> dataSource) {
        super(dataSource);
        this.activity = activity;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(final PlayerRecyclerViewHolder holder, final int position, final String data, @NonNull List<Object> payLoads) {
        // "plus" marks the slot used to add more images
        if (data.equals("plus")) {
            holder.setVisibility(R.id.ivPic, View.GONE);
            holder.setVisibility(R.id.ivErrorPic, View.GONE);
            holder.setVisibility(R.id.ivDel, View.GONE);
            holder.getView(R.id.ivPlus).setVisibility(View.VISIBLE);
            holder.setOnClickListener(R.id.ivPlus, new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A destroyed or missing activity cannot start the picker, so the click is
                    // ignored.
                    if (activity == null || activity.isDestroyed()) {

                        return;
                    }
                    // The picker allows up to 9 on an empty list, otherwise 10 minus the list
                    // size, which counts the plus tile: 2 images plus the tile gives 10 - 3 = 7,
                    // for 9 in total. Picked images return to the activity under request code 1.
                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needGif()
                            .withMaxCount(getDataList().size() == 0 ? 9 : 10 - getDataList().size())
                            .needCamera(R.drawable.ic_boxing_camera_white)).
                            withIntent(activity, BoxingActivity.class).
                            start(activity, 1);

                }
            });
        } else {
            holder.setVisibility(R.id.ivDel, View.VISIBLE);
            holder.getView(R.id.ivPlus).setVisibility(View.GONE);
            // ivPic is shown again here because an earlier load error on this holder may have
            // hidden it.
            holder.setVisibility(R.id.ivPic, View.VISIBLE);
            ImageOptions requestBuilder = ImageOptions.from(ImageLoader.defaultOptions).build();
            ImageLoader.load((ImageView) holder.getView(R.id.ivPic), new File(data), requestBuilder, new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    holder.setVisibility(R.id.ivErrorPic, View.GONE);
                }

                @Override
                public void onError() {
                    // On failure the picture is hidden and the error placeholder takes its place.
                    holder.setVisibility(R.id.ivPic, View.GONE);
                    holder.setVisibility(R.id.ivErrorPic, View.VISIBLE);
                }
            });

            holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Removes the first entry equal to this path from the adapter's own list, not
                    // a copy.
                    getDataList().remove(data);

                    // One entry left after removal means only the plus tile remains, so it is
                    // removed too and the listener is told no images are left.
                    if (getDataList().size() == 1) {
                        getDataList().remove("plus");
                        listener.onAllImagesRemoved();
                    } else if (getDataList().size() > 1) {
                        // With images still present, the plus tile is added back if absent, so
                        // there is room to add more.
                        if (!getDataList().contains("plus")) {
                            getDataList().add("plus");

                        }
                    }
                    // A full refresh is used because entries may have been removed and added in
                    // one click.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Notified from the delete handler when the last image is removed.
     */
    OnImageListChangeListener listener;

    public interface OnImageListChangeListener {

        void onAllImagesRemoved();
    }


    public void setListener(OnImageListChangeListener listener) {
        this.listener = listener;
    }

}
