/*
 * Holds the source activity and the views to share in a transition, and turns those views into a
 * parcelable list of their on-screen bounds. captureViewAttrs builds the list from each view's id,
 * screen location and size at the time of the call. getViewAttrs returns that list unchanged until
 * the next capture.
 */
package com.cyvenor.widget.transition;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class MGTransitionOptions {
    public Activity activity;
    public View[] views;
    public ArrayList<ViewAttrs> viewAttrs;

    public MGTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    public static MGTransitionOptions create(Activity activity, View... views) {
        return new MGTransitionOptions(activity, views);
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList<ViewAttrs> getViewAttrs() {
        return viewAttrs;
    }

    /**
     * Replaces the list on each call. With a null views array it returns early and keeps the
     * previous list, which is null at first. The ids are what let the receiving activity find its
     * matching views.
     */
    public void captureViewAttrs() {
        if (views == null) return;
        viewAttrs = new ArrayList<>();
        for (View v : views) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            viewAttrs.add(new ViewAttrs(v.getId(), location[0], location[1], v.getWidth(), v.getHeight()));
        }
    }

    public static class ViewAttrs implements Parcelable {
        public int id;
        public float startX;
        public float startY;
        public float width;
        public float height;

        public ViewAttrs(int id, float x, float y, float width, float height) {
            this.id = id;
            startX = x;
            startY = y;
            this.width = width;
            this.height = height;
        }

        /**
         * Rebuilds items through the Parcel constructor, which reads fields in the same order
         * writeToParcel writes them.
         */
        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel in) {
                return new ViewAttrs(in);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor: id, then startX, startY, width,
         * height.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeFloat(startX);
            parcel.writeFloat(startY);
            parcel.writeFloat(width);
            parcel.writeFloat(height);
        }

        public ViewAttrs(Parcel in) {
            id = in.readInt();
            startX = in.readFloat();
            startY = in.readFloat();
            width = in.readFloat();
            height = in.readFloat();
        }
    }
}
