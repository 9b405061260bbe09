/*
 * ARouter interceptor at priority 7 that lets every navigation continue with its postcard
 * unchanged. Its init keeps no state, so it adds no checks to routing.
 */
package router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 透传拦截器
 */
@Interceptor(priority = 7)
public class PassThroughInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }
}
