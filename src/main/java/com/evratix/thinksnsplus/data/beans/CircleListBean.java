/*
 * Holds a circle's id, name and nested logo, and can be written to and rebuilt from a Parcel. The
 * logo is a Parcelable of its own, written inside the circle's parcel. Both CREATORs read fields
 * in exactly the order writeToParcel wrote them.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A circle (group) as the server lists it: id, name and logo.
 */
public class CircleListBean implements Parcelable {
    /**
     * Boxed, so it may be null, and writeValue and readValue carry a null through intact.
     */
    private Long id;
    private String name;
    private LogoBean logo;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LogoBean getLogo() {
        return logo;
    }

    public static class LogoBean implements Parcelable {
        private String url;

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public static final Creator<LogoBean> CREATOR = new Creator<LogoBean>() {
            @Override
            public LogoBean createFromParcel(Parcel source) {
                LogoBean logo = new LogoBean();
                logo.url = source.readString();
                return logo;
            }

            @Override
            public LogoBean[] newArray(int size) {
                return new LogoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null id survives, which writeLong
        // could not do.
        dest.writeValue(id);
        dest.writeString(name);
        // A null logo is written as null and read back as null.
        dest.writeParcelable(logo, flags);
    }

    public static final Creator<CircleListBean> CREATOR = new Creator<CircleListBean>() {
        @Override
        public CircleListBean createFromParcel(Parcel source) {
            CircleListBean bean = new CircleListBean();
            // readValue returns Object; the cast holds because only a Long or null was written
            // here.
            bean.id = (Long) source.readValue(Long.class.getClassLoader());
            bean.name = source.readString();
            // The LogoBean class loader lets the nested Parcelable's class be found when it is
            // read back.
            bean.logo = source.readParcelable(LogoBean.class.getClassLoader());
            return bean;
        }

        @Override
        public CircleListBean[] newArray(int size) {
            return new CircleListBean[size];
        }
    };
}
