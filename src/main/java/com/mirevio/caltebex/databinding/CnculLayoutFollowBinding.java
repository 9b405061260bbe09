package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallerel.imgo.activity.inter.R;

/**
 * View binding for layout cncul_layout_follow: holds its root and the child views the callers use.
 */
public final class CnculLayoutFollowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View frAuthorRectangle;
    @NonNull
    public final ImageView ivAuthor;
    @NonNull
    public final SVGAImageView btnToFollow;

    private CnculLayoutFollowBinding(@NonNull LinearLayout rootView, @NonNull View frAuthorRectangle, @NonNull ImageView ivAuthor, @NonNull SVGAImageView btnToFollow) {
        this.rootView = rootView;
        this.frAuthorRectangle = frAuthorRectangle;
        this.ivAuthor = ivAuthor;
        this.btnToFollow = btnToFollow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CnculLayoutFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CnculLayoutFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cncul_layout_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CnculLayoutFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fr_author_rectangle;
            View frAuthorRectangle = rootView.findViewById(id);
            if (frAuthorRectangle == null) {
                break missingId;
            }

            id = R.id.iv_author;
            ImageView ivAuthor = rootView.findViewById(id);
            if (ivAuthor == null) {
                break missingId;
            }

            id = R.id.btn_to_follow;
            SVGAImageView btnToFollow = rootView.findViewById(id);
            if (btnToFollow == null) {
                break missingId;
            }

            return new CnculLayoutFollowBinding((LinearLayout) rootView, frAuthorRectangle, ivAuthor, btnToFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
