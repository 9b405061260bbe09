package app.urlhandler;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 负责处理URL。
 */
public interface UrlHandler {

    /**
     * 解析并跳转。
     */
    boolean dispatch(@Nullable Context context, @Nullable String originUrl);

    /**
     * 不传Context，解析并跳转。
     */
    boolean handle(@Nullable String originUrl);
}
