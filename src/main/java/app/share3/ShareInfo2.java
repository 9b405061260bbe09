/*
 * Mutable, unvalidated description of one share request: target platform, a share type, text
 * content, title, description, link, page id, image URL, thumbnail bytes or an in-memory Bitmap,
 * plus a free-form extra. Fields are public, and the getters and setters only read and write them.
 * shareType has no accessor, so callers set it directly.
 */
package app.share3;

import android.graphics.Bitmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareInfo2 {
    public String platform;
    public int shareType;
    public String imageUrl;
    public byte[] thumbnail;
    public Bitmap bitmap;
    public String title;
    public String pageId;
    public String desc;
    public String url;
    public String content;
    public String extra;

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPageId() {
        return pageId;
    }

    public String getDesc() {
        return desc;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getContent() {
        return content;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Values for shareType: 1 means text and 2 means image. No other value is defined here, and
     * nothing checks the field against these.
     */
    public static final class ShareType {
        public static final int typeImage = 2;
        public static final int typeText = 1;

        /**
         * Marker annotation kept only in source, so it is gone after compilation and adds no
         * runtime check.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ShareTypeDef {
        }
    }
}
