/*
 * String constants used as Bundle keys for a channel's id, position and fid, for H5 colors and for
 * a background image.
 */
package brinovo;

public class BrinoVoKeys {
    public final static String CHANNEL_ID = "bundle_channel_id";
    public final static String CHANNEL_POSITION = "bundle_channel_position";
    public final static String CHANNEL_FID = "bundle_channel_fid";
    public final static String H5_BG_COLOR = "bundle_h5_bgcolor";
    /**
     * This key and BG_IMG use the bundler_ prefix rather than bundle_, so readers must use the
     * constants instead of retyping the strings.
     */
    public final static String H5_FONT_COLOR = "bundler_h5_fontcolor";
    public final static String BG_IMG = "bundler_bg_img";
}
