/*
 * Holds the text, button text, image URL and numeric style of a follow card. Only setStyle clamps
 * the style, so a direct write to the public field bypasses the check.
 */
package com.teltenix.model;

public class AiFollow {

    public String text;
    public String buttonText;
    public int style; //1:标题+小按钮，2:标题＋大按钮，3:图片+标题，4:图片+标题+按钮
    public String imageUrl;


    public String getText() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStyle() {
        return style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // 超出1~4范围时取4
    public void setStyle(int style) {
        // For example, setStyle(3) keeps 3, while setStyle(0) and setStyle(7) both store 4.
        this.style = (style >=1 && style <= 4) ? style : 4;
    }


}
