package com.rallerel.imgo.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;

import java.lang.ref.WeakReference;

/**
 * Base of the app's fragments.
 *
 * <p>The content view comes from {@link #obtainLayoutResourceId()} (none when it is 0); once it
 * exists {@link #onInitializeUI}, {@link #onIntentAction} with the arguments and
 * {@link #onInitializeData} run. {@link #onVisibleChanged} tells when the fragment becomes
 * visible to the user or stops being so (resumed, not hidden, visible hint set). Messages sent
 * with {@link #sendMessage} arrive in {@link #onHandleMessage} while the fragment is added.
 * The skin manager's broadcast reaches it while it exists: a gray-mode switch in
 * {@link #onGrayModeChange}, a skin switch in {@link #onNightModeChange} when it asks for it.
 */
public abstract class RootFragment extends Fragment {

    /**
     * A main-thread handler that holds its fragment weakly and passes each message to
     * {@link RootFragment#onHandleMessage} while the fragment is added.
     */
    public static class FragmentHandler extends Handler {

        private final WeakReference<RootFragment> fragment;

        public FragmentHandler(RootFragment fragment) {
            super(Looper.getMainLooper());
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RootFragment f = fragment.get();
            if (f != null && f.isAdded()) {
                f.onHandleMessage(msg);
            }
        }
    }

    /** Same as {@link FragmentHandler}, under the name the panels use. */
    public static class UiHandler extends FragmentHandler {

        public UiHandler(RootFragment fragment) {
            super(fragment);
        }
    }

    private final FragmentHandler handler = new FragmentHandler(this);
    private boolean visibleToUser;
    private boolean destroyed;
    private final BroadcastReceiver skinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(SkinManager.ACTION_IS_GRAY_KEY, false)) {
                onGrayModeChange();
            } else if (needNightModeChangeState()) {
                Object skin = intent.getSerializableExtra(SkinManager.ACTION_SKIN_CHANGE_KEY);
                onNightModeChange(skin instanceof SkinModel ? (SkinModel) skin : null);
            }
        }
    };

    /** Log tag of the fragment: the simple name of its class. */
    protected final String TAG = getClass().getSimpleName();
    /** The context and the activity the fragment is attached to; null while it is detached. */
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layout = obtainLayoutResourceId();
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitializeUI(view, savedInstanceState);
        onIntentAction(getArguments());
        onInitializeData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the holders of the skin manager's permission (the app itself) may send it, so the
        // receiver is not exported where the platform asks.
        IntentFilter filter = new IntentFilter(SkinManager.SKIN_CHANGE_ACTION);
        Context app = requireContext().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            app.registerReceiver(skinReceiver, filter, SkinManager.BROADCAST_PERMISSION, null,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(skinReceiver, filter, SkinManager.BROADCAST_PERMISSION, null);
        }
    }

    @Override
    public void onDestroy() {
        requireContext().getApplicationContext().unregisterReceiver(skinReceiver);
        handler.removeCallbacksAndMessages(null);
        destroyed = true;
        super.onDestroy();
    }

    /** Whether the fragment has been destroyed. */
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Whether the fragment was destroyed while its host still holds it, so the host has to build
     * a new one.
     */
    public boolean isRecycled() {
        return destroyed;
    }

    private void updateVisible() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != visibleToUser) {
            visibleToUser = visible;
            onVisibleChanged(visible);
        }
    }

    /** Whether the fragment is visible to the user now. */
    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /** The layout of the fragment's content; 0 when the subclass makes its view itself. */
    protected int obtainLayoutResourceId() {
        return 0;
    }

    /** Sets up the views of the content. */
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
    }

    /** Starts loading what the fragment shows. */
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
    }

    /** Acts on the fragment's arguments. */
    protected void onIntentAction(@Nullable Bundle arguments) {
    }

    /** The fragment became visible to the user, or stopped being so. */
    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Whether the fragment wants to be told of day/night switches; the default is no.
     */
    protected boolean needNightModeChangeState() {
        return false;
    }

    /**
     * The day/night skin was switched; a fragment that wants it (see needNightModeChangeState)
     * applies the new skin to its views.
     */
    protected void onNightModeChange(@Nullable SkinModel newskin) {
    }

    /**
     * Gray mode was switched: every skinnable view of the content applies it again.
     */
    protected void onGrayModeChange() {
        View view = getView();
        if (view != null) {
            GrayModeHelper.applyGrayToTree(view);
        }
    }

    /** The activity the fragment is attached to, or null. */
    @Nullable
    public Activity getHostActivity() {
        return getActivity();
    }

    /** Same as {@link #getHostActivity()}. */
    @Nullable
    public Activity getActivity2() {
        return getActivity();
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public boolean sendMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendMessage(int what, Object obj) {
        return handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Drops the pending messages with this code. */
    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Messages sent with {@link #sendMessage} (or through a {@link FragmentHandler} of this
     * fragment) arrive here.
     */
    protected void onHandleMessage(Message msg) {
    }
}
