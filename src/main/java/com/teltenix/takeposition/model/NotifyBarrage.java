/*
 * Barrage item with an image URL string, an image width and height kept separate from the
 * inherited width and height, a text and an integer switch that defaults to 0. toString prints
 * only img, text and the image size, so log output omits the switch and every inherited field such
 * as position, style and events.
 */
package com.teltenix.takeposition.model;

public class NotifyBarrage extends BaseViewItem {
    private int hideTimeSwitch = 0;
    private String img;
    private String text;
    private int imgWidth;
    private int imgHeight;

    public int getHideTimeSwitch() {
        return hideTimeSwitch;
    }

    public String getImg() {
        return img;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public String getText() {
        return text;
    }

    public void setHideTimeSwitch(int hideTimeSwitch) {
        this.hideTimeSwitch = hideTimeSwitch;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "NotifyBarrage{" +
                "img='" + img + '\'' +
                ", text='" + text + '\'' +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                '}';
    }
}
