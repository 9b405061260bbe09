/*
 * Page-view payload for search pages that adds the search keyword and the suggested-term field to
 * the base fields in the parcel.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchPvLob extends BasePvLob {

    // C skw: 记录搜索关键字
    public String skw;
    // C sobody: 记录搜索词推荐
    public String sobody;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(skw);
        dest.writeString(sobody);
    }

    public SearchPvLob() {
    }

    /**
     * Reads skw then sobody after the base prefix; either may be null, since writeString accepts
     * null.
     */
    protected SearchPvLob(Parcel in) {
        super(in);
        skw = in.readString();
        sobody = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up on this class when unparceling, so it must stay public static final and be named
     * CREATOR.
     */
    public static final Parcelable.Creator<SearchPvLob> CREATOR = new Parcelable.Creator<SearchPvLob>() {

        @Override
        public SearchPvLob createFromParcel(Parcel in) {
            return new SearchPvLob(in);
        }

        @Override
        public SearchPvLob[] newArray(int size) {
            return new SearchPvLob[size];
        }
    };

}
