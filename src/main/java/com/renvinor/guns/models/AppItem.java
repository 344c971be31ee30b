/*
 * Carries one recommended app between screens as a Parcelable, holding the store id, title and
 * icon bitmap that AppLoader builds from the downloaded list. writeToParcel and CREATOR must agree
 * on field order: id, then title, then icon.
 */
package com.renvinor.guns.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recommended app: its store package id, its title and its icon.
 */
public class AppItem implements Parcelable {

    private String appId;
    private String title;
    private Bitmap icon;

    public AppItem(String appId, String title, Bitmap icon) {
        this.appId = appId;
        this.title = title;
        this.icon = icon;
    }

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(title);
        // The bitmap is written as a nested Parcelable, so createFromParcel reads it back with a
        // class loader that can find Bitmap.
        dest.writeParcelable(icon, flags);
    }

    public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString gives appId and the
            // second gives title, matching the write order.
            return new AppItem(in.readString(), in.readString(),
                    in.readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };
}
