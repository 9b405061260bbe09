/*
 * Stand-in for com.bilibili.boxing_impl.ui.BoxingActivity (Boxing image picker's ready-made
 * screen, bilibili; no registry serves it). Written from the callers: they start it through
 * Boxing.of(config).withIntent(context, BoxingActivity.class).start(activity, code) and read the
 * picked media with Boxing.getResult(data). It must be declared in the app's manifest.
 */
package com.bilibili.boxing_impl.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.bilibili.boxing.utils.BoxingExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker: a grid of the device's images (or videos, in video mode), newest first, with an
 * optional camera tile. In single-image and video mode a tap picks and returns; in multi-image
 * mode taps toggle a numbered selection up to the configured count and "完成" returns it.
 */
public class BoxingActivity extends Activity {

    /** Notice sent to the config's messenger: obj is a text to show. */
    public static final int MSG_TOAST_TEXT = 12290;

    private static final int REQUEST_PERMISSION = 0x5a01;
    private static final int REQUEST_CAMERA = 0x5a02;
    private static final int COLUMNS = 4;

    private BoxingConfig config;
    private final List<BaseMedia> medias = new ArrayList<>();
    private final ArrayList<BaseMedia> selected = new ArrayList<>();
    private MediaAdapter adapter;
    private TextView doneButton;
    private Uri pendingCameraUri;
    private int cellSize;
    private final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = BoxingManager.getInstance().getBoxingConfig();
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        setContentView(buildContent());
        if (hasReadPermission()) {
            loadMedias();
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(readPermissions(), REQUEST_PERMISSION);
        }
    }

    // --- UI -----------------------------------------------------------------------------------

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(12), 0, dp(12), 0);

        TextView back = new TextView(this);
        back.setText("取消");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        back.setGravity(Gravity.CENTER_VERTICAL);

        TextView title = new TextView(this);
        title.setText(config.isVideoMode() ? "选择视频" : "选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1f));

        doneButton = new TextView(this);
        doneButton.setTextColor(Color.WHITE);
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        doneButton.setGravity(Gravity.CENTER_VERTICAL);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWith(selected);
                }
            }
        });
        doneButton.setVisibility(config.isMultiImageMode() ? View.VISIBLE : View.INVISIBLE);
        bar.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        updateDoneButton();
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + config.getMaxCount() + ")");
        doneButton.setAlpha(selected.isEmpty() ? 0.4f : 1f);
    }

    private boolean showsCamera() {
        return config.isNeedCamera() && !config.isVideoMode();
    }

    private final class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return medias.size() + (showsCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            int index = position - (showsCamera() ? 1 : 0);
            return index < 0 ? null : medias.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell();
            final BaseMedia media = (BaseMedia) getItem(position);
            cell.bind(media);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (media == null) {
                        openCamera();
                    } else {
                        onMediaClicked(media);
                    }
                }
            });
            return cell;
        }
    }

    private final class Cell extends FrameLayout {
        final ImageView image;
        final TextView badge;
        String boundPath;

        Cell() {
            super(BoxingActivity.this);
            setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            setPadding(dp(1), dp(1), dp(1), dp(1));
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xff333333);
            addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            badge.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            addView(badge, lp);
        }

        void bind(BaseMedia media) {
            if (media == null) {
                boundPath = null;
                badge.setVisibility(GONE);
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (config.getCameraRes() != 0) {
                    image.setImageResource(config.getCameraRes());
                } else {
                    image.setImageDrawable(null);
                }
                return;
            }
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int index = selected.indexOf(media);
            if (config.isMultiImageMode()) {
                badge.setVisibility(VISIBLE);
                badge.setText(index >= 0 ? String.valueOf(index + 1) : "");
                badge.setBackgroundColor(index >= 0 ? 0xffff5f00 : 0x66000000);
            } else if (media instanceof VideoMedia) {
                badge.setVisibility(VISIBLE);
                badge.setBackgroundColor(0x66000000);
                badge.setText(formatDuration(((VideoMedia) media).getDuration()));
            } else {
                badge.setVisibility(GONE);
            }
            String path = media instanceof ImageMedia ? ((ImageMedia) media).getThumbnailPath() : media.getPath();
            if (path.equals(boundPath)) {
                return;
            }
            boundPath = path;
            if (BoxingMediaLoader.getInstance().getLoader() != null) {
                BoxingMediaLoader.getInstance().displayThumbnail(image, path, cellSize, cellSize, false);
            } else {
                loadThumbnail(this, path, media instanceof VideoMedia);
            }
        }
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Used only when the app set no media loader: decodes a small copy off the main thread. */
    private void loadThumbnail(final Cell cell, final String path, final boolean video) {
        Bitmap cached = thumbnails.get(path);
        if (cached != null) {
            cell.image.setImageBitmap(cached);
            return;
        }
        cell.image.setImageDrawable(null);
        BoxingExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = video ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                        : decodeSampled(path, cellSize);
                if (bitmap == null) {
                    return;
                }
                thumbnails.put(path, bitmap);
                BoxingExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(cell.boundPath)) {
                            cell.image.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decodeSampled(String path, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    // --- picking ------------------------------------------------------------------------------

    private void onMediaClicked(BaseMedia media) {
        if (!config.isMultiImageMode()) {
            ArrayList<BaseMedia> one = new ArrayList<>();
            one.add(media);
            finishWith(one);
            return;
        }
        if (selected.remove(media)) {
            // deselected
        } else if (selected.size() >= config.getMaxCount()) {
            notice("最多只能选择" + config.getMaxCount() + "张图片");
            return;
        } else {
            selected.add(media);
        }
        updateDoneButton();
        adapter.notifyDataSetChanged();
    }

    /** Tells the caller's messenger, or shows the text here when the caller gave none. */
    private void notice(String text) {
        if (config.getMessenger() != null) {
            Message msg = Message.obtain();
            msg.what = MSG_TOAST_TEXT;
            msg.obj = text;
            try {
                config.getMessenger().send(msg);
                return;
            } catch (RemoteException ignored) {
                // fall through to a local toast
            }
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void finishWith(ArrayList<BaseMedia> result) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<>(result));
        setResult(RESULT_OK, data);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    // --- camera -------------------------------------------------------------------------------

    private void openCamera() {
        if (config.isMultiImageMode() && selected.size() >= config.getMaxCount()) {
            notice("最多只能选择" + config.getMaxCount() + "张图片");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            pendingCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            pendingCameraUri = null;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pendingCameraUri == null || capture.resolveActivity(getPackageManager()) == null) {
            pendingCameraUri = null;
            notice("无法打开相机");
            return;
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, pendingCameraUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || pendingCameraUri == null) {
            return;
        }
        Uri uri = pendingCameraUri;
        pendingCameraUri = null;
        ImageMedia taken = resultCode == RESULT_OK ? queryImage(uri) : null;
        if (taken == null) {
            try {
                getContentResolver().delete(uri, null, null);
            } catch (RuntimeException ignored) {
                // nothing was written
            }
            return;
        }
        if (!config.isMultiImageMode()) {
            ArrayList<BaseMedia> one = new ArrayList<>();
            one.add(taken);
            finishWith(one);
            return;
        }
        medias.add(0, taken);
        selected.add(taken);
        updateDoneButton();
        adapter.notifyDataSetChanged();
    }

    private ImageMedia queryImage(Uri uri) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        try (Cursor c = getContentResolver().query(uri, columns, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(1);
                if (path == null || !new File(path).exists()) {
                    return null;
                }
                long size = c.getLong(2);
                return new ImageMedia(c.getString(0), path, size > 0 ? size : new File(path).length(), "image/jpeg", null);
            }
        } catch (RuntimeException ignored) {
            // unreadable row
        }
        return null;
    }

    // --- media store --------------------------------------------------------------------------

    private String[] readPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{config.isVideoMode() ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private boolean hasReadPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String p : readPermissions()) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        if (hasReadPermission()) {
            loadMedias();
        } else {
            notice("没有读取相册的权限");
            cancel();
        }
    }

    private void loadMedias() {
        final boolean video = config.isVideoMode();
        final boolean gif = config.isNeedGif();
        BoxingExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                final List<BaseMedia> found = video ? queryVideos() : queryImages(gif);
                BoxingExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        medias.clear();
                        medias.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private List<BaseMedia> queryImages(boolean withGif) {
        List<BaseMedia> out = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        String selection = withGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = withGif ? null : new String[]{"image/gif"};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                long size = c.getLong(2);
                if (path == null || size <= 0) {
                    continue;
                }
                out.add(new ImageMedia(c.getString(0), path, size, c.getString(3), null));
            }
        } catch (RuntimeException ignored) {
            // no readable media store: an empty grid
        }
        return out;
    }

    private List<BaseMedia> queryVideos() {
        List<BaseMedia> out = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                long size = c.getLong(2);
                if (path == null || size <= 0) {
                    continue;
                }
                out.add(new VideoMedia(c.getString(0), path, size, c.getLong(3)));
            }
        } catch (RuntimeException ignored) {
            // no readable media store: an empty grid
        }
        return out;
    }
}
