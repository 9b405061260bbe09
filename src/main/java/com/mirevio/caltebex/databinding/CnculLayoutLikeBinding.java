package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallerel.imgo.activity.inter.R;

/**
 * View binding for layout cncul_layout_like: holds its root and the child views the callers use.
 */
public final class CnculLayoutLikeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLikeRectangle;
    @NonNull
    public final SVGAImageView ivLike;
    @NonNull
    public final TextView tvLikeCount;

    private CnculLayoutLikeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLikeRectangle, @NonNull SVGAImageView ivLike, @NonNull TextView tvLikeCount) {
        this.rootView = rootView;
        this.llLikeRectangle = llLikeRectangle;
        this.ivLike = ivLike;
        this.tvLikeCount = tvLikeCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CnculLayoutLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CnculLayoutLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cncul_layout_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CnculLayoutLikeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_like_rectangle;
            LinearLayout llLikeRectangle = rootView.findViewById(id);
            if (llLikeRectangle == null) {
                break missingId;
            }

            id = R.id.iv_like;
            SVGAImageView ivLike = rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            return new CnculLayoutLikeBinding((LinearLayout) rootView, llLikeRectangle, ivLike, tvLikeCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
