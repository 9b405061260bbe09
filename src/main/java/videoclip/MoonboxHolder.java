/*
 * Keeps one static Store for the video clip screen. attachActivity sets it, taking either the
 * music manager's tick reporter or a StoreRegistry store named by the activity's toString. The
 * detach methods clear the store registered under a name and then remove it from the registry.
 */
package videoclip;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.clip.CornPlayMusicManager;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.mgfp.moonbox.StoreRegistry;

public class MoonboxHolder {
   public static Store moonbox;
   public static boolean useMusic = false;

   /**
    * attachActivity must run first; until then moonbox is null and this call throws
    * NullPointerException.
    */
   public static void clearMoonbox() {
      moonbox.clear();
   }

   public static Store getMoonbox() {
      return moonbox;
   }

   public static void attachActivity(VideoClipActivity activity) {
      // In music mode the music manager's store is reused; otherwise a store named after the activity is created.
      if(useMusic) {
         moonbox = CornPlayMusicManager.getInstance().getTickReporter();
         // Falls back to a named store when the music manager returns none.
         if(moonbox == null) {
            moonbox = StoreRegistry.createNamedStore(activity.toString());
         }
      } else {
         moonbox = StoreRegistry.createNamedStore(activity.toString());
      }

   }

   public static void detachActivity(VideoClipActivity activity) {
      StoreRegistry.getOrCreateStore(activity.toString()).clear();
      StoreRegistry.removeStore(activity.toString());
   }

   public static void detachByName(String name) {
      // A null or empty name is skipped.
      if(!TextUtils.isEmpty(name)) {
         StoreRegistry.getOrCreateStore(name).clear();
         StoreRegistry.removeStore(name);
      }
   }
}
