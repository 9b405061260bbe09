/*
 * Pairs a model name with an int version and sends the pair through an Android Parcel, string
 * first and then int; PostData uses this CREATOR to rebuild each entry of its models list.
 */
package com.cyvenor.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class PostDataModel implements Parcelable, JsonInterface {
	public String model;
	public int version;
	
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeInt(this.version);
    }

	public PostDataModel() {
	}

    /**
     * Reads model, then version, the order writeToParcel wrote them.
     */
    protected PostDataModel(Parcel in) {
        this.model = in.readString();
        this.version = in.readInt();
    }

    public static final Creator<PostDataModel> CREATOR = new Creator<PostDataModel>() {
        public PostDataModel createFromParcel(Parcel source) {
            return new PostDataModel(source);
        }

        public PostDataModel[] newArray(int size) {
            return new PostDataModel[size];
        }
    };
	
}
