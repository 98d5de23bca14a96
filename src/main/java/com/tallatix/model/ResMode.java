/*
 * One wallpaper resource in a list, made parcelable so it can travel between components. Eleven
 * fields go into the parcel, with flags such as isNew, isHot and isLike stored as ints. The ad-row
 * fields stay out of it.
 */
package com.tallatix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatix.ad.model.AdMode;

public class ResMode implements Parcelable {
    public int resourceId;
    public String pkgName;
    public int resourceType;
    public int isNotification;
    public int hasPreviews;
    public String previewPathLarge;
    public int isNew;
    public int isHot;
    public int isLike;
    public int resType;
    public String text;
    // In-app ad rows only: neither the server nor a parcel carries these.
    public transient boolean isAd;
    public transient AdMode ad;

    public ResMode() {
    }

    /**
     * Must read the eleven fields in writeToParcel's order, resourceId's int first and text's
     * string last; one mismatch shifts every later value. isAd and ad keep Java defaults here, so
     * a rebuilt item is never an ad row.
     */
    protected ResMode(Parcel in) {
        resourceId = in.readInt();
        pkgName = in.readString();
        resourceType = in.readInt();
        isNotification = in.readInt();
        hasPreviews = in.readInt();
        previewPathLarge = in.readString();
        isNew = in.readInt();
        isHot = in.readInt();
        isLike = in.readInt();
        resType = in.readInt();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
        dest.writeString(pkgName);
        dest.writeInt(resourceType);
        dest.writeInt(isNotification);
        dest.writeInt(hasPreviews);
        dest.writeString(previewPathLarge);
        dest.writeInt(isNew);
        dest.writeInt(isHot);
        dest.writeInt(isLike);
        dest.writeInt(resType);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single items and arrays.
     */
    public static final Creator<ResMode> CREATOR = new Creator<ResMode>() {
        @Override
        public ResMode createFromParcel(Parcel in) {
            return new ResMode(in);
        }

        @Override
        public ResMode[] newArray(int size) {
            return new ResMode[size];
        }
    };
}
