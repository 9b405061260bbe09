/*
 * Adds a fragment with no view under a fixed tag to an activity or fragment, so that a
 * LifecycleManager outlives configuration changes and is destroyed together with its host.
 * obtainActivityHolder and obtainFragmentHolder first look for the tagged fragment in the host's
 * fragment manager, then in the factory's maps, and only then create and add a new one. The maps
 * bridge the gap while the add transaction is still pending, because until it runs the tag lookup
 * finds nothing. An entry leaves its map when the new holder reaches onCreate, or when lifecycle
 * callbacks report that the host was destroyed first.
 */
package com.cyvenor.mgfp.lifeholder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import app.crossbow.lifecycle.ActivityCallbacks;
import app.crossbow.lifecycle.LifecycleManager;
import logging.Logger2;

public class MGFPHolderFragment extends Fragment {

    public static final String HOLDER_TAG = "com.cyvenor.mgfp.lifeholder.MGFPStateProviderHolderFragment";

    @NonNull
    public final LifecycleManager stateProvider;

    public static final HolderFactory FACTORY = new HolderFactory();

    /**
     * Retained, so the same instance and its stateProvider survive activity recreation. Each newly
     * built instance gets its own LifecycleManager.
     */
    public MGFPHolderFragment() {
        super();
        setRetainInstance(true);
        stateProvider = new LifecycleManager();
    }

    public static MGFPHolderFragment obtainFragmentHolder(Fragment fragment) {
        return FACTORY.obtainFragmentHolder(fragment);
    }

    public static MGFPHolderFragment obtainActivityHolder(FragmentActivity activity) {
        return FACTORY.obtainActivityHolder(activity);
    }

    @NonNull
    public LifecycleManager getStateProvider() {
        return stateProvider;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on the tag lookup can find this fragment, so the factory's pending entry for
        // its host is dropped. For a fragment host, the destroy callbacks are also unregistered.
        FACTORY.releaseHolder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the holder is retained, this runs when the host goes away for good, not on a
        // configuration change.
        stateProvider.destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static class HolderFactory {
        /**
         * Holders created but not yet attached, keyed by their host. Both maps are plain HashMaps,
         * read and written from lifecycle callbacks and the obtain methods.
         */
        public Map<Activity, MGFPHolderFragment> activityHolders = new HashMap<>();
        public Map<Fragment, MGFPHolderFragment> fragmentHolders = new HashMap<>();
        /**
         * Drops a pending entry if its activity is destroyed before the holder's onCreate ran. The
         * log line runs only when an entry was actually removed.
         */
        public Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activityHolders.remove(activity) != null) {
                    Logger2.i("[LifecycleHolder]", "Failed to holder lifecycle for " + activity);
                }
            }
        };
        /**
         * Keeps the application-wide activity callbacks to a single registration across all
         * activities.
         */
        public boolean registered = false;

        public FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDestroyed(fm, f);
                if (fragmentHolders.remove(f) != null) {
                    Logger2.i("[LifecycleHolder]", "Failed to holder lifecycle for " + f);
                }
            }
        };

        /**
         * The host is found from the holder's side: the parent fragment if there is one, otherwise
         * the activity.
         */
        public void releaseHolder(Fragment childFragment) {
            Fragment parent = childFragment.getParentFragment();
            if (parent != null) {
                fragmentHolders.remove(parent);
                parent.getFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
            } else {
                activityHolders.remove(childFragment.getActivity());
            }
        }

        public MGFPHolderFragment obtainFragmentHolder(Fragment fragment) {
            FragmentManager fm = fragment.getChildFragmentManager();
            MGFPHolderFragment holder = findHolder(fm);
            if (holder != null) {
                return holder;
            }
            holder = fragmentHolders.get(fragment);
            if (holder != null) {
                return holder;
            }

            FragmentManager parentFm = fragment.getFragmentManager();
            // Registered on the host's own manager, not recursively, so destroy events for the
            // host are seen. This happens on every new fragment holder, and releaseHolder
            // unregisters it from the same manager.
            parentFm.registerFragmentLifecycleCallbacks(fragmentCallbacks, false);

            // Added to the child manager, so the holder follows this fragment's lifecycle rather
            // than the activity's.
            holder = createHolder(fm);
            fragmentHolders.put(fragment, holder);
            return holder;
        }

        public MGFPHolderFragment obtainActivityHolder(FragmentActivity activity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            MGFPHolderFragment holder = findHolder(fm);
            if (holder != null) {
                return holder;
            }
            holder = activityHolders.get(activity);
            if (holder != null) {
                return holder;
            }
            if (!registered) {
                registered = true;
                activity.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
            }

            holder = createHolder(fm);
            activityHolders.put(activity, holder);
            return holder;
        }

        public static MGFPHolderFragment findHolder(FragmentManager fm) {
            // A destroyed manager cannot take a new fragment, so the lookup fails early with
            // IllegalStateException.
            if (fm.isDestroyed()) {
                throw new IllegalStateException("Can't access ViewModels from onDestroy");
            }
            Fragment holder = fm.findFragmentByTag(HOLDER_TAG);
            // A fragment of another class under the same tag also throws instead of being
            // returned.
            if (holder != null && !(holder instanceof MGFPHolderFragment)) {
                throw new IllegalStateException("Unexpected fragment instance was returned by HOLDER_TAG");
            }
            return (MGFPHolderFragment) holder;
        }

        public static MGFPHolderFragment createHolder(FragmentManager fm) {
            MGFPHolderFragment holder = new MGFPHolderFragment();
            // The add does not run at once and does not throw after state was saved. The caller's
            // map entry covers the time until it runs.
            fm.beginTransaction().add(holder, HOLDER_TAG).commitAllowingStateLoss();
            return holder;
        }
    }
}
