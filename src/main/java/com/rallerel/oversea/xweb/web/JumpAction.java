package com.rallerel.oversea.xweb.web;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Parcelable carrier for one jump: its scheme, action, uri and string params.
 */
public class JumpAction implements Parcelable {
    public static final String SCHEMA = "schema";

    /**
     * 跳转唯一标识
     */
    public String action;

    /**
     * 跳转schema
     */
    public String scheme;

    /**
     * 跳转携带的参数
     */
    public HashMap<String, String> params;

    public String uri;

    /**
     * params starts empty so callers can put entries without a null check; the Parcel constructor
     * replaces it with the map it reads.
     */
    public JumpAction() {
        params = new HashMap<>();
    }

    public static final Creator<JumpAction> CREATOR = new Creator<JumpAction>() {
        @Override
        public JumpAction createFromParcel(Parcel in) {
            return new JumpAction(in);
        }

        @Override
        public JumpAction[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (scheme, action, uri, params) must match the read order in the Parcel
        // constructor.
        dest.writeString(scheme);
        dest.writeString(action);
        dest.writeString(uri);
        dest.writeMap(params);
    }

    public JumpAction(Parcel in) {
        scheme = in.readString();
        action = in.readString();
        uri = in.readString();
        params = in.readHashMap(HashMap.class.getClassLoader());
    }
}
