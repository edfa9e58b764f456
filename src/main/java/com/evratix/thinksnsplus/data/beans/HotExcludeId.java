package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.thinksnsplus.base.AppApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of Long ids with the owning user id, two timestamps, a type and a video flag, and
 * can be stored through Java serialization or passed through an Android Parcel.
 */
public class HotExcludeId implements Serializable, Parcelable {
    public Long dya;
    public List<Long> ids;
    public Long userId;
    public Long create_at;
    public Long update_at;
    public Long type;
    public boolean isVideo;


    /**
     * Stores the given list reference as is, and takes userId from the argument rather than from
     * the logged-in user as setIds does.
     */
    public HotExcludeId(Long dya, List<Long> ids, Long userId, Long create_at, Long update_at, Long type, boolean isVideo) {
        this.dya = dya;
        this.ids = ids;
        this.userId = userId;
        this.create_at = create_at;
        this.update_at = update_at;
        this.type = type;
        this.isVideo = isVideo;
    }

    /**
     * Leaves every Long field null and isVideo false.
     */
    public HotExcludeId() {
    }

    public Long getCreate_at() {
        return create_at;
    }

    public Long getDya() {
        return dya;
    }

    public List<Long> getIds() {
        return ids;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public Long getType() {
        return type;
    }

    public Long getUpdate_at() {
        return update_at;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    public void setDya(Long dya) {
        this.dya = dya;
    }

    /**
     * Setting the ids also binds them to the currently logged-in user.
     */
    public void setIds(List<Long> ids) {
        // This overwrites any userId set earlier, so a later setUserId call is needed to keep a
        // different owner.
        this.userId = AppApplication.getMyUserId();
        this.ids = ids;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Java serialization matches stored objects to this class by this value, so changing it stops
     * older serialized data from loading.
     */
    public static final long serialVersionUID = -6348783602899255145L;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back in the
        // same order; writeValue also records nulls, so null Longs survive the round trip.
        dest.writeValue(this.dya);
        dest.writeList(this.ids);
        dest.writeValue(this.userId);
        dest.writeValue(this.create_at);
        dest.writeValue(this.update_at);
        dest.writeValue(this.type);
        // The boolean is stored as byte 1 for true and 0 for false.
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    }

    public HotExcludeId(Parcel in) {
        this.dya = (Long) in.readValue(Long.class.getClassLoader());
        // The list is rebuilt as a new ArrayList, so the result never shares the list of the
        // object that was written.
        this.ids = new ArrayList<Long>();
        in.readList(this.ids, Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.create_at = (Long) in.readValue(Long.class.getClassLoader());
        this.update_at = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Long) in.readValue(Long.class.getClassLoader());
        // Any non-zero byte reads back as true.
        this.isVideo = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<HotExcludeId> CREATOR = new Parcelable.Creator<HotExcludeId>() {
        @Override
        public HotExcludeId createFromParcel(Parcel source) {
            return new HotExcludeId(source);
        }

        @Override
        public HotExcludeId[] newArray(int size) {
            return new HotExcludeId[size];
        }
    };
}
