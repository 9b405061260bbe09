/*
 * Holds shared request codes, intent extra keys and limits for a media picker; selectedCount is a
 * mutable static counter shared across the process.
 */
package media.picker;

public class PickerConstants {

    /**
     * Request codes run consecutively from 2000, so each result can be told apart.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 2000;
    public static final int REQUEST_CODE_PICK_VIDEO = 2001;
    public static final int REQUEST_CODE_CROP = 2002;
    public static final int REQUEST_CODE_CAMERA = 2003;
    public static final int REQUEST_CODE_PREVIEW = 2004;
    public static final int REQUEST_CODE_PERMISSION = 2005;
    public static final int MARSHMALLOW_API = 23;
    public static final String ALBUM_KEY = "album";


    public static final String IMAGES_KEY = "images";

    public static final String LIMIT_KEY = "limit";

    public static final int DEFAULT_LIMIT = 10;

    public static int selectedCount;
}
