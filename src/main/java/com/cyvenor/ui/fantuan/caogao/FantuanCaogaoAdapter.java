/*
 * Binds a list of FantuanCaogaoDataDB rows into RecyclerView items, showing the formatted time, an
 * optional title and description, and either up to three images (type 1) or one video frame (type
 * 2). In selection mode each row shows a check icon, and the adapter keeps the checked items in
 * its own set so recycled rows show the right state. Taps toggle that set and report through
 * ItemActionListener, and leaving selection mode clears it. Images go either to ImageLoader as
 * animated GIFs or to BoxingMediaLoader as 90dp thumbnails.
 */
package com.cyvenor.ui.fantuan.caogao;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.boxing.BoxingMediaLoader;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDB;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.drawable.StateDrawables;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FantuanCaogaoAdapter extends RecyclerView.Adapter<FantuanCaogaoAdapter.FantuanCaogaoViewHolder> {
    
    /**
     * Used for inflating rows and for the dp-to-pixel conversion of thumbnail sizes.
     */
    public Context context;
    /**
     * Set through setSelectionMode so the selection is cleared and every row is rebound.
     */
    boolean selectionMode;
    /**
     * Held by reference, so the caller's changes appear after a notify call.
     */
    private List<FantuanCaogaoDataDB> items;
    /**
     * Membership relies on the items' equals and hashCode.
     */
    private final Set<FantuanCaogaoDataDB> selectedItems = new HashSet<>();

    /**
     * Turning the mode off empties the selection, while turning it on keeps whatever is already
     * selected; every row is then rebound so the check icon appears or disappears.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    public FantuanCaogaoAdapter(Context context, List<FantuanCaogaoDataDB> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FantuanCaogaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied and
        // RecyclerView gives the row default layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fantuan_caogao, null);
        FantuanCaogaoViewHolder vh = new FantuanCaogaoViewHolder(itemView);
        return vh;
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull final FantuanCaogaoViewHolder holder, int position) {
        final FantuanCaogaoDataDB db = items.get(position);
        // Null entries are skipped without binding.
        if (db == null) {
            return;
        }

        if (selectionMode) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.GONE);
        }

        //显示时间
        long time = db.getTime().longValue();
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String strtime = sdf.format(date);
        holder.tv_date.setText(strtime);

        //显示标题
        if (TextUtils.isEmpty(db.getTitle())) {
            holder.tv_title.setVisibility(View.GONE);
        } else {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(db.getTitle());
        }

        //显示描述
        FantuanCaogaoDataDB.FantuanDescription description = db.getDescription();
        if (description != null && !TextUtils.isEmpty(description.mContent)) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(description.mContent);
        } else {
            holder.tv_desc.setVisibility(View.GONE);
        }

        //显示图片
        int nType = db.getType();
        // Every media view is hidden first because holders are recycled, and a row bound earlier
        // with images would otherwise keep showing them.
        holder.rl_video.setVisibility(View.GONE);
        holder.ll_image.setVisibility(View.GONE);
        holder.iv_pic1.setVisibility(View.GONE);
        holder.iv_pic2.setVisibility(View.GONE);
        holder.iv_pic3.setVisibility(View.GONE);
        // The path is a semicolon-separated list, and only files that exist take a slot; for
        // "a;b;c;d" with b missing, a, c and d fill pic1, pic2 and pic3.
        if (nType == 1) {
            String strPaths = db.getPath();
            if (strPaths != null) {
                String[] paths = strPaths.split(";");
                if (paths != null) {
                    int pictureNum = 0;
                    for (int i = 0; i < paths.length; i++) {
                        String path = paths[i];
                        File file = new File(path);
                        if (file.exists()) {
                            pictureNum = pictureNum + 1;
                            if (pictureNum ==1) {
                                holder.ll_image.setVisibility(View.VISIBLE);
                                holder.iv_pic1.setVisibility(View.VISIBLE);
                                loadImage(holder.iv_pic1, path);
                            }else if (pictureNum == 2) {
                                holder.iv_pic2.setVisibility(View.VISIBLE);
                                loadImage(holder.iv_pic2, path);
                            }else if (pictureNum == 3) {
                                holder.iv_pic3.setVisibility(View.VISIBLE);
                                loadImage(holder.iv_pic3, path);
                            }
                        }
                        // Stops after the third existing file, so later paths are not checked.
                        if (pictureNum >=3) {
                            break;
                        }
                    }
                }
            }
        } else if (nType == 2) {
            String path = db.getPath();
            File file = new File(path);
            if (file.exists()) {
                holder.rl_video.setVisibility(View.VISIBLE);
                //视频封面图
                Bitmap bitmap = decodeVideoFrame(path);
                holder.iv_video.setImageBitmap(bitmap);
            }
        }

        SoftInputUtil.setDrawable(holder.iv_choose,StateDrawables.createSelector(R.drawable.icon_choose_normal, R.drawable.icon_choose_press));
        // Check state is kept in the adapter so a rebound row shows its current state.
        holder.iv_choose.setSelected(selectedItems.contains(db));

        // A new listener is attached on every bind, capturing this row's db and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode) {
                    // The icon is toggled first, and the set and the listener both follow its new
                    // selected state.
                    holder.iv_choose.setSelected(!holder.iv_choose.isSelected());
                    if (holder.iv_choose.isSelected()) {
                        selectedItems.add(db);
                    } else {
                        selectedItems.remove(db);
                    }
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(db, true, holder.iv_choose.isSelected());
                    }
                } else {
                    if (itemActionListener != null) {
                        // Outside selection mode a tap is reported as (item, false, false).
                        itemActionListener.onItemAction(db, false, false);
                    }
                }
            }
        });
    }


    /**
     * Returns null when the source cannot be read or no frame is available; the retriever is
     * released in every case.
     */
    private Bitmap decodeVideoFrame(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // With no time argument, the platform picks a representative frame.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    public void loadImage(ImageView imageView, String imageUrl) {
        // A path ending in .gif that does not contain the app's package name is loaded as an
        // auto-playing GIF with no disk caching; any other path, including GIFs under the app's
        // own directory, goes to the 90dp thumbnail loader.
        if (isGif(imageUrl) && !TextUtils.isEmpty(imageUrl)
                && !imageUrl.contains(AppContext.getContext().getPackageName())) {
            ImageLoader.load(imageView, imageUrl, ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS)
                    .asGif(true)
                    .setDiskPolicy(DiskPolicy.NONE)
                    .setAutoPlay(true)
                    .setPlaceholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder))
                    .build(), new ImageLoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // Only GIF load failures are reported, with the path as the detail.
                    BigDataErrorReporter.getInstance().report("gif icon ", new String[]{imageUrl});
                }
            });
        } else {
            BoxingMediaLoader.getInstance().displayThumbnail(imageView, imageUrl, ScreenUtil.dip2px(context, 90.0f),
                    ScreenUtil.dip2px(context, 90.0f),
                    false);
        }
    }

    //判断图片链接是否是gif动图
    private boolean isGif(String url) {
        // The suffix check is case-sensitive, so ".GIF" is treated as a still image.
        return !TextUtils.isEmpty(url) && url.endsWith(".gif");
    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    public interface ItemActionListener {
        /**
         * selectionMode tells whether the tap came in selection mode, and choosed gives the row's
         * new checked state, which is always false outside selection mode.
         */
        void onItemAction(FantuanCaogaoDataDB item, boolean selectionMode, boolean choosed);
    }

    /**
     * May be null; a tap in selection mode then still toggles the selection.
     */
    ItemActionListener itemActionListener;

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public static final class FantuanCaogaoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(com.cyvenor.apm.R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_desc)
        public TextView tv_desc;

        @BindView(R.id.ll_image)
        public LinearLayout ll_image;
        @BindView(R.id.ivPic1)
        public MgFrescoImageView iv_pic1;
        @BindView(R.id.ivPic2)
        public MgFrescoImageView iv_pic2;
        @BindView(R.id.ivPic3)
        public MgFrescoImageView iv_pic3;

        @BindView(R.id.rl_video)
        public RelativeLayout rl_video;
        @BindView(R.id.iv_video)
        public ImageView iv_video;

        public FantuanCaogaoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
    
}
