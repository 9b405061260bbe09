/*
 * Shows the privacy protocol page in a web fragment. onCreate gets a locale-specific URL from
 * getProtocolPrivacyURL, which runs through the crash-handler aspect, and passes it to an
 * XWebViewFragment under the "url" key. doGetProtocolPrivacyURL reads the language and the default
 * locale string, and buildProtocolPrivacyURL maps them to an abroad query value.
 */
package com.rallerel.oversea.starter.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.oversea.starter.R;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import java.util.Locale;

import hook.ImgoContextManager;

public class PureWebActivity extends AppCompatActivity {

    public static final String TAG = "PureWebActivity";
    /**
     * Filled once by the static initializer before getProtocolPrivacyURL builds its join point.
     */
    public static JoinPoint.StaticPart getProtocolPrivacyURLJoinPoint;

    static {
        ajc$preClinit();
    }

    // 切面连接点初始化
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("PureWebActivity.java", PureWebActivity.class);
        getProtocolPrivacyURLJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getProtocolPrivacyURL", "com.rallerel.oversea.starter.ui.guide.PureWebActivity",
                        "android.content.Context", "context", "", "java.lang.String"), 49);
    }

    @WithTryCatchRuntime
    private static String getProtocolPrivacyURL(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getProtocolPrivacyURLJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, joinPoint};
            return (String) aspect.excuteWithTryCatch(new ProtocolPrivacyUrlClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static String buildProtocolPrivacyURL(String language, String loc) {
        String url;
        // Any language not listed, such as "fr", keeps this default of 10.
        int abroad = 10;
        if ("en".equals(language)) {
            abroad = 10;
        } else if ("in".equals(language)) {
            abroad = 18;
        } else if ("ms".equals(language)) {
            abroad = 6;
        } else if ("th".equals(language)) {
            abroad = 23;
        } else if ("vi".equals(language)) {
            abroad = 19;
        } else if ("zh_CN_#Hant".equals(loc)) {
            abroad = 1;
        } else if ("zh".equals(language)) {
            abroad = 0;
        }
        Uri uriUrl = Uri.parse("https://portal.example/protocol/privacyProtocol");
        Uri.Builder builder = uriUrl.buildUpon();
        builder.appendQueryParameter("src", "intelmgtv");
        builder.appendQueryParameter("abroad", Integer.toString(abroad));
        url = builder.build().toString();
        return url;
    }

    /**
     * The inputs come from different sources: the language from the activity's resource
     * configuration, the string from the JVM default locale, which Java renders with the script as
     * "_#Hant".
     */
    public static final String doGetProtocolPrivacyURL(Context context, JoinPoint joinPoint) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String loc = Locale.getDefault().toString();
        return buildProtocolPrivacyURL(language, loc);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PureWebActivity.class);
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pure_web);
        Fragment webView = new XWebViewFragment();
        Bundle bundle = new Bundle();
        // The URL is computed on every creation; a recreated activity builds a fresh fragment that
        // replaces whatever sits in the container.
        bundle.putString("url", getProtocolPrivacyURL(this));
        webView.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.webView_container, webView);
        // commitAllowingStateLoss lets the commit proceed even after state was saved, though the
        // change may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
