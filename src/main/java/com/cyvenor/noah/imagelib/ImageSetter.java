/*
 * Contract NoahDrawView implements for network, placeholder-backed, local-file, resource and
 * animated image loading.
 */
package com.cyvenor.noah.imagelib;

interface ImageSetter {

    void setNetImage(String url);

    void setNetImageWithPlaceholder(String url, int fallbackResId);

    void setLocalImage(String uri);

    void setResourceImage(String pkg, int resId);

    void setGifOrWebp(String url);

}
