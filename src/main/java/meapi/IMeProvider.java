package meapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Locale;

import app.bean.MessageReceiver;
import id.AdRcCallback;
import id.AdRcValue;

/**
 * The me module's service, routed as "/me/provider": the page of the "me" tab, the locale it
 * shows, its keyed config values and the receivers of its message notices.
 */
public interface IMeProvider extends IProvider {

    /**
     * A new me page for the request's context, with the request's arguments; null without a
     * context.
     */
    @Nullable
    Fragment createFragment(@NonNull FragmentRequest request);

    Locale getLocale();

    /**
     * The me page's fragment class, for a tab host that creates the page itself.
     */
    @Nullable
    Class<? extends Fragment> getFragmentClass(@NonNull Context context);

    @Nullable
    AdRcValue getHandler(String key);

    void subscribe(String key, AdRcCallback callback);

    void unsubscribe(String key);

    void addMessageReceiver(@NonNull MessageReceiver receiver);

    void removeMessageReceiver(@NonNull MessageReceiver receiver);
}
