/*
 * A name and data pair that can travel inside a Bundle; AddWordFragment passes it, with only the
 * name set, as EnglishMeanFragment's argument.
 */
package com.pelneto.sample.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Topic implements Parcelable {
    public String name;
    public String data;

    public Topic() {
    }

    /**
     * Reads in the order writeToParcel writes, name then data; changing one order without the
     * other swaps the fields.
     */
    protected Topic(Parcel in) {
        name = in.readString();
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
