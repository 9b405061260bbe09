/*
 * Drives a music notification with a custom RemoteViews layout holding title, artist, cover and
 * last, play/pause and next buttons that send broadcasts. Callers store text and cover URL with
 * setAudioInfo, then call showNotification, which sets showing and either draws the cached
 * coverBitmap or loads the URL through Glide, whose target draws when the image arrives or fails.
 * Drawing reaches the wrapped ImgoNotification only while showing is true, so cancelling during a
 * load keeps it hidden. Each wrapped method packs its arguments and a join point into an array and
 * runs a matching invoker through LibTryCatchRuntimeAspect, which calls the static body method
 * here.
 */
package com.rallerel.oversea.ralnotix.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.rallerel.oversea.ralnotix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.LinkedList;

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import app.core.AppContext;
import app.util7.BitmapFileSaver;
import device.DensityUtils;
import hook.PendingIntentFactory;
import org.aspectj.lang.JoinPoint;

public class MgMusicNotification {

    /**
     * ACTION_LAST, ACTION_NEXT and ACTION_PAUSE_PLAY are set by buildRemoteView on the button
     * Intents, so tapping a button sends a broadcast with that action.
     */
    public static final String ACTION_LAST = "com.cyvenor.ui.music.player.last";
    public static final String ACTION_NEXT = "com.cyvenor.ui.music.player.next";
    public static final String ACTION_PAUSE_PLAY = "com.cyvenor.ui.music.player.pause_play";
    public static final String ACTION_OPEN_ACTIVITY = "com.cyvenor.ui.music.player.open.activity";

    /**
     * Filled once by initJoinPoints in the static initializer; each wrapper passes its own static
     * part to makeJoinPoint.
     */
    public static JoinPoint.StaticPart setAudioInfoJoinPoint;
    public static JoinPoint.StaticPart showNotificationJoinPoint;
    public static JoinPoint.StaticPart loadCoverBitmapJoinPoint;
    public static JoinPoint.StaticPart doShowNotificationJoinPoint;
    public static JoinPoint.StaticPart createRemoteViewJoinPoint;
    public static JoinPoint.StaticPart cancelNotificationJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;
    public static JoinPoint.StaticPart getNotificationIdJoinPoint;

    /**
     * Used for the package name, dp conversion and PendingIntents; the Glide request uses
     * AppContext instead.
     */
    public Context context;
    /**
     * Created in the constructor; every built RemoteViews is posted through it, and cancel and id
     * lookups go through it too.
     */
    public ImgoNotification imgoNotification;

    /**
     * True from showNotification until cancelNotification; refreshNotification draws nothing while
     * it is false, which also drops Glide results that arrive after a cancel.
     */
    public boolean showing;
    /**
     * Start empty and applyAudioInfo maps null to empty, so the layout's text views never get null
     * from this class.
     */
    public String musicName = "";
    public String singers = "";
    /**
     * May be null or empty, in which case loadCoverWithGlide skips Glide and draws the default
     * cover.
     */
    public String coverImgUrl;
    /**
     * Scaled cover cached by the Glide target; reused by showNotification until it is null or
     * recycled, and recycled by release.
     */
    public Bitmap coverBitmap;

    public MgMusicNotification(Context context) {
        this.context = context;
        // Built once per instance with CODE_600 and a null second argument.
        this.imgoNotification = new ImgoNotification(context, null, NotificationCodes.CODE_600);
    }

    // Lets the Glide target show the notification once the cover has been loaded.
    public static void callDoShowNotification(MgMusicNotification musicNotification, boolean isPlaying, Bitmap coverBitmap) {
        musicNotification.doShowNotification(isPlaying, coverBitmap);
    }

    @WithTryCatchRuntime
    public void setAudioInfo(String musicName, String singers, String coverImgUrl) {
        // Same shape in every wrapper below: the array starts with this and ends with the join
        // point, and its order must match the indices the paired invoker reads.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setAudioInfoJoinPoint, this, this, new Object[]{musicName, singers, coverImgUrl});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, musicName, singers, coverImgUrl, joinPoint};
            aspectOf.excuteWithTryCatch(new SetAudioInfoInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    public void showNotification(boolean isPlaying, boolean changeCoverImage) {
        try {
            // Both flags are boxed for the join point and again for the array;
            // ShowNotificationInvoker unboxes args[1] and args[2].
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showNotificationJoinPoint, this, this, ArgConverter.boxBoolean(isPlaying), ArgConverter.boxBoolean(changeCoverImage));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(isPlaying), ArgConverter.boxBoolean(changeCoverImage), joinPoint};
            aspectOf.excuteWithTryCatch(new ShowNotificationInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    private void loadCoverBitmap(boolean isPlaying) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(loadCoverBitmapJoinPoint, this, this, ArgConverter.boxBoolean(isPlaying));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(isPlaying), joinPoint};
            aspectOf.excuteWithTryCatch(new LoadCoverBitmapInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    private void doShowNotification(boolean isPlaying, Bitmap coverBitmap) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(doShowNotificationJoinPoint, this, this, ArgConverter.boxBoolean(isPlaying), coverBitmap);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(isPlaying), coverBitmap, joinPoint};
            aspectOf.excuteWithTryCatch(new UpdateRemoteViewInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    public RemoteViews createRemoteView(boolean isPlaying, Bitmap coverBitmap) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(createRemoteViewJoinPoint, this, this, ArgConverter.boxBoolean(isPlaying), coverBitmap);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(isPlaying), coverBitmap, joinPoint};
            // The invoker returns buildRemoteView's result as an Object; the cast restores its
            // type.
            return (RemoteViews) aspectOf.excuteWithTryCatch(new CreateRemoteViewInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    public void cancelNotification() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cancelNotificationJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspectOf.excuteWithTryCatch(new ClearNotificationInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Not wrapped by the aspect; returns null when imgoNotification is null.
     */
    public Notification getNotification() {
        return imgoNotification != null ? imgoNotification.getNotification() : null;
    }


    @WithTryCatchRuntime
    public int getNotificationId() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getNotificationIdJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The id travels boxed through the aspect and is unboxed here; it is 0 when
            // imgoNotification is null.
            return ArgConverter.unboxInt(aspectOf.excuteWithTryCatch(new GetNotificationIdInvoker(args).linkJoinPoint(69648)));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @WithTryCatchRuntime
    public void release() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(releaseJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspectOf.excuteWithTryCatch(new ReleaseNotificationInvoker(args).linkJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Body of release: cancels through the wrapped cancelNotification first, then recycles the
     * cached cover, so a later showNotification sees isRecycled and loads it again.
     */
    public static final void cancelAndRecycleBitmap(MgMusicNotification musicNotification, JoinPoint joinPoint) {
        musicNotification.cancelNotification();
        BitmapFileSaver.recycleBitmap(musicNotification.coverBitmap);
    }

    /**
     * Returns false on API 24 (Build.VERSION_CODES.N) and above without checking, and on any
     * error. Below that it is true only when the default title colour is at least distance 180
     * from black; white (255,255,255) is about 441.7 away, so it gives true.
     */
    public static boolean hasEnoughContrast(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return false;
            }
            int originalColor = Color.BLACK;
            int actualColor = getDefaultTextColor(context);
            return !isColorSimilar(originalColor, actualColor);
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Measures Euclidean distance in RGB. Black against 0x646464 gives sqrt(3*100*100), about
     * 173.2, below 180, so similar; against 0x808080 it gives about 221.7, so not similar.
     */
    public static boolean isColorSimilar(int color1, int color2) {
        int d = 180; // 相似度阈值

        // Sets the alpha byte to 0xFF in both values so only RGB takes part.
        color1 = color1 | 0xff000000;
        color2 = color2 | 0xff000000;

        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        int x = r1 - r2, y = g1 - g2, z = b1 - b2;

        // The largest sum is 3*255*255 = 195075, so the int arithmetic cannot overflow.
        if (Math.sqrt(x * x + y * y + z * z) < d) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds an empty NotificationCompat notification only to learn its content layout id,
     * inflates that layout, and reads android.R.id.title's colour when present, else searches the
     * whole tree. hasEnoughContrast calls this only below API 24 and catches anything it throws.
     */
    public static int getDefaultTextColor(Context context) throws NullPointerException {
        int layoutId = new NotificationCompat.Builder(context).build().contentView.getLayoutId();
        ViewGroup systemLayout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (systemLayout.findViewById(android.R.id.title) != null) {
            TextView titleTextView = systemLayout.findViewById(android.R.id.title);
            return titleTextView.getCurrentTextColor();
        }
        return findTextColor(systemLayout);
    }

    /**
     * Breadth-first walk using the list as a queue; each non-group TextView whose colour is not -1
     * (opaque white) overwrites the result, so the last such view in breadth-first order wins, and
     * 0 is returned when none qualifies.
     */
    public static int findTextColor(ViewGroup viewTree) {
        int defaultColor = 0;

        LinkedList<ViewGroup> viewTrees = new LinkedList<>();
        viewTrees.add(viewTree);

        while (viewTrees.size() > 0) {
            ViewGroup tree = viewTrees.getFirst();
            for (int i = 0; i < tree.getChildCount(); i++) {
                if (tree.getChildAt(i) instanceof ViewGroup) {
                    viewTrees.add((ViewGroup) tree.getChildAt(i));
                } else if (tree.getChildAt(i) instanceof TextView) {
                    if (((TextView) tree.getChildAt(i)).getCurrentTextColor() != -1) {
                        defaultColor = ((TextView) tree.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Removes the head handled above; children were appended at the tail, so each group is
            // visited once.
            viewTrees.remove(tree);
        }
        return defaultColor;
    }


    /**
     * Records each wrapped method's name, declaring type, parameter types and names and return
     * type; these strings must change together with that method's signature.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MgMusicNotification.java", MgMusicNotification.class);
        setAudioInfoJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "1",
                        "setAudioInfo",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "java.lang.String:java.lang.String:java.lang.String",
                        "musicName:singers:coverImgUrl",
                        "",
                        "void"
                ),
                72
        );
        showNotificationJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "1",
                        "showNotification",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "boolean:boolean",
                        "isPlaying:changeCoverImage",
                        "",
                        "void"
                ),
                85
        );
        loadCoverBitmapJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "2",
                        "loadCoverBitmap",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "boolean",
                        "isPlaying",
                        "",
                        "void"
                ),
                98
        );
        doShowNotificationJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "2",
                        "doShowNotification",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "boolean:android.graphics.Bitmap",
                        "isPlaying:coverBitmap",
                        "",
                        "void"
                ),
                153
        );
        createRemoteViewJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "4",
                        "createRemoteView",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "boolean:android.graphics.Bitmap",
                        "isPlaying:coverBitmap",
                        "",
                        "android.widget.RemoteViews"
                ),
                164
        );
        cancelNotificationJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "1",
                        "cancelNotification",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "",
                        "",
                        "",
                        "void"
                ),
                238
        );
        releaseJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "1",
                        "release",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "",
                        "",
                        "",
                        "void"
                ),
                247
        );
        getNotificationIdJoinPoint = factory.staticPart(
                "method-execution",
                factory.methodSignature(
                        "1",
                        "getNotificationId",
                        "com.rallerel.oversea.ralnotix.notification.MgMusicNotification",
                        "",
                        "",
                        "",
                        "int"
                ),
                328
        );
    }

    static {
        // Runs at class load so every static part is set before any wrapper builds its join point.
        initJoinPoints();
    }

    /**
     * Body of loadCoverBitmap. A null or empty URL draws at once with no cover; otherwise Glide
     * loads the URL as a bitmap with rounded corners of 20 dp and zero margin, and
     * MgMusicNotification$1 finishes the draw on success or failure.
     */
    public static final void loadCoverWithGlide(MgMusicNotification musicNotification, boolean isPlaying, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(musicNotification.coverImgUrl)) {
            musicNotification.doShowNotification(isPlaying, (Bitmap) null);
            return;
        }
        Glide.with(AppContext.getContext())
                .asBitmap()
                .load(musicNotification.coverImgUrl)
                .transform(new RoundedCornersTransformation(DensityUtils.toPixelsFromDp(musicNotification.context, 20f), 0))
                .into(new MgMusicNotification$1(musicNotification, isPlaying));
    }

    public static final void applyAudioInfo(MgMusicNotification musicNotification, String musicName, String singers, String coverImgUrl, JoinPoint joinPoint) {
        musicNotification.musicName = musicName == null ? "" : musicName;
        musicNotification.singers = singers == null ? "" : singers;
        // The URL is replaced when the stored one is empty or differs, so a null argument clears a
        // set URL. The cached coverBitmap stays either way, so showNotification needs
        // changeCoverImage true to load a new cover.
        if (TextUtils.isEmpty(musicNotification.coverImgUrl) || !TextUtils.equals(musicNotification.coverImgUrl, coverImgUrl)) {
            musicNotification.coverImgUrl = coverImgUrl;
        }
    }

    /**
     * Body of showNotification; showing is set before either path because refreshNotification
     * checks it. The cover is reloaded when none is cached, the cached one was recycled, or
     * changeCoverImage is true; otherwise the cached bitmap is drawn at once.
     */
    public static final void applyShowNotification(MgMusicNotification musicNotification, boolean isPlaying, boolean changeCoverImage, JoinPoint joinPoint) {
        musicNotification.showing = true;
        if (musicNotification.coverBitmap == null || musicNotification.coverBitmap.isRecycled() || changeCoverImage) {
            musicNotification.loadCoverBitmap(isPlaying);
        } else {
            musicNotification.doShowNotification(isPlaying, musicNotification.coverBitmap);
        }
    }

    /**
     * Body of cancelNotification; clearing showing also stops a pending Glide callback from
     * drawing the notification again.
     */
    public static final void hideNotification(MgMusicNotification musicNotification, JoinPoint joinPoint) {
        musicNotification.showing = false;
        musicNotification.imgoNotification.cancelNotification();
    }

    /**
     * Body of getNotificationId; returns 0 when imgoNotification is null.
     */
    public static final int readNotificationId(MgMusicNotification musicNotification, JoinPoint joinPoint) {
        return musicNotification.imgoNotification != null ? musicNotification.imgoNotification.notificationId : 0;
    }

    /**
     * Body of createRemoteView. A null or recycled cover falls back to the push drawable, since a
     * recycled bitmap cannot be drawn. The play button shows the pause icon while playing and the
     * play icon otherwise.
     */
    public static final RemoteViews buildRemoteView(MgMusicNotification musicNotification, boolean isPlaying, Bitmap coverBitmap, JoinPoint joinPoint) {
        RemoteViews rv = new RemoteViews(musicNotification.context.getPackageName(), R.layout.layout_fm_music_notification);
        rv.setTextViewText(R.id.tvAudioNotificationTitle, musicNotification.musicName);
        rv.setTextViewText(R.id.tvAudioNotificationContent, musicNotification.singers);
        if (coverBitmap == null || coverBitmap.isRecycled()) {
            rv.setViewVisibility(R.id.ivAudioNotificationCover, View.VISIBLE);
            rv.setImageViewResource(R.id.ivAudioNotificationCover, R.drawable.push);
        } else {
            rv.setViewVisibility(R.id.ivAudioNotificationCover, View.VISIBLE);
            rv.setImageViewBitmap(R.id.ivAudioNotificationCover, coverBitmap);
        }
        if (isPlaying) {
            rv.setImageViewResource(R.id.ivAudioNotificationPlay, R.drawable.ic_music_pause);
        } else {
            rv.setImageViewResource(R.id.ivAudioNotificationPlay, R.drawable.ic_music_play);
        }
        rv.setImageViewResource(R.id.ivAudioNotificationLast, R.drawable.ic_music_last);
        rv.setImageViewResource(R.id.ivAudioNotificationNext, R.drawable.ic_music_next);
        // Each button gets a broadcast PendingIntent from PendingIntentFactory with request code
        // 100 and FLAG_UPDATE_CURRENT; the three Intents differ only in their action.
        Intent task = new Intent(ACTION_PAUSE_PLAY);
        PendingIntent pauseIntent = PendingIntentFactory.getBroadcastPendingIntent(musicNotification.context, 100, task, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.ivAudioNotificationPlay, pauseIntent);
        task = new Intent(ACTION_LAST);
        PendingIntent lastIntent = PendingIntentFactory.getBroadcastPendingIntent(musicNotification.context, 100, task, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.ivAudioNotificationLast, lastIntent);
        task = new Intent(ACTION_NEXT);
        PendingIntent nextIntent = PendingIntentFactory.getBroadcastPendingIntent(musicNotification.context, 100, task, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.ivAudioNotificationNext, nextIntent);
        // Tapping anywhere on the root layout sends the same play/pause broadcast.
        rv.setOnClickPendingIntent(R.id.llRoot, pauseIntent);
        return rv;
    }

    /**
     * Body of doShowNotification; does nothing while showing is false, otherwise builds the view
     * through the wrapped createRemoteView and posts it with musicName.
     */
    public static final void refreshNotification(MgMusicNotification musicNotification, boolean isPlaying, Bitmap coverBitmap, JoinPoint joinPoint) {
        if (musicNotification.showing) {
            RemoteViews contentView = musicNotification.createRemoteView(isPlaying, coverBitmap);
            musicNotification.imgoNotification.showRemoteViewNotification(musicNotification.musicName, contentView);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
