/*
 * Carries one gallery image's number and drawable name as a Parcelable, so that a list of them can
 * travel in an Intent extra. MainActivityTest reads such a list from array_extra.
 */
package com.renvinor.guns.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery image: its number in image_array order and the name of its drawable.
 */
public class ImageItem implements Parcelable {

    private int number;
    private String imageName;

    public ImageItem(int number, String imageName) {
        this.number = number;
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The number is written before the name, and createFromParcel reads them in that order, so
        // the two methods must change together.
        dest.writeInt(number);
        dest.writeString(imageName);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in.readInt(), in.readString());
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
