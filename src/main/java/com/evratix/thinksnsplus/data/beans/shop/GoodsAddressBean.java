/*
 * Holds one delivery address, both as read from or posted to the shop addresses endpoint and as a
 * Parcel between screens. Gson maps the fields to JSON by name. The constructor is the only place
 * the fields are set, and the Parcel creator reuses it.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

/** A delivery address of the user; one may be the default. */
public class GoodsAddressBean implements Parcelable {
    private String name;
    private String phone;
    private String city;
    private String county;
    private String detail;
    /**
     * Named like the JSON key, so renaming the field changes what is sent to the server and what
     * is read back.
     */
    private boolean is_default;

    public GoodsAddressBean(String name, String phone, String city, String county, String detail,
                            boolean isDefault) {
        this.name = name;
        this.phone = phone;
        this.city = city;
        this.county = county;
        this.detail = detail;
        this.is_default = isDefault;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isIs_default() {
        return is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(detail);
        // The flag goes into the Parcel as the int 1 or 0.
        dest.writeInt(is_default ? 1 : 0);
    }

    public static final Creator<GoodsAddressBean> CREATOR = new Creator<GoodsAddressBean>() {
        @Override
        public GoodsAddressBean createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so these reads follow the write order above.
            // Any int other than 1 reads back as false.
            return new GoodsAddressBean(source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readInt() == 1);
        }

        @Override
        public GoodsAddressBean[] newArray(int size) {
            return new GoodsAddressBean[size];
        }
    };
}
