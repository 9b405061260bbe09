/*
 * Shows one floating image overlay at a time inside a caller's container, and keeps a resource
 * package of images on disk up to date. createView loads the image with Fresco and attaches it
 * through attachToGroup. A Handler removes the overlay after one animation loop or a fixed delay,
 * or a tap removes it at once. checkScanResUpdate compares the server's package id with the stored
 * one; on a difference it downloads the zip, and a background thread extracts its .jpg files into
 * a "mgkid" folder and writes targets.json. Per-day show counts live in preferences as "day|count"
 * strings under the *_SHOW_KEY names.
 */
package com.rallerel.imgo.mgkid;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.mgkid.entity.MgKidScanResUpdateEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import download.FileDownloader;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;
import com.cyvenor.redpacket.R;
import com.cyvenor.task.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MgKidManager {
    /**
     * These keys serve as preference names for the per-day counts, and they also pick the
     * overlay's side in attachToGroup and its daily cap in checkAndRecordShow.
     */
    public static final String SELECTED_SHOW_KEY = "mgkid_selected_show";
    public static final String VOD_SHOW_KEY = "mgkid_vod_show";
    public static final String FANTUAN_SHOW_KEY = "mgkid_fantuan_show";
    public static final String ZHUANLAN_SHOW_KEY = "mgkid_zhuanlan_show";
    public static final String JIFEN_SHOW_KEY = "mgkid_jifen_show";

    public static final String UPDATE_URL = "https://rprain.example/rp_rain/config/update";

    /**
     * Stores the id of the last package that was extracted and indexed; reads default to "1" when
     * nothing is stored.
     */
    private static final String SCAN_RES_VERSION_KEY = "sp_key_scan_res_version";

    /**
     * Built eagerly in the static block when the class loads, so getInstance never returns null.
     */
    private static MgKidManager INSTANCE;

    /**
     * new Handler() binds to the Looper of the thread that builds the singleton, so that thread
     * needs one; the removal runnables run there.
     */
    private Handler handler;

    /**
     * Seeded with the clock; its only use is the rate sampling in checkAndRecordShow.
     */
    private Random random;

    /**
     * Starts false, so createView returns null until setEnabled(true) is called.
     */
    private boolean enabled;

    /**
     * The overlay currently tracked; removeView nulls it, and attachToGroup replaces it after
     * hiding the previous one.
     */
    private View mgKidView;

    private String imageUrl;

    /**
     * Package-visible because the static download helper writes it; false while a download runs,
     * then set to whether extraction succeeded.
     */
    boolean scanResPending = false;

    /**
     * onMgKidShow fires right after the view is attached; onMgKidClick fires after a tapped
     * overlay has been removed.
     */
    public interface MgKidListener {
        void onMgKidShow();

        void onMgKidClick();
    }

    static {
        INSTANCE = new MgKidManager();
    }

    public static MgKidManager getInstance() {
        return INSTANCE;
    }

    private MgKidManager() {
        handler = new Handler();
        random = new Random(System.currentTimeMillis());
        enabled = false;

        // Any stored version other than the default "1" means a package was extracted earlier, so
        // the flag starts true.
        String spScanResVersion = PrefUtils.getString(SCAN_RES_VERSION_KEY, "1");
        if ("1".equals(spScanResVersion)) {
            scanResPending = false;
        } else {
            scanResPending = true;
        }
    }

    /**
     * Returns null when disabled or when no image URL has been set; otherwise returns the attached
     * item view. The key only chooses placement.
     */
    public View createView(ViewGroup container, final String key, int rate, @NonNull final MgKidListener listener) {
        if (!enabled) {
            return null;
        }

        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_mgkid_item, container, false);
        final SimpleDraweeView draweeView = itemView.findViewById(R.id.mgkid);
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }

        // One removal task per overlay, scheduled once the image is set; it removes this
        // particular itemView and not whichever overlay is tracked later.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                removeView(itemView);
            }
        };

        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first because it would otherwise still run later, and its
                // removeView call would null mgKidView even if a newer overlay is tracked by then.
                handler.removeCallbacks(runnable);
                removeView(itemView);
                listener.onMgKidClick();
            }
        });

        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(draweeView.getResources());

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        // setOldController lets Fresco reuse the view's existing controller instead of starting
        // from scratch.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController());
        try {
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            controllerBuilder.setAutoPlayAnimations(true);
            requestBuilder.setRequestPriority(Priority.HIGH);

            // Auto-removal is scheduled only from onFinalImageSet, so an image that never finishes
            // loading stays until it is tapped or hidden.
            controllerBuilder.setControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (animatable instanceof AnimatedDrawable2) {
                        // An animated image stays for exactly one loop: a 3000 ms loop schedules
                        // removal after 3000 ms. A static image gets 4 × 1000 + 500 = 4500 ms.
                        int time = (int) ((AnimatedDrawable2) animatable).getLoopDurationMs();
                        handler.postDelayed(runnable, time);
                    } else {
                        handler.postDelayed(runnable, 1000 * 4 + 500L);
                    }
                }
            });

            controllerBuilder.setImageRequest(requestBuilder.build());

            draweeView.setHierarchy(builder.build());
            draweeView.setController(controllerBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        attachToGroup(container, itemView, key);
        listener.onMgKidShow();

        return itemView;
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending task on the shared handler, including
     * removal timers of overlays other than mgKidView.
     */
    public void hideMgKid() {
        if (mgKidView != null) {
            mgKidView.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
            removeView(mgKidView);
        }
    }

    /**
     * Two gates: random sampling, then a per-key daily cap. nextInt(100) yields 0 to 99 and
     * rejects values above rate, so rate 30 passes 31 of 100 draws, and rate 100 skips the draw.
     */
    private boolean checkAndRecordShow(final String key, int rate) {
        int num = 0;

        if (rate != 100) {
            int num1 = random.nextInt(100);
            if (num1 > rate) {
                return false;
            }
        }

        // 判断显示频次
        num = getTodayShowCount(key);
        Calendar cal = Calendar.getInstance();
        int day_of_year = cal.get(Calendar.DAY_OF_YEAR);
        // The first show of the day writes "day|1", for example "45|1" on day 45.
        if (num == 0) {
            // 第一次显示
            PrefUtils.putString(key, String.format(Locale.getDefault(), "%d|%s", day_of_year, 1));
            return true;
        } else {
            // A key not listed keeps threshold 0; since num is at least 1 here, such a key can
            // show only once per day.
            int thershold = 0;
            switch (key) {
                case SELECTED_SHOW_KEY:
                    thershold = 2;
                    break;
                case VOD_SHOW_KEY:
                    thershold = 5;
                    break;
                case FANTUAN_SHOW_KEY:
                    thershold = 4;
                    break;
                case ZHUANLAN_SHOW_KEY:
                    thershold = Integer.MAX_VALUE;
                    break;
                case JIFEN_SHOW_KEY:
                    thershold = 1;
                    break;
            }

            // For example, VOD_SHOW_KEY holding "45|5" on day 45 is rejected (5 >= 5), while
            // "45|3" is rewritten as "45|4" and passes.
            if (num >= thershold) {
                return false;
            }

            PrefUtils.putString(key, String.format(Locale.getDefault(), "%d|%s", day_of_year, num + 1));
            return true;
        }
    }

    /**
     * Reads today's count from a "day|count" string. A null value, a value without exactly two
     * parts, a zero day or count, or another day all count as 0.
     */
    private int getTodayShowCount(final String key) {
        String data = PrefUtils.getString(key);
        if (data == null) {
            return 0;
        }

        String[] list = data.split("\\|");
        if (list.length != 2) {
            return 0;
        }

        int day = StringUtil2.toInt(list[0]);
        int num = StringUtil2.toInt(list[1]);
        if (day == 0 || num == 0) {
            return 0;
        }

        Calendar cal = Calendar.getInstance();
        int day_of_year = cal.get(Calendar.DAY_OF_YEAR);
        // Only the day of the year is compared, so a record from the same day number in an earlier
        // year still counts as today.
        if (day_of_year != day) {
            return 0;
        }

        return num;
    }

    /**
     * mgKidView is nulled even when the view passed in is not the tracked one.
     */
    private void removeView(View view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // The indexOfChild check avoids calling removeView on a parent that no longer lists
            // this child.
            if (viewGroup.indexOfChild(view) != -1) {
                viewGroup.removeView(view);
            }
        }

        this.mgKidView = null;
    }

    /**
     * Places the child at two thirds of the container's height: a 900 px container gives a 600 px
     * top margin, and a container not yet laid out has height 0 and gives 0. A container that is
     * neither FrameLayout nor RelativeLayout still becomes mgKidView but is never added.
     */
    private void attachToGroup(ViewGroup container, final View child, final String key) {
        hideMgKid();

        this.mgKidView = child;

        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = container.getHeight() * 2 / 3;
            // VOD and FANTUAN sit at the end, the other known keys at the start; an unlisted key
            // keeps the default gravity.
            switch (key) {
                case VOD_SHOW_KEY:
                    layoutParams.gravity = Gravity.END;
                    break;
                case SELECTED_SHOW_KEY:
                    layoutParams.gravity = Gravity.START;
                    break;
                case FANTUAN_SHOW_KEY:
                    layoutParams.gravity = Gravity.END;
                    break;
                case ZHUANLAN_SHOW_KEY:
                    layoutParams.gravity = Gravity.START;
                    break;
                case JIFEN_SHOW_KEY:
                    layoutParams.gravity = Gravity.START;
                    break;
            }

            container.addView(child, layoutParams);
        } else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = container.getHeight() * 2 / 3;
            switch (key) {
                case VOD_SHOW_KEY:
                    // RelativeLayout uses absolute left and right rules, while the FrameLayout
                    // branch uses START and END, which follow layout direction.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case SELECTED_SHOW_KEY:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case FANTUAN_SHOW_KEY:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case ZHUANLAN_SHOW_KEY:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case JIFEN_SHOW_KEY:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
            }

            container.addView(child, layoutParams);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean getScanResPending() {
        return scanResPending;
    }

    /**
     * The request runs with caching on, but previewCache ignores cached data, so only a live
     * success can start a download. A download starts only when the id differs from the stored
     * version and pet_url is non-empty.
     */
    public void checkScanResUpdate() {
        ImgoHttpParams params = new ImgoHttpParams();
        new HttpTask(AppContext.getContext()).setCacheEnabled(true).request(UPDATE_URL, params, new ImgoHttpCallBack<MgKidScanResUpdateEntity>() {
            @Override
            public void previewCache(MgKidScanResUpdateEntity entity) {
            }

            @Override
            public void success(MgKidScanResUpdateEntity entity) {
                if (entity == null || entity.data == null || entity.data.pet == null) {
                    return;
                }

                String version = PrefUtils.getString(SCAN_RES_VERSION_KEY, "1");
                MgKidScanResUpdateEntity.MgKidScanRes scanRes = entity.data.pet;
                if (version.equals(scanRes.id)) {
                    return;
                }

                if (!TextUtils.isEmpty(scanRes.pet_url)) {
                    downloadMgKidScanRes(scanRes.id, scanRes.pet_url);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void downloadMgKidScanRes(final String id, final String url) {
        startScanResDownload(this, id, url);
    }

    /**
     * Clears the pending flag before the download starts, so getScanResPending reports false until
     * extraction finishes. Stop and error callbacks do nothing, which leaves the flag false and
     * the stored version unchanged, so the next check tries again.
     */
    private static final void startScanResDownload(final MgKidManager manager, final String id, final String url) {
        manager.scanResPending = false;
        File files = AppContext.getContext().getFilesDir();
        FileDownloader.getInstance(AppContext.getContext()).startDownloadToPath(null, url, files.getAbsolutePath(), new FileDownloader.DownloadListener2() {
            @Override
            public void onDownloadCompleted(String downloadId, DownloadInfo info) {
                // Unzipping and listing files are disk work, so they are moved off the download
                // callback onto the shared executor.
                ThreadManager.getCommonExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(info.getFilePath());
                        // The images go into a "mgkid" folder next to the downloaded zip inside
                        // the app's files directory.
                        File dstDir = new File(file.getParentFile(), "mgkid");

                        manager.scanResPending = manager.extractZipImages(file, dstDir);
                        // The version id is saved only after both extraction and targets.json
                        // succeed, so a failed extraction is retried on the next update check.
                        if (manager.scanResPending) {
                            manager.writeTargetsJson(dstDir);
                            PrefUtils.putString(SCAN_RES_VERSION_KEY, id);
                        }
                    }
                });
            }

            @Override
            public void onDownloadProgress(String id, DownloadInfo info, int progress) {

            }

            @Override
            public void onDownloadStopped(String id, DownloadInfo info) {

            }

            @Override
            public void onDownloadError(String id, DownloadInfo info, String message) {

            }
        });
    }

    /**
     * Writes {"images":[{"image":file,"name":base}...]}, one entry per file whose name does not
     * start with a dot. "cat.v2.jpg" gives name "cat", because the base is cut at the first dot.
     */
    private void writeTargetsJson(File mgkidDir) {
        JsonObject root = new JsonObject();
        JsonArray imagesArray = new JsonArray();
        for (File file : mgkidDir.listFiles()) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }

            JsonObject object = new JsonObject();
            object.addProperty("image", name);

            // Extraction keeps only names ending in ".jpg" and not starting with a dot, so indexOf
            // finds a dot after position 0.
            String other_name = name.substring(0, name.indexOf("."));
            object.addProperty("name", other_name);

            imagesArray.add(object);
        }

        root.add("images", imagesArray);

        File targetJson = new File(mgkidDir, "targets.json");
        FileUtil.writeFile(targetJson.getAbsolutePath(), root.toString());
    }

    /**
     * Returns true only if every kept entry is copied without an exception. The zip itself is
     * deleted either way.
     */
    private boolean extractZipImages(File src, File dir) {
        if (!src.exists()) {
            return false;
        }

        boolean ret = true;
        try {
            // If FileUtil.delete removes the folder itself, the parent check below recreates it
            // before the first file is written.
            if (dir.exists()) {
                FileUtil.delete(dir);
            } else {
                dir.mkdirs();
            }

            try (ZipFile zipFile = new ZipFile(src)) {
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while(enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();

                String name = entry.getName();
                // The match is case-sensitive, so "CAT.JPG" is skipped.
                if (!name.endsWith(".jpg")) {
                    continue;
                }

                // Entries containing "../" are skipped; the rest are flattened to their last path
                // segment, so "pets/cat.jpg" becomes "cat.jpg". Two entries with the same base
                // name leave only the later one.
                if (name.contains("../")) {
                    continue;
                }

                if (name.contains("/")) {
                    name = name.substring(name.lastIndexOf("/") + 1);
                }

                // This check runs after flattening, so "dir/.cat.jpg" is also skipped.
                if (name.startsWith(".")) {
                    continue;
                }

                File dstFile = new File(dir, name);
                if (!dstFile.exists()) {
                    File parent = dstFile.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    dstFile.createNewFile();
                }

                try (InputStream input = zipFile.getInputStream(entry);
                     FileOutputStream output = new FileOutputStream(dstFile)) {

                int count = 0;
                // A 1 MB buffer; read returns -1 at end of stream, which ends the loop.
                byte data[] = new byte[1024 * 1024];
                while((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }
                }
            }
            }
        } catch (Exception e) {
            // Files written before the failure stay in the folder, but the caller then neither
            // indexes them nor saves the version.
            ret = false;
            e.printStackTrace();
        }

        // The zip is deleted even after a failure, so a retry must download it again.
        src.delete();
        return ret;
    }
}
