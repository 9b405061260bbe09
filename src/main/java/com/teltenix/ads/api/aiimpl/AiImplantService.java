/*
 * Renders one source image into PNG region images described by a data bean, inside this service's
 * own process. handleIntent reads the bean, the source image path and the output directory, and
 * picks the H.265 or H.264 item list. submitItems turns each qualifying item into an ImageDrawTask
 * and runs it on a shared cached pool. Each task warps the binder's single source bitmap onto
 * every sequence's quadrilateral and writes the result. Tasks report start and finish through a
 * handler; when the last one finishes, the binder recycles the bitmap and kills its own process.
 */
package com.teltenix.ads.api.aiimpl;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.NewAiDataBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ads.aidl.AdImplant;
import app.util6.BitmapCache;

public class AiImplantService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind yields a fresh binder with its own bitmap, counter and handler; only
        // THREAD_POOL is shared across binders.
        return new ImplantBinder();
    }

    public static class ImplantBinder extends AdImplant.AdImplantStub {
        /**
         * Static, so the tasks of every binder share one cached pool that creates threads as
         * needed.
         */
        public static final Executor THREAD_POOL = Executors.newCachedThreadPool();
        public final int limit = 5;
        /**
         * Number of pending tasks; changed only inside handleMessage, so only the handler's thread
         * touches it.
         */
        public int refCount = 0;
        /**
         * Corners of the source bitmap in the order top-left, top-right, bottom-right,
         * bottom-left. This is the source side of the setPolyToPoly mapping and is rebuilt
         * whenever the bitmap is reloaded.
         */
        public float[] points;
        public NewAiDataBean bean;
        public String sucaiPath;
        public String outputDir;
        /**
         * Source image shared by all tasks of this binder; it is read, loaded and recycled only
         * while the binder's monitor is held.
         */
        public Bitmap bitmap;
        public long startTime;
        // what 1: a draw task was submitted, what 2: a draw task finished; exits once none are left
        public Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what){
                    case 1: {
                        refCount++;
                        break;
                    }
                    case 2: {
                        refCount--;
                        // A count back at zero means every submitted task has finished; if no item
                        // qualifies, the count never rises and no exit follows.
                        if (refCount == 0) {
                            exit();
                        }
                        break;
                    }
                }
            }
        };

        @Override
        public void exit() {
            try {
                recycleBitmap();
                // Ends this service's whole process, not only the binder.
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Throwable e){
                e.printStackTrace();
            }
        }

        @Override
        public void handleIntent(Intent intent){
            // The json extra holds the bean, sucai the source image path, rst the output directory
            // and style the codec selector, which defaults to 0. The cast throws
            // ClassCastException if json holds another Serializable type.
            bean = (NewAiDataBean) intent.getSerializableExtra("json");
            sucaiPath = intent.getStringExtra("sucai");
            outputDir = intent.getStringExtra("rst");
            // Drops any bitmap from an earlier request so that the next draw reloads from the new
            // sucaiPath.
            recycleBitmap();
            int videoStyle = intent.getIntExtra("style", 0);
            startTime = System.currentTimeMillis();
            if (bean != null) {
                //1 H265分块，别的 均为H264
                if (videoStyle == 1) {
                    submitItems(bean.h265);
                } else {
                    submitItems(bean.h264);
                }
            }
        }

        public void submitItems(AiDataBean aiDataBean){
            if (aiDataBean != null && aiDataBean.items != null) {
                List<ImageDrawTask> tasks = new ArrayList<>();
                // Walks the items from last to first and keeps only those with resolution below 5;
                // their tasks go to the pool in that reverse order.
                for (int i = aiDataBean.items.size() -1 ; i >= 0 ; i--) {
                    if (aiDataBean.items.get(i).resolution < 5) {
                        List<AiDataBean.Seqs> sSeq = aiDataBean.items.get(i).seqs;
                        // size is expected as width*height with a literal asterisk, so 1920*1080
                        // gives 1920 and 1080. A value with fewer than two parts is skipped, and a
                        // non-numeric part throws NumberFormatException out of this method.
                        String[] size = aiDataBean.items.get(i).size.split("\\*");
                        if (size != null && size.length >= 2) {
                            int videoWidth = Integer.valueOf(size[0]);
                            int videoHeight = Integer.valueOf(size[1]);
                            // Every "1" is queued before any task starts, so no "2" can be
                            // counted ahead of it.
                            postState(1);
                            tasks.add(new ImageDrawTask(videoWidth, videoHeight, sSeq));
                        }
                    }
                }
                for (ImageDrawTask task : tasks) {
                    THREAD_POOL.execute(task);
                }
            }
        }

        public final void recycleBitmap() {
            // Takes the same monitor as drawAndSave, so a bitmap is never recycled while a task is
            // drawing from it.
            synchronized (this) {
                try {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }catch (Throwable e){
                    //ignore
                }
            }
        }

        /**
         * Compares canonical paths, so ../ segments and symlinks are resolved first. The trailing
         * separator keeps /out from matching a sibling such as /outx/a.png.
         */
        private static boolean isWithinDir(String dir, String path) throws IOException {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.startsWith(base);
        }

        public final void postState(int count) {
            try {
                // Uses count as the message's what, so 1 and 2 are the only values that
                // handleMessage acts on.
                handler.sendEmptyMessage(count);
            } catch (Throwable e){
                e.printStackTrace();
            }
        }

        public class ImageDrawTask implements Runnable{
            /**
             * Origin and pixel size of the sequence being drawn, set by drawAll before each
             * drawAndSave call; each task has its own copy.
             */
            public float x;
            public float y;
            public float width;
            public float height;
            public float rstWidth;
            public float rstHeight;
            public Paint paint;
            public List<AiDataBean.Seqs> sSeq;
            public ImageDrawTask(float videoWidth, float videoHeight, List<AiDataBean.Seqs> seqs){
                rstWidth = videoWidth;
                rstHeight = videoHeight;
                sSeq = seqs;
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                paint.setDither(true);
            }
            /**
             * Input points are percentages of the video frame. Subtracting the region origin and
             * scaling gives pixels relative to the region's top-left corner, truncated toward
             * zero. For example, x 25, a point at 30 and width 1920 give (30-25)*1920/100 = 96.
             * Needs at least eight values.
             */
            public final float[] scalePoints(float[] poly_points, float videoWidth, float videoHeight){
                float p1x = (int)((poly_points[0]-x) * videoWidth/100);
                float p1y = (int)((poly_points[1]-y) * videoHeight/100);
                float p2x = (int)((poly_points[2]-x) * videoWidth/100);
                float p2y = (int)((poly_points[3]-y) * videoHeight/100);
                float p3x = (int)((poly_points[4]-x) * videoWidth/100);
                float p3y = (int)((poly_points[5]-y) * videoHeight/100);
                float p4x = (int)((poly_points[6]-x) * videoWidth/100);
                float p4y = (int)((poly_points[7]-y) * videoHeight/100);
                return new float[]{p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y};
            }
            public void drawAndSave(float videoWidth, float videoHeight, String name, float[] poly_points){
                if (poly_points != null && poly_points.length >= 8) {
                    SourceKitLogger.log("fz", "draw ai data");
                    float[] draw_points = scalePoints(poly_points, videoWidth, videoHeight);
                    // The whole load, draw and save sequence holds the binder's monitor, so tasks
                    // on different pool threads draw one at a time.
                    synchronized (ImplantBinder.this) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = BitmapCache.getInstance().loadBitmapFallback(sucaiPath);
                        if (bitmap != null) {
                            // Lists the bitmap's corners in the same order as the target
                            // quadrilateral, so setPolyToPoly maps corner to corner.
                            points = new float[]{0, 0, bitmap.getWidth(),
                                    0, bitmap.getWidth(), bitmap.getHeight(),
                                    0, bitmap.getHeight()};
                        }
                    }
                    if (bitmap != null) {
                        Bitmap bitmap_draw = null;
                        Canvas canvas = null;
                        try {
                            // Sized to the region set by drawAll. A zero width or height makes
                            // createBitmap throw; the exception is caught and nothing is written.
                            bitmap_draw = Bitmap.createBitmap((int)this.width, (int)this.height, Bitmap.Config.ARGB_4444);
                            canvas = new Canvas(bitmap_draw);
                            Matrix matrix = new Matrix();
                            matrix.setPolyToPoly(points, 0, draw_points, 0, 4);
                            canvas.drawBitmap(bitmap, matrix, paint);
                        } catch (Throwable e){
                            e.printStackTrace();
                        }
                        BufferedOutputStream bos = null;
                        if (bitmap_draw != null && canvas != null) {
                            try {
                                String path = outputDir + '/' + name;
                                // Writes only when the name stays inside outputDir after
                                // canonicalisation; otherwise the rendered bitmap is dropped.
                                if (isWithinDir(outputDir + '/', path)) {
                                    bos = new BufferedOutputStream(new FileOutputStream(path));
                                    bitmap_draw.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                } else {
                                    bitmap_draw.recycle();
                                }
                            } catch (Throwable e){
                                e.printStackTrace();
                            } finally {
                                if (bos != null) {
                                    try {
                                        // Flush runs first, and the recycle and close still happen
                                        // if it throws.
                                        try {
                                            bos.flush();
                                        } finally {
                                            bitmap_draw.recycle();
                                            bos.close();
                                        }
                                    } catch (Throwable ioe){
                                        ioe.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    }
                }
            }

            public void drawAll(){
                for(int i=0; i < sSeq.size(); i++){
                    AiDataBean.Seqs seqs = sSeq.get(i);
                    x = seqs.ox;
                    y = seqs.oy;
                    // For example, ow 10 on a 1920-wide video gives a region width of 192 pixels.
                    width = ((int)(seqs.ow * rstWidth/100));
                    height = ((int)(seqs.oh * rstHeight/100));
                    // Sequences without an image name are skipped, with no file written for them.
                    if (!TextUtils.isEmpty(seqs.img)) {
                        drawAndSave(rstWidth, rstHeight, seqs.img, seqs.poly_points);
                    }
                }
                // Reached only if the loop completes. An exception inside it means no finish
                // message is sent, so refCount never returns to zero.
                postState(2);
            }
            @Override
            public void run(){
                drawAll();
            }
        }

    }

}
