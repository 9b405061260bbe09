/*
 * Stores and reads HTTP responses as files in the app's cache directory, one file per request.
 * Each file is named by hashing a key built from the URL and the request parameters, leaving out a
 * set of ignored names. isReady checks that the file exists, process reads it back and deliver
 * writes it. All three rebuild the same path from the request, so the key rules must not change
 * between a write and a later read. Responses with a binary channel are copied as raw bytes; all
 * others are stored as JSON of HttpResponseObject.
 */
package com.cyvenor.task.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import json.JsonUtils;
import app.http.trace.RequestTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class HttpDiskCache implements RequestTask<HttpRequestObject, HttpResponseObject> {

  public static final String CACHE_DIR_NAME = "http_cache";
  public Context context;
  /**
   * Names added here are left out of the cache key on top of the fixed names in
   * shouldIncludeParam.
   */
  public final Collection<String> excludedParams = new HashSet<>();

  public HttpDiskCache(@NonNull Context context) {
    // Keeps the application context so the cache never holds on to an Activity.
    this.context = context.getApplicationContext();
  }

  public void addExcludedParams(@Nullable Collection<String> collection) {
    if (collection != null && !collection.isEmpty()) {
      excludedParams.addAll(collection);
    }
  }

  public final File getCacheFile(HttpRequestObject requestObject) {
    File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
    ensureDirectory(cacheDir);
    // The result of ensureDirectory is ignored. Requests that differ only in excluded params hash
    // to the same key and so share one file.
    return new File(cacheDir, FileUtils2.hash(buildCacheKey(requestObject)));
  }

  public String buildCacheKey(HttpRequestObject requestObject) {
    StringBuilder sb = new StringBuilder(requestObject.url);
    HttpParams httpParams = requestObject.params;
    if (httpParams != null) {
      // Each params type appends a "||" marker even when its map is empty, and kept pairs follow
      // with no separator between them, in map iteration order. For example, if there are two
      // types and the first holds a=1, url "u" gives "u||a=1||".
      for (HttpParams.Type type : HttpParams.Type.values()) {
        sb.append("||");
        Map<String, String> map = httpParams.getParams(type);
        for (Map.Entry<String, String> entry : map.entrySet()) {
          if (!shouldIncludeParam(entry.getKey())) {
            continue;
          }
          sb.append(entry.getKey());
          sb.append("=");
          sb.append(entry.getValue());
        }
      }
    }
    return sb.toString();
  }


  @WorkerThread
  @Override
  public boolean isReady(HttpRequestObject target) {
    File cacheFile = getCacheFile(target);
    // Only checks that the file exists; expiry is not considered here.
    return cacheFile.exists();
  }

  public boolean shouldIncludeParam(String key) {
    // these parameters are never part of the cache key
    switch (key) {
      case "seqId":
      case "appVersion":
      case "app_version":
      case "network_type":
        return false;
    }
    return !excludedParams.contains(key);
  }

  public final boolean ensureDirectory(File dir) {
    // mkdirs returns false when the directory already exists, so isDirectory covers that case.
    return dir != null && (dir.mkdirs() || dir.isDirectory());
  }

  @WorkerThread
  @Override
  public HttpResponseObject process(HttpRequestObject target) {
    File cacheFile = getCacheFile(target);
    // With a channel, the cached bytes are streamed into the channel's output stream and the
    // response only points at the channel. On a missing file or an IO error the stack trace is
    // printed and an empty response with a null channel is returned.
    if (target.channel != null) {
      HttpResponseObject responseObject = new HttpResponseObject();
      byte[] buffer = new byte[16 * 1024];
      FileInputStream fis = null;
      OutputStream os = null;
      try {
        fis = new FileInputStream(cacheFile);
        os = target.channel.openOutputStream();
        int len;
        while ((len = fis.read(buffer)) != -1) {
          os.write(buffer, 0, len);
        }
        responseObject.channel = target.channel;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        FileUtils2.closeQuietly(fis);
        FileUtils2.closeQuietly(os);
      }
      return responseObject;
    } else {
      // Without a channel, the whole file is read and parsed as JSON of HttpResponseObject.
      return JsonUtils.fromJson(FileUtils2.readFile(cacheFile), HttpResponseObject.class);
    }
  }

  @WorkerThread
  @Override
  public void deliver(HttpRequestObject target, HttpResponseObject result) {
    File cacheFile = getCacheFile(target);
    BinaryChannel channel = result.channel;
    if (channel != null) {
      byte[] buffer = new byte[16 * 1024];
      InputStream is = null;
      OutputStream os = null;
      boolean complete = false;
      try {
        is = channel.openInputStream();
        os = new FileOutputStream(cacheFile);
        int len;
        while ((len = is.read(buffer)) != -1) {
          os.write(buffer, 0, len);
        }
        complete = true;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        FileUtils2.closeQuietly(is);
        FileUtils2.closeQuietly(os);
        // The file is deleted only when it was opened but the copy did not finish, so a failed
        // copy does not leave a truncated entry that isReady would report as present.
        if (!complete && os != null) {
          cacheFile.delete();
        }
      }
    } else {
      FileUtils2.writeFile(JsonUtils.toJson(result, HttpResponseObject.class), cacheFile);
    }
  }
}
