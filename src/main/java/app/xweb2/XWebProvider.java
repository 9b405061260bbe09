/*
 * ARouter provider contract registered under PROVIDER_PATH with one check of whether a URL is
 * whitelisted.
 */
package app.xweb2;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * XWeb module provider interface.
 */
public interface XWebProvider extends IProvider {
    String PROVIDER_PATH = "/xweb/provider";

    boolean isUrlWhitelisted(String url);
}
