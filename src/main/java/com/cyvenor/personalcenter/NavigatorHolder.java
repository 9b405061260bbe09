/*
 * A static slot for the single Navigator that the personal-center code calls for tab queries,
 * refresh, URL jumps, login changes, page selection and logout. Until setNavigator runs, the
 * default instance answers false or null to every query and ignores every action. setNavigator has
 * no null check, so passing null makes later getNavigator calls return null.
 */
package com.cyvenor.personalcenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.net.entity.UserLoginEntity;

/**
 * 持有全局的{@link Navigator}实例，默认实现为空操作
 */
@SuppressWarnings({"unused", "EmptyMethod"})
public class NavigatorHolder {

    public interface Navigator {

        boolean isTabVisible(int index);

        @NonNull
        String getUserId();

        void showTab(int index);

        void onRefresh();

        Fragment getFragment();

        void jumpToUrl(Context context, String jumpuri, String battlefield, String amsparams, String externbody, String videoid, String clipid);

        void onUserLoginChanged(@Nullable UserLoginEntity userLoginEntity, boolean b);

        void onPageSelected(int i);

        void onLogout();

    }

    // The default instance: isTabVisible returns false, getUserId and getFragment return null, and
    // the void methods do nothing.
    static Navigator navigator = new Navigator() {
        @Override
        public boolean isTabVisible(int index) {
            return false;
        }

        @NonNull
        @Override
        public String getUserId() {
            return null;
        }

        @Override
        public void showTab(int index) {

        }

        @Override
        public void onRefresh() {

        }

        @Override
        public Fragment getFragment() {
            return null;
        }

        @Override
        public void jumpToUrl(Context context, String jumpuri, String battlefield, String amsparams, String externbody,
                              String videoid, String clipid) {

        }

        @Override
        public void onUserLoginChanged(@Nullable UserLoginEntity userLoginEntity, boolean b) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onLogout() {

        }
    };

    // Replaces the instance seen by every later getNavigator call; package code can also assign
    // the field directly.
    public static void setNavigator(Navigator navigator) {
        NavigatorHolder.navigator = navigator;
    }

    public static Navigator getNavigator() {
        return navigator;
    }
}
