/*
 * Records the screen position and size of a set of views as a list of parcelable ViewAttrs. A
 * caller builds an instance with of or the constructor, calls captureAttrs after the views are
 * laid out, and then reads getViewAttrs. Until captureAttrs has run with a non-null views array,
 * that list is null.
 */
package com.cyvenor.ui.videoclips.transition;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class MGTransitionOptions {
    private Activity activity;
    private View[] views;
    /**
     * Null until captureAttrs runs. Each later call replaces it with a new list in the same order
     * as views.
     */
    private ArrayList<ViewAttrs> viewAttrs;

    public MGTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    /**
     * If no views are passed, varargs supplies an empty array rather than null, so captureAttrs
     * produces an empty list.
     */
    public static MGTransitionOptions of(Activity activity, View... views) {
        return new MGTransitionOptions(activity, views);
    }

    public void captureAttrs() {
        if (null != views) {
            viewAttrs = new ArrayList<>();
            for (View view : views) {
                int location[] = new int[2];
                view.getLocationOnScreen(location);
                // The int screen coordinates are widened to float: a view at (120, 340) sized
                // 200x150 becomes ViewAttrs(id, 120f, 340f, 200f, 150f). A view that has not been
                // laid out yet reports width and height 0.
                viewAttrs.add(new ViewAttrs(view.getId(), location[0], location[1], view.getWidth(), view.getHeight()));
            }
        }
    }


    public Activity getActivity() {
        return activity;
    }

    public ArrayList<ViewAttrs> getViewAttrs() {
        return viewAttrs;
    }

    /**
     * The class to save view's attrs.
     * the view attrs are location, width and height.
     */
    public static class ViewAttrs implements Parcelable {
        public int viewId;
        public float locationX;
        public float locationY;
        public float width;
        public float height;

        public ViewAttrs(int viewId, float locationX, float locationY, float width, float height) {
            this.viewId = viewId;
            this.locationX = locationX;
            this.locationY = locationY;
            this.width = width;
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first and then four floats. The Parcel constructor below must read
            // them in exactly this order, so change both together.
            dest.writeInt(this.viewId);
            dest.writeFloat(this.locationX);
            dest.writeFloat(this.locationY);
            dest.writeFloat(this.width);
            dest.writeFloat(this.height);
        }

        protected ViewAttrs(Parcel in) {
            this.viewId = in.readInt();
            this.locationX = in.readFloat();
            this.locationY = in.readFloat();
            this.width = in.readFloat();
            this.height = in.readFloat();
        }

        /**
         * Android reads this static CREATOR field to rebuild single ViewAttrs instances and typed
         * arrays from a Parcel.
         */
        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel source) {
                return new ViewAttrs(source);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
    }
}
