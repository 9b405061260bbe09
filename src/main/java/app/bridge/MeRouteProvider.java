/*
 * Exposes the "me" module to the router under /me/provider. It builds the main me-page fragment,
 * reports the current area locale, forwards config lookups and subscriptions to ConfigManager2,
 * and registers message receivers with MeMessageNotifier. Each method delegates to a singleton and
 * the provider holds no state of its own, so init has nothing to set up.
 */
package app.bridge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.me.ui.main.MainMeFragment;
import com.rallerel.oversea.me.util.message.MeMessageNotifier;

import app.bean.MessageReceiver;
import app.config5.ConfigManager2;
import id.AdRcCallback;
import id.AdRcValue;
import meapi.FragmentRequest;
import meapi.IMeProvider;

import java.util.Locale;

@Route(path = "/me/provider")
public class MeRouteProvider implements IMeProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment createFragment(@NonNull FragmentRequest request) {
        Context context = request.getContext();
        // Without a context there is no class loader to create the fragment with, so null is
        // returned and the caller must handle it.
        if (null == context) return null;
        Fragment fragment = null;
        // FragmentFactory creates the class by reflection through its no-argument constructor. Any
        // failure is printed and null is returned.
        FragmentFactory fragmentFactory = new FragmentFactory();
        try {
            fragment = fragmentFactory.instantiate(request.getContext().getClassLoader(), MainMeFragment.class.getName());
            if (fragment != null) {
                // The request's arguments are attached right after construction, before any
                // fragment manager holds the fragment.
                fragment.setArguments(request.getArguments());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public Locale getLocale() {
        return AreaManager.getInstance().getCurrentLocale();
    }

    @Nullable
    @Override
    public Class<? extends Fragment> getFragmentClass(@NonNull Context context) {
        // Checked despite @NonNull, because the annotation is not enforced at run time.
        if (context == null) {
            return null;
        }
        Class<? extends Fragment> fragmentClass = null;
        try {
            // Loads the class only, without creating an instance; a failure yields null.
            fragmentClass = FragmentFactory.loadFragmentClass(context.getClassLoader(),
                    MainMeFragment.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentClass;
    }

    @Nullable
    @Override
    public AdRcValue getHandler(String s) {
        // Returns whatever ConfigManager2 holds for key s, which may be null.
        return ConfigManager2.getInstance().getConfig(s);
    }

    @Override
    public void subscribe(String s, AdRcCallback adRcCallback) {
        ConfigManager2.getInstance().putCachedConfig(s, adRcCallback);
    }

    @Override
    public void unsubscribe(String s) {
        // Removes by key alone, since no callback is passed to match against.
        ConfigManager2.getInstance().removeCachedConfig(s);
    }

    @Override
    public void addMessageReceiver(@NonNull MessageReceiver messageReceiver) {
        MeMessageNotifier.getInstance().addReceiver(messageReceiver);
    }

    @Override
    public void removeMessageReceiver(@NonNull MessageReceiver messageReceiver) {
        MeMessageNotifier.getInstance().removeReceiver(messageReceiver);
    }

}
