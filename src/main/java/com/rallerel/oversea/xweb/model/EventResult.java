/*
 * Carries one bridge result: a data string plus a type code chosen from the CALLBACK_ constants.
 * It is built directly or from JSON with Gson, written back to JSON through JsonUtils, and passed
 * as a Parcelable. writeToParcel and the Parcel constructor both use the order type, then data.
 */
package com.rallerel.oversea.xweb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import json.JsonUtils;

public class EventResult implements Parcelable {
    /**
     * Type codes stored in type; getErrorCode returns whichever of them was set.
     */
    public static final int CALLBACK_STRING=0;
    public static final int CALLBACK_JSON=1;
    public static final int CALLBACK_NOPACKING=2;
    public static final int CALLBACK_CODE=3;
    public static final int CALLBACK_ERROR=4;

    private String data;
    private int type;

    /**
     * Gson fills the private fields by name, so the JSON keys are data and type. A missing type
     * reads as 0, the string code.
     */
    public static EventResult toJsonObject(String json) {
        return new Gson().fromJson(json, EventResult.class);
    }

    public EventResult(int type, String result) {
        this.data = result;
        this.type = type;
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }

    public int getErrorCode() {
        return type;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(data);
    }

    public static final Creator<EventResult> CREATOR = new Creator<EventResult>() {
        public EventResult createFromParcel(Parcel source) {
            return new EventResult(source);
        }

        public EventResult[] newArray(int size) {
            return new EventResult[size];
        }
    };

    public EventResult(Parcel in) {
        type = in.readInt();
        data = in.readString();
    }
}
