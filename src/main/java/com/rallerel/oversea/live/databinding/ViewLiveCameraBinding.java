/*
 * Binds the view_live_camera layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up four required children by id. bind either returns a binding that holds them
 * or throws, naming the first id it could not find. Every public field is therefore non-null, and
 * none can be reassigned once the binding exists.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

/**
 * Holds the root ConstraintLayout and its four children. The constructor is private, so instances
 * come only from bind, which has already checked that each child exists.
 */
public final class ViewLiveCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCameraLogo;

    @NonNull
    public final ImageView ivExpend;

    @NonNull
    public final RecyclerView rvCamera;

    @NonNull
    public final TextView tvCamera;

    private ViewLiveCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCameraLogo, @NonNull ImageView ivExpend,
            @NonNull RecyclerView rvCamera, @NonNull TextView tvCamera) {
        this.rootView = rootView;
        this.ivCameraLogo = ivCameraLogo;
        this.ivExpend = ivExpend;
        this.rvCamera = rvCamera;
        this.tvCamera = tvCamera;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent, the root gets no layout params from a container
        // and is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand afterwards, so a given
        // parent still supplies layout params while attachment happens only when attachToParent is
        // true.
        View root = inflater.inflate(AppResources.LayoutIds.view_live_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveCameraBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = AppResources.ViewIds.iv_camera_logo;
            ImageView ivCameraLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraLogo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_expend;
            ImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
            if (ivExpend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rv_camera;
            RecyclerView rvCamera = ViewBindings.findChildViewById(rootView, id);
            if (rvCamera == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_camera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new ViewLiveCameraBinding((ConstraintLayout) rootView, ivCameraLogo, ivExpend,
                    rvCamera, tvCamera);
        }
        // Reached only through a break, so id still holds the lookup that returned null; the
        // message carries its resource name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
