/*
 * A wallpaper category: name, numeric code and icon, parcelable in that field order.
 */
package com.tallatix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WallpaperType implements Parcelable {
    public String name;
    public int code;
    public String icon;

    public WallpaperType() {
    }

    /**
     * Reads name, code and icon in the same order writeToParcel writes them, so both must change
     * together.
     */
    protected WallpaperType(Parcel in) {
        name = in.readString();
        code = in.readInt();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single categories and arrays.
     */
    public static final Creator<WallpaperType> CREATOR = new Creator<WallpaperType>() {
        @Override
        public WallpaperType createFromParcel(Parcel in) {
            return new WallpaperType(in);
        }

        @Override
        public WallpaperType[] newArray(int size) {
            return new WallpaperType[size];
        }
    };
}
