/*
 * Extracts a zip archive into a folder and reports whether that folder ends up non-empty. Each
 * @WithTryCatchRuntime method packs its arguments and a join point into a closure and passes it to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. For unZipFile, the closure's run calls
 * extractZipTo. extractZipTo finishes by calling checkDirValid, whose closure's run calls
 * isDirNonEmpty. The static block builds both join point descriptors before either method can be
 * called.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class EffectZipUtil {
  /**
   * Descriptor used by unZipFile; it is assigned by initStaticParts in the static block, so it is
   * set before unZipFile is first called.
   */
  public static JoinPoint.StaticPart unZipFileStaticPart;
  public static JoinPoint.StaticPart checkDirValidStaticPart;

  static {
    initStaticParts();
  }

  // Join point descriptors for the methods routed through the crash-catching aspect.
  public static void initStaticParts() {
    Factory factory = new Factory("EffectZipUtil.java", EffectZipUtil.class);
    unZipFileStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "unZipFile", "com.rallerel.oversea.ralnotix.clip.music.effect.EffectZipUtil",
            "java.io.File:java.io.File", "zipFile:targetFolder", "", "boolean"), 25);
    checkDirValidStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("a", "checkDirValid", "com.rallerel.oversea.ralnotix.clip.music.effect.EffectZipUtil",
            "java.lang.String", "folderPath", "", "boolean"), 78);
  }

  @WithTryCatchRuntime
  public static boolean unZipFile(File zipFile, File targetFolder) throws Throwable {
    JoinPoint joinPoint = Factory.makeJP(unZipFileStaticPart, null, null, zipFile, targetFolder);
    LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
    Object[] state = {zipFile, targetFolder, joinPoint};
    return Conversions.booleanValue(
        aspect.excuteWithTryCatch(new EffectZipUtilExtractZipToInvoker(state).linkClosureAndJoinPoint(65536)));
  }

  /**
   * Returns false at once for a missing archive, and false whenever any step throws, because the
   * whole extraction sits inside one catch. Otherwise the result is whatever checkDirValid reports
   * for the target folder.
   */
  public static final boolean extractZipTo(File zipFile, File targetFolder, JoinPoint joinPoint) {

    if (!zipFile.exists()) {
      return false;
    }
    try {
      if (!targetFolder.exists()) {
        // The result of mkdirs is not checked; if the folder cannot be created, the first file
        // write throws and the catch returns false.
        targetFolder.mkdirs();
      }
      try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile.getAbsolutePath()))) {
      ZipEntry entry = null;

      // A single buffer of 1024 * 1024 = 1,048,576 bytes is reused for every entry; count holds
      // the number of bytes from the latest read.
      byte[] buffer = new byte[1024 * 1024];
      int count = 0;

      while ((entry = zin.getNextEntry()) != null) {
        // Entries whose names contain "__MACOSX" or "../" are passed over without being written.
        // For example, "__MACOSX/a.json" and "x/../y.png" both reach continue.
        if (entry.getName().contains("__MACOSX") || entry.getName().contains("../")) {
          continue;
        }
        // Entry names are resolved under targetFolder with their folder part kept, so
        // "anim/frame1.png" is written to targetFolder/anim/frame1.png.
        File file = new File(targetFolder, entry.getName());

        // Creating the parent first lets a file entry be written even when no directory entry for
        // its folder came before it in the archive.
        if (!file.getParentFile().exists()) {
          file.getParentFile().mkdirs();
        }

        if (!entry.isDirectory()) {
          try (FileOutputStream fout = new FileOutputStream(file)) {
          // ZipInputStream.read returns -1 at the end of the current entry, so this loop copies
          // exactly one entry's bytes.
          while ((count = zin.read(buffer)) > 0) {
            fout.write(buffer, 0, count);
          }
          fout.close();
          }
        } else {
          file.mkdir();
        }

        zin.closeEntry();

      }

      zin.close();
      // Success depends only on the target folder holding at least one item, so an archive whose
      // entries were all skipped still returns true if the folder already had content.
      return checkDirValid(targetFolder.getAbsolutePath());
      }

    } catch (Throwable e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Returns true only when folderPath names an existing directory whose listing has at least one
   * name. A missing path, a plain file, a null listing (File.list gives null on an I/O error) or
   * an exception all give false.
   */
  public static final boolean isDirNonEmpty(String folderPath, JoinPoint joinPoint) {
    try {
      File file = new File(folderPath);
      if (file.exists() && file.isDirectory()) {
        String[] files = file.list();
        if (files != null) {
          if (files.length == 0) {
            return false;
          } else {
            return true;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
  @WithTryCatchRuntime
  private static boolean checkDirValid(String folderPath) throws Throwable {
    JoinPoint joinPoint = Factory.makeJP(checkDirValidStaticPart, null, null, folderPath);
    LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
    Object[] state = {folderPath, joinPoint};
    return Conversions.booleanValue(
        aspect.excuteWithTryCatch(new EffectZipUtilIsDirNonEmptyInvoker(state).linkClosureAndJoinPoint(65536)));
  }
}
