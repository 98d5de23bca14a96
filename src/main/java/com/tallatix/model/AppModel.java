/*
 * One app entry for lists, made parcelable so it can be passed between components. Six fields go
 * into the parcel, written and read back in the same order.
 */
package com.tallatix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatix.ad.model.AdMode;

public class AppModel implements Parcelable {
    public int resourceId;
    public String pkgName;
    public int resourceType;
    public String title;
    public String previewPathMiddle;
    public int hasPreview;
    // In-app ad rows only: neither the server nor a parcel carries these.
    public transient boolean isAd;
    public transient AdMode ad;

    public AppModel() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a field added to one and not the
     * other shifts every later value. The transient fields are left alone, so a rebuilt entry has
     * isAd false and ad null.
     */
    protected AppModel(Parcel in) {
        resourceId = in.readInt();
        pkgName = in.readString();
        resourceType = in.readInt();
        title = in.readString();
        previewPathMiddle = in.readString();
        hasPreview = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
        dest.writeString(pkgName);
        dest.writeInt(resourceType);
        dest.writeString(title);
        dest.writeString(previewPathMiddle);
        dest.writeInt(hasPreview);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single entries and arrays.
     */
    public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel in) {
            return new AppModel(in);
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };
}
