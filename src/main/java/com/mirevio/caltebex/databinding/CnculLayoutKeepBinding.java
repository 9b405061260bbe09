package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallerel.imgo.activity.inter.R;

/**
 * View binding for layout cncul_layout_keep: holds its root and the child views the callers use.
 */
public final class CnculLayoutKeepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRectKeep;
    @NonNull
    public final TextView tvKeepNum;
    @NonNull
    public final ImageView ivKeep;

    private CnculLayoutKeepBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRectKeep, @NonNull TextView tvKeepNum, @NonNull ImageView ivKeep) {
        this.rootView = rootView;
        this.llRectKeep = llRectKeep;
        this.tvKeepNum = tvKeepNum;
        this.ivKeep = ivKeep;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CnculLayoutKeepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CnculLayoutKeepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cncul_layout_keep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CnculLayoutKeepBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_rect_keep;
            LinearLayout llRectKeep = rootView.findViewById(id);
            if (llRectKeep == null) {
                break missingId;
            }

            id = R.id.tv_keep_num;
            TextView tvKeepNum = rootView.findViewById(id);
            if (tvKeepNum == null) {
                break missingId;
            }

            id = R.id.iv_keep;
            ImageView ivKeep = rootView.findViewById(id);
            if (ivKeep == null) {
                break missingId;
            }

            return new CnculLayoutKeepBinding((LinearLayout) rootView, llRectKeep, tvKeepNum, ivKeep);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
