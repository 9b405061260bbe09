/*
 * String key constants for video clip data, added on top of those in the inherited key class.
 */
package videoclip;

import com.rallerel.oversea.ralnotix.utils.RalnotixKeys;

public class ClipPrefKeys extends RalnotixKeys {
   public static final String KEY_START_TIME = "video_start_time";
   public static final String KEY_POINT_ID = "video_point_id";
   public static final String KEY_POINT_TYPE = "video_point_type";
   public static final String KEY_LAYER_ID = "video_clip_layer_id";
   public static final String KEY_LAYER_TYPE = "video_clip_layer_type";
   public static final String KEY_LOCATION_ID = "video_clip_location_id";
   public static final String KEY_CLIP_SCENE = "video_clip_scene";
   public static final String KEY_CLIP_FEATURE = "video_clip_feature";
   /**
    * Every other key here starts with "video_", but this one does not, so a search for that prefix
    * misses it.
    */
   public static final String KEY_AUTO_OPEN = "auto_open_window";
}
