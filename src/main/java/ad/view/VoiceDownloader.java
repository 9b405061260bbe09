/*
 * Downloads a resource on the shared thread pool and reports the outcome on the main thread.
 * download wraps the URL in a SingleImageTask. On success it records a URL-to-absolute-path entry
 * in ResourceCache. notifySuccess or notifyFailure then posts a message code to a main-looper
 * handler. The handler reaches the callback through a weak reference and calls the matching
 * method, and the result is dropped if the callback has been garbage collected.
 */
package ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import ad.landing.AdContext;
import cache.ResourceCache;
import app.imageload.ImageTaskCallback;
import app.imageload.SingleImageTask;
import app.util6.ThreadPoolManager;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 下载资源，并在主线程回调结果。
 */
public class VoiceDownloader {
   public CallbackHandler handler;
   public String url;

   public VoiceDownloader(DownloadCallback callback, String url) {

      // The callback is held only weakly, so the caller must keep its own strong reference until a
      // result arrives.
      handler = new CallbackHandler(Looper.getMainLooper(), callback);
      this.url = url;
   }

   /**
    * Downloads imageUrl, not the url field; start passes the field together with the application
    * context.
    */
   public final void download(@NonNull Context context, String imageUrl) {
      ImageTaskCallback callback = new ImageTaskCallback() {

         @Override
         public void onFailure() {
            notifyFailure();
         }

         @Override
         public void onSuccess(String url, File file) {
            // The cache key is the URL the task hands back, and the entry is stored before the
            // main-thread notification is posted.
            ResourceCache.getInstance().put(url, file.getAbsolutePath());
            notifySuccess();
         }
      };

      SingleImageTask imageTask = new SingleImageTask(context, imageUrl, callback);
      ThreadPoolManager.getInstance().execute(imageTask);
   }

   public void notifySuccess() {
      // The two message codes sent by notifySuccess and notifyFailure must match the cases in
      // CallbackHandler.handleMessage, or results are silently ignored.
      if (handler != null) {
         try {
            // 下载成功
            handler.sendEmptyMessage(45828);
         } catch (Exception e) {
         }

      }
   }

   public void notifyFailure() {
      if (handler != null) {
         try {
            // 下载失败
            handler.sendEmptyMessage(45829);
         } catch (Exception e) {
         }
      }
   }

   public void start() {
      download(AdContext.getContext(), url);
   }

   public static class CallbackHandler extends Handler {
      public WeakReference<DownloadCallback> listenerRef;

      public CallbackHandler(Looper looper, DownloadCallback listener) {
         super(looper);
         listenerRef = new WeakReference<>(listener);
      }

      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         // A collected or missing callback ends handling, and unknown message codes fall through
         // the switch without effect.
         if (listenerRef == null || listenerRef.get() == null) {
            return;
         }

         DownloadCallback callback = null;
         switch (msg.what) {
            case 45828:
               callback = listenerRef.get();
               if (callback != null) {
                  // Exceptions thrown by the callback are caught here, so they do not propagate
                  // out of the main-thread handler.
                  try {
                     callback.onDownloadSucceeded();
                  } catch (Exception e) {
                  }
               }
               break;
            case 45829:
               callback = listenerRef.get();
               if (callback != null) {
                  try {
                     callback.onDownloadFailed();
                  } catch (Exception e) {
                  }
               }
               break;
         }

      }
   }
}
