/*
 * Service contract looked up through ARouter at PATH_BUSINESS_PROVIDER; implementers take a
 * Context in initContext and supply a Locale.
 */
package provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Locale;

/**
 * 提供组件间通信方法。
 */
public interface BusinessProvider extends IProvider {
    String PATH_BUSINESS_PROVIDER = "/business/provider";

    void initContext(Context context);

    Locale getLocale();
}
