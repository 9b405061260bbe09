/*
 * Builds the splash-ad page as an XWebViewFragment that loads the given URL with its title bar
 * forced hidden and the isad flag set. The one-argument factory method delegates with index 0, and
 * the index is stored in the fragment arguments under away_app_type.
 */
package app.ad;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.starter.AppResources;
import com.rallerel.oversea.xweb.XWebViewFragment;

import pagefactory.PageFactory;
import app.webview.callback.EmptyWebViewCallback;

/**
 * 启动页广告创建fragment工厂
 */

public class SplashAdFragmentFactory implements PageFactory {

    @Override
    public int getPageCount() {
        return AppResources.drawable.bg_splash_ad;
    }

    @Override
    public Fragment createFragment(String url) {
        return createFragmentAt(url, 0);
    }

    @Override
    public Fragment createFragmentAt(String url, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("away_app_type", index);
        bundle.putBoolean("force_hide_titlebar", true);
        bundle.putBoolean("isad", true);
        XWebViewFragment fragment = new XWebViewFragment();
        fragment.setArguments(bundle);
        // The close handler only defers to the empty base callback, so closing the page triggers
        // nothing extra here.
        fragment.setH5Callback(new EmptyWebViewCallback() {
            @Override
            public void onCloseH5() {
                super.onCloseH5();
            }
        });


        return fragment;
    }
}
