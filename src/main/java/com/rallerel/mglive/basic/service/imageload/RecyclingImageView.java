/*
 * An ImageView with helpers that hand a path or URL to Glide and let Glide decode it and set the
 * image on this view. Each helper starts from Glide.with(getContext()), so the request follows the
 * lifecycle Glide ties to that context. A new load into the same view replaces any earlier pending
 * one. The bitmap helpers use asBitmap, so an animated source shows one still frame, while the gif
 * helpers use asGif.
 */
package com.rallerel.mglive.basic.service.imageload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 加载本地位图
     *
     * @param resUrl 本地位图地址
     */
    public void loadBitmap(String resUrl) {
        // The local and network variants run the same chain; Glide decides from the string itself
        // whether it is a file or a remote address.
        Glide.with(getContext())
                .asBitmap()
                .load(resUrl)
                .into(this);
    }


    /**
     * 加载本地位图
     *
     * @param resUrl  本地位图地址
     * @param errRes 默认图片资源id
     */
    public void loadBitmapWithPlaceholder(String resUrl, int errRes)
    {
        // errRes is passed as the placeholder, which shows while loading; no separate error image
        // is set.
        Glide.with(getContext())
                .asBitmap()
                .load(resUrl)
                .placeholder(errRes)
                .into(this);
    }


    /**
     * 加载网络位图
     *
     * @param urlStr 网络位图地址
     */
    public void loadBitmapFromUrl(String urlStr)
    {
        // Same chain as loadBitmap; nothing here restricts the source to a network address.
        Glide.with(getContext())
                .asBitmap()
                .load(urlStr)
                .into(this);
    }


    /**
     * 加载网络位图
     *
     * @param urlStr 网络位图地址
     * @param placeHolder 默认图片资源id
     */
    public void loadBitmapFromUrlWithPlaceholder(String urlStr, int placeHolder)
    {

        Glide.with(getContext())
                .asBitmap()
                .load(urlStr)
                .placeholder(placeHolder)
                .into(this);
    }

    /**
     * 加载本地或是网络gif图
     * @param url 图片地址
     * @param errRes 默认图片资源id
     */
    public void loadGifWithPlaceholder(String url, int errRes){
        // asGif only decodes GIF data, so a source that is not a GIF fails to load.
        Glide.with(getContext())
                .asGif()
                .load(url)
                .placeholder(errRes)
                .into(this);
    }

    /**
     * 加载本地或是网络gif图
     * @param url 图片地址
     */
    public void loadGif(String url){
        Glide.with(getContext())
                .asGif()
                .load(url)
                .into(this);
    }
}
