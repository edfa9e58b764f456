/*
 * Carries a topic's id and title from the question-topics reply, where Gson fills the fields by
 * name. It can also pass between Android components as a Parcel.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic as the server lists it: id and title.
 */
public class SimpleTopicBean implements Parcelable {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so createFromParcel must read id and then title in this
        // same order. A new field has to go at the same place in both methods.
        dest.writeLong(id);
        dest.writeString(title);
    }

    public static final Creator<SimpleTopicBean> CREATOR = new Creator<SimpleTopicBean>() {
        @Override
        public SimpleTopicBean createFromParcel(Parcel source) {
            SimpleTopicBean bean = new SimpleTopicBean();
            bean.id = source.readLong();
            bean.title = source.readString();
            return bean;
        }

        @Override
        public SimpleTopicBean[] newArray(int size) {
            return new SimpleTopicBean[size];
        }
    };
}
