/*
 * Represents an in-app jump as an action name, a scheme tag, the raw uri and string params. It is
 * built either by parsing a link with urlToJumpAction or by reading a Parcel, and it is written
 * back to a Parcel through the same four fields.
 */
package com.rallerel.oversea.xweb.web;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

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

    public JumpAction() {
        params = new HashMap<>();
    }

    /**
     * Splits a link "scheme://action?key=value&..." into a jump: the part after "://" is the uri,
     * the part before "?" the action, and each key=value pair a param (pairs without "=" are
     * skipped). Null when the url is empty or has no "://".
     */
    public static JumpAction urlToJumpAction(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        int index = url.indexOf("://");
        if (index == -1) {
            return null;
        }
        JumpAction jumpAction = new JumpAction();
        jumpAction.scheme = SCHEMA;
        jumpAction.uri = url.substring(index + 3);
        int query = jumpAction.uri.indexOf('?');
        if (query == -1) {
            jumpAction.action = jumpAction.uri;
            return jumpAction;
        }
        jumpAction.action = jumpAction.uri.substring(0, query);
        for (String pair : jumpAction.uri.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq != -1) {
                jumpAction.params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return jumpAction;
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
        // The write order scheme, action, uri, params must match the read order in the Parcel
        // constructor, or fields come back swapped.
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
