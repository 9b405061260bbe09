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
 * View binding for layout cncul_layout_like_h: holds its root and the child views the callers use.
 */
public final class CnculLayoutLikeHBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final ImageView ivLike;

    private CnculLayoutLikeHBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLike, @NonNull TextView tvLikeCount, @NonNull ImageView ivLike) {
        this.rootView = rootView;
        this.llLike = llLike;
        this.tvLikeCount = tvLikeCount;
        this.ivLike = ivLike;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CnculLayoutLikeHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CnculLayoutLikeHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cncul_layout_like_h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CnculLayoutLikeHBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_like;
            LinearLayout llLike = rootView.findViewById(id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            return new CnculLayoutLikeHBinding((LinearLayout) rootView, llLike, tvLikeCount, ivLike);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
