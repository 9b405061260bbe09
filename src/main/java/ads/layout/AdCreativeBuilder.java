/*
 * Holds an ad creative's texts and URLs, plus a type string mapped to a numeric code that decides
 * where setContent stores its argument. Every setter returns this, so calls can chain.
 */
package ads.layout;

import android.text.TextUtils;

public class AdCreativeBuilder {

    public String titleText;
    public String descText;
    public String imageUrl;
    public String textContent;
    public String clickUrl;
    public String buttonText;
    public String type;
    /**
     * Stays 3 for any type other than "text" or "image", including null or empty.
     */
    public int typeCode = 3;

    public AdCreativeBuilder(String type) {
        this.type = type;
        if (!TextUtils.isEmpty(type)){
            if (type.equals("text"))
                typeCode = 1;
           else if (type.equals("image"))
                typeCode = 2;
        }
    }

    public String getTitleText() {
        return titleText;
    }

    public String getDescText() {
        return descText;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getButtonText() {
        return buttonText;
    }


    public int getTypeCode() {
        return typeCode;
    }

    /**
     * Routes by typeCode: "text" (1) writes textContent, "image" (2) writes imageUrl, and code 3
     * drops the content. E.g. new AdCreativeBuilder("image").setContent(u) makes getImageUrl()
     * return u; a later setImageUrl overwrites it because both write the same field.
     */
    public AdCreativeBuilder setContent(String content) {
        if(typeCode==1){
            textContent = content;
        }else if(typeCode==2){
            imageUrl = content;
        }
        return this;
    }

    public AdCreativeBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public AdCreativeBuilder setDescText(String descText) {
        this.descText = descText;
        return this;
    }

    public AdCreativeBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public AdCreativeBuilder setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public AdCreativeBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }
}
