/*
 * Manages draft directories under FileUtils2's capture cache directory through a lazily created
 * singleton. Each draft is a subdirectory named with a fixed prefix plus a random UUID. A draft
 * counts as complete once it contains timeline.json. Listing returns only complete drafts, while
 * cleanupAsync deletes the incomplete ones on HandlerManager's file handler. setContext must be
 * called first; without a context, most methods return null or do nothing.
 */
package com.cyvenor.noah.toolslib;

import android.content.Context;
import android.util.Pair;

import com.cyvenor.noah.toolslib.thread.HandlerManager;

import java.io.File;
import java.io.FileFilter;
import java.util.UUID;

/**
 * 负责管理各个工程。
 * <p>
 * 1. 删除不完整的子工程；
 * 2. 新建子工程；
 * 3. 列出所有工程；
 */
public class PublishDraftManager {
  private static final String DIR_PREFIX = "noah_prj_";

  private Context context;

  private PublishDraftManager() {

  }

  /**
   * Returns this so calls can be chained, for example
   * getInstance().setContext(ctx).createDraftDir().
   */
  public PublishDraftManager setContext(Context context) {
    this.context = context;
    return this;
  }

  /**
   * Throws IllegalArgumentException when no context has been set, and otherwise returns this for
   * chaining.
   */
  public PublishDraftManager requireContext() {
    if (context == null) {
      throw new IllegalArgumentException("Content is null");
    }
    return this;
  }

  /**
   * Double-checked locking; the volatile instance field ensures other threads see a fully
   * constructed object.
   */
  public static PublishDraftManager getInstance() {
    if (instance == null) {
      synchronized (PublishDraftManager.class) {
        if (instance == null) {
          instance = new PublishDraftManager();
        }
      }
    }
    return instance;
  }

  private static String newDraftName() {
    return DIR_PREFIX + UUID.randomUUID().toString();
  }

  public File createDraftDir() {
    if (context == null) {
      return null;
    }
    // A random UUID makes name clashes between drafts practically impossible.
    String name = newDraftName();
    File dir = new File(FileUtils2.getCaptureCacheDir(context), name);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }

  public File[] listDraftDirs() {
    if (context == null) {
      return null;
    }
    File dir = FileUtils2.getCaptureCacheDir(context);
    if (!dir.exists()) {
      return null;
    }
    // Returns null when there is no context or no cache directory. The order of the returned array
    // follows File.listFiles and is not sorted.
    return dir.listFiles(new FileFilter() {
      @Override
      public boolean accept(File pathName) {
        if (pathName.isDirectory() && pathName.getName().startsWith(DIR_PREFIX)) {
          File timeline = getTimelineFile(pathName);
          return timeline.exists();
        }
        return false;
      }
    });
  }

  /**
   * The deletion runs later on the file handler's thread and reads the context at that time, not
   * at the moment of this call.
   */
  public void cleanupAsync() {
    HandlerManager.getInstance().getFileHandler().post(new Runnable() {
      @Override public void run() {
        deleteOrphanDrafts();
      }
    });
  }

  private void deleteOrphanDrafts() {
    if (context == null) {
      return;
    }
    File dir = FileUtils2.getCaptureCacheDir(context);
    if (!dir.exists()) {
      return;
    }
    File[] files = dir.listFiles(new FileFilter() {
      @Override
      public boolean accept(File pathName) {
        // Selects prefixed directories that lack timeline.json, the opposite of the listDraftDirs
        // filter.
        if (pathName.isDirectory() && pathName.getName().startsWith(DIR_PREFIX)) {
          File timeline = getTimelineFile(pathName);
          return !timeline.exists();
        }
        return false;
      }
    });
    for (File file : files) {
      FileUtils2.deleteRecursively(file);
    }
  }

  public Pair<Boolean, File> findFirstDraft() {
    File[] drafts = listDraftDirs();
    // "First" is whatever comes first in listFiles order. The flag is false, with a null file,
    // when there is no context, no directory or no complete draft.
    boolean has = drafts != null && drafts.length > 0;
    File dir = has ? drafts[0] : null;
    return new Pair<>(has, dir);
  }

  /**
   * Deletes everything in the capture cache directory, including complete drafts and entries
   * without the draft prefix.
   */
  public void clearDrafts() {
    if (context == null) {
      return;
    }
    File dir = FileUtils2.getCaptureCacheDir(context);
    if (!dir.exists()) {
      return;
    }
    if (dir.isFile()) {
      dir.delete();
    } else {
      File[] files = dir.listFiles();
      for (File file : files) {
        FileUtils2.deleteRecursively(file);
      }
    }
  }

  /**
   * Returns an empty string rather than null when the directory is null or not a directory.
   */
  public static String getImagePath(File dir) {
    if (dir != null && dir.isDirectory()) {
      File file = new File(dir.getAbsolutePath(), "publish_image.png");
      return file.getAbsolutePath();
    }
    return "";
  }

  /**
   * Only builds the path; it does not check that the file exists.
   */
  public static File getTimelineFile(File dir) {
    return new File(dir, "timeline.json");
  }

  private static volatile PublishDraftManager instance;
}
