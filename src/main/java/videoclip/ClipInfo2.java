/*
 * Mutable holder with no logic; ClipActivityResultInvoker passes an instance to
 * VideoClipActivity.openAdWebFragment.
 */
package videoclip;

import android.os.Bundle;

import com.teltenix.ads.api.AdWidgetInfoImp;

public class ClipInfo2 {
   public String layerType;
   public String layerId;
   public Bundle extras;
   public int position;
   public AdWidgetInfoImp adInfo;
   public boolean visible;
   public boolean autoOpen;
}
