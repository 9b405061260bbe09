/*
 * Pairs a model name with an integer version. PostData parcels a list of these through
 * writeTypedList and rebuilds them with this class's CREATOR.
 */
package com.cyvenor.oversea.setting.appconfig.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mg.mgdc.interfaces.JsonInterface;

public class PostDataModel implements JsonInterface, Parcelable {
    private static final long serialVersionUID = -6231509373823441224L;

    public String model;
    public int version;

    public PostDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeInt(this.version);
    }

    /**
     * Reads model and then version, matching writeToParcel. PostData's createTypedArrayList calls
     * this through CREATOR once for each list element.
     */
    public PostDataModel(Parcel in) {
        this.model = in.readString();
        this.version = in.readInt();
    }

    public static final Parcelable.Creator<PostDataModel> CREATOR = new Parcelable.Creator<PostDataModel>() {
        @Override
        public PostDataModel createFromParcel(Parcel source) {
            return new PostDataModel(source);
        }

        @Override
        public PostDataModel[] newArray(int size) {
            return new PostDataModel[size];
        }
    };
}
