/*
 * Plays a frame animation from a folder of numbered PNG files. loadAnimFiles collects the .png
 * files of a directory, sorts them by the number in their names and stores their paths as
 * TextHolder frames. startAnim and showFirstFrame pass these frames to the base view through
 * setFrames, while resumeAnim continues without doing so; all three return false when no frames
 * are loaded. reset stops playback and clears the frames and the shown bitmap. Every constructor
 * applies the same setup through initImageLoader.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.player.ui.TextHolder;
import app.util7.Logger2;

/**
 * @describe 加载动画
 */
public class EffectAnimView extends LoadingAnimationView {

    public static final String TAG = "EffectAnimView";
    public static final String PNG_SUFFIX = ".png";

    /**
     * Handed to the base view by setFrames; each holder carries an absolute PNG path as its text.
     */
    public final List<TextHolder> frames2 = new ArrayList<>();

    public EffectAnimView(Context context) {
        super(context);
        initImageLoader();
    }

    private void initImageLoader() {
        setDuration(40);
        setOneShot(false);
    }

    public boolean hasNoFrames() {
        return frames2.isEmpty();
    }

    public void loadAnimFiles(String path) {
        try {
            File file = new File(path);
            // A missing path or a plain file leaves the current frames unchanged.
            if (file.exists() && file.isDirectory()) {
                File[] listFiles = file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return pathname.getName().endsWith(PNG_SUFFIX);
                    }
                });
                // listFiles returns null on an I/O error; the frames are then kept as they were.
                if (listFiles == null) return;
                List<File> list = Arrays.asList(listFiles);
                // Numeric order puts 2.png before 10.png, which a plain name sort would reverse.
                Collections.sort(list, frameNameComparator);
                // Frames are cleared only after listing succeeds; a folder with no PNGs leaves the
                // list empty, so the start methods return false.
                frames2.clear();
                for (File child : list) {
                    TextHolder holder = new TextHolder();
                    holder.setText(child.getAbsolutePath());
                    Logger2.info(TAG, "loadAnimFiles: " + child.getAbsolutePath());
                    frames2.add(holder);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        stopAnim();
        frames2.clear();
        setFrames(frames2);
        setImageBitmap(null);
    }

    public boolean resumeAnim() {
        try {
            if (!frames2.isEmpty()) {
                // Unlike startAnim this does not call setFrames, so it goes on with whatever
                // frames the base view already holds.
                resume();
                return true;
            } else {
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean startAnim() {
        if (!frames2.isEmpty()) {
            setFrames(frames2);
            start();
            return true;
        } else {
            return false;
        }
    }

    public boolean showFirstFrame() {
        try {
            if (!frames2.isEmpty()) {
                setFrames(frames2);
                setFirstFrame();
                return true;
            } else {
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean stopAnim() {
        // Returns false without calling stop when no frames are loaded, so reset on an empty view
        // stops nothing.
        if (!frames2.isEmpty()) {
            stop();
            return true;
        } else {
            return false;
        }
    }

    public EffectAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initImageLoader();
    }

    public EffectAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageLoader();
    }

    /**
     * Compares files by the integer left after removing ".png" from the name, e.g. "12.png" gives
     * 12; if either name fails to parse, the pair compares equal.
     */
    public final Comparator<File> frameNameComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            try {
                return Integer.compare(Integer.parseInt(o1.getName().replace(PNG_SUFFIX, "")),
                        Integer.parseInt(o2.getName().replace(PNG_SUFFIX, "")));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return 0;
        }
    };

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables leave a method that does not declare them.
        throw (T) thrown;
    }
}
