package com.rallerel.oversea.ralnotix;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallerel.oversea.xweb.XWebViewFragment;

/**
 * A web page in a dialog over the lower half of the screen (the feed pages' showHalfWebView, for
 * a URL a layer posts): the program's web fragment, as a half page, inside it.
 */
public class RalnotixHalfWebDialog extends DialogFragment {

    public RalnotixHalfWebDialog() {
    }

    public RalnotixHalfWebDialog(Context context, String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        XWebViewFragment web = new XWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", getArguments() == null ? null : getArguments().getString("url"));
        bundle.putBoolean("half_webfragment", true);
        web.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(view.getId(), web).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().heightPixels / 2);
        }
    }
}
