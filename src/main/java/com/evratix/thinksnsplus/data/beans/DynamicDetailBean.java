/*
 * Read-only post data that can travel in a Parcel. The CREATOR rebuilds it by reading the id and
 * the text in the same order writeToParcel wrote them.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post as the server lists it: id and text.
 */
public class DynamicDetailBean implements Parcelable {
    private Long id;
    private String feed_content;

    public Long getId() {
        return id;
    }

    public String getFeed_content() {
        return feed_content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, and the matching read below must stay first.
        dest.writeValue(id);
        dest.writeString(feed_content);
    }

    public static final Creator<DynamicDetailBean> CREATOR = new Creator<DynamicDetailBean>() {
        @Override
        public DynamicDetailBean createFromParcel(Parcel source) {
            DynamicDetailBean bean = new DynamicDetailBean();
            // The cast holds because only a Long or null was written first.
            bean.id = (Long) source.readValue(Long.class.getClassLoader());
            bean.feed_content = source.readString();
            return bean;
        }

        @Override
        public DynamicDetailBean[] newArray(int size) {
            return new DynamicDetailBean[size];
        }
    };
}
