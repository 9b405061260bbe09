/*
 * Pager adapter that inflates one page view per URL up front. Each time a page is instantiated, it
 * loads that page's image into a zoomable PhotoDraweeView, with a progress wheel and a
 * tap-to-retry error layout. Taps on a page go to one OnPhotoTapListener set by the host. A long
 * press opens SaveDialogFragment; choosing save checks storage permission, then downloads the file
 * on a background executor and copies it into the gallery folder. The context must be an
 * AppCompatActivity, because the permission request and the dialog cast it.
 */
package com.cyvenor.widget.magnifier;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.player.utils.GalleryUtil;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import app.image.callback.FileCallback;
import app.image.callback.ImageInfoCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Request code for the storage-permission prompt.
     * MagnifierPhotoActivity.onRequestPermissionsResult matches on it to show the denial toast.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 0x1020;
    private Context context;
    private List<String> urls;
    /**
     * Holds one view per URL, by position, for the adapter's lifetime. Pages are reused from this
     * list rather than re-inflated.
     */
    private List<View> itemViews;
    private OnPhotoTapListener tapListener;

    public void setTapListener(OnPhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public PhotoPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        // Views are built eagerly, so construction fails at once for a null or empty URL list.
        buildViews();
    }

    private void buildViews() {
        if (itemViews != null) {
            itemViews.clear();
        } else {
            // 9 is only the initial capacity; the list grows to the URL count.
            itemViews = new ArrayList<>(9);
        }
        if (urls == null || urls.size() == 0) {
            throw new RuntimeException("PhotoViewPagerAdapter#initViewList: data list is error!");
        }
        for (int i = 0; i < urls.size(); i++) {
            // The view is inflated with no parent; instantiateItem attaches it to the pager.
            RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_player_photo_view, null);
            itemViews.add(root);
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = itemViews.get(position);
        // The same cached view object is reused each time a position comes back. If it is still
        // attached to a parent, it has to be detached first, because Android's addView throws for
        // a child that already has a parent.
        ViewGroup hasView = (ViewGroup) itemView.getParent();
        if (hasView != null) {
            hasView.removeView(itemView);
        }
        String url = urls.get(position);
        // Every instantiation rebinds the page, so a page that scrolls out and back starts its
        // image load again.
        bindPage(itemView, url);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only detached; it stays in itemViews for reuse.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }


    private void bindPage(final View itemView, @NonNull final String url) {
        if (itemView == null) return;
        final PhotoDraweeView photoDraweeView = (PhotoDraweeView) itemView.findViewById(R.id.item_player_photo_view_pv);
        final ProgressWheel progressWheel = (ProgressWheel) itemView.findViewById(com.teltenix.R.id.progress_wheel);
        final RelativeLayout loadErrorLayout = (RelativeLayout) itemView.findViewById(R.id.ll_pic_load_error);

        String path = Uri.parse(url).getPath();
        // The extension feeds the saved file's name. A path ending in "gif", or one with no dot,
        // gives "gif". Otherwise it is the text after the last dot, so "/p/photo.jpg" gives "jpg"
        // and "/p/photo" gives "gif".
        String ext = !path.endsWith("gif") && path.lastIndexOf(".") != -1 ? path.substring(path.lastIndexOf(".") + 1) : "gif";

        final String finalExt = ext;
        // This resets the page to its loading state, which matters when bindPage is called again
        // from the retry click.
        progressWheel.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);

        loadErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying rebinds the same view, which re-registers every listener and restarts
                // the load.
                bindPage(itemView, url);
            }
        });

        photoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final SaveDialogFragment saveDialogFragment = new SaveDialogFragment();
                saveDialogFragment.setSaveListener(new SaveDialogFragment.OnSaveListener() {
                    @Override
                    public void onSave() {

                        // Without the permission, it only asks and returns. The save is not
                        // resumed after a grant, so the user must long-press and save again.
                        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Activity activity = (Activity) context;
                            PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                            return;
                        }

                        // The download runs off the UI thread on the shared executor.
                        ThreadManager.getCommonExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.downloadFile(context, url, new FileCallback() {
                                    @Override
                                    public void onSuccess(File file) {
                                        String fileName = String.format(context.getString(com.rallerel.player.R.string.player_screen_record_save_path), DateParseUtil.formatCurrentTime(DateParseUtil.FILE_NAME_PATTERN), finalExt);
                                        // Saved under the gallery save directory plus "mgtv/". The
                                        // file name is a formatted string built from the current
                                        // timestamp and the extension worked out above.
                                        String filePath = GalleryUtil.getSaveDir(context) + "mgtv/" + fileName;
                                        boolean result = FileUtil.copyFile(file.getAbsolutePath(), filePath);
                                        if (result) {
                                            // Only after a successful copy is the gallery told
                                            // about the new file, so it shows up there.
                                            GalleryUtil.notifyGallery(context, filePath, System.currentTimeMillis());
                                            ToastUtil.showToastLong(R.string.screenshot_save_success);
                                        } else {
                                            ToastUtil.showToastShort(R.string.player_screen_record_tips_save_failed);
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtil.showToastShort(R.string.player_screen_record_tips_save_failed);
                                    }
                                });
                            }
                        });
                    }
                });
                // The dialog is not shown when there is no context or the activity is finishing.
                // Returning false leaves the long press unconsumed.
                if (context == null || ((Activity) context).isFinishing()) {
                    return false;
                }
                if (!saveDialogFragment.isAdded()) {
                    saveDialogFragment.show(((AppCompatActivity) context)
                                    .getSupportFragmentManager(),
                            "BottomSheetDialog");
                }
                return false;
            }
        });

        // Both the photo-tap and the view-tap listener call the same host callback, so a tap on
        // the image or on the area around it has the same effect.
        photoDraweeView.setOnPhotoTapListener(new com.cyvenor.widget.magnifier.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (PhotoPagerAdapter.this.tapListener != null) {
                    PhotoPagerAdapter.this.tapListener.onTap();
                }
            }
        });
        photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (PhotoPagerAdapter.this.tapListener != null) {
                    PhotoPagerAdapter.this.tapListener.onTap();
                }
            }
        });


        //图片下载
        ImageLoader.loadImage(photoDraweeView, url,
                url.endsWith(".gif") ?
                        ImageOptions.newBuilder(ImageLoader.defaultOptions).setAnimated(true).setAutoPlay(true).setScaleType(1).build() :
                        ImageOptions.newBuilder(ImageLoader.defaultOptions).setScaleType(1).build(),
                new ImageInfoCallback() {
                    @Override
                    public void onSuccess(ImageInfo imageInfo) {
                        progressWheel.setVisibility(View.GONE);
                        // The zoomable view is given the decoded image's width and height so it
                        // can size and scale the picture.
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }

                    @Override
                    public void onError() {
                        progressWheel.setVisibility(View.GONE);
                        // The error layout replaces the spinner and stays clickable for a retry.
                        loadErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    public interface OnPhotoTapListener {
        void onTap();
    }
}
