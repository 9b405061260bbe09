/*
 * Pairs one GiftDataModel with a boolean flag; both start as null and false until set.
 */
package com.cyvenor.live.tools.data;

public class GiftCardModel {

    private GiftDataModel model;

    private boolean mIsLang;

    public GiftDataModel getModel() {
        return model;
    }

    public void setModel(GiftDataModel model) {
        this.model = model;
    }

    public boolean isLang() {
        return mIsLang;
    }

    public void setIsLang(boolean mIsLang) {
        this.mIsLang = mIsLang;
    }
}
