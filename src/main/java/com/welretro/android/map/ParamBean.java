/*
 * Bundles a start Poi, an end Poi and an AMapCarInfo so they can pass through an Android Parcel;
 * writeToParcel and the parcel constructor must handle the three fields in the same order.
 */
package com.welretro.android.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

public class ParamBean implements Parcelable {

    /**
     * Assigned only by the parcel constructor, yet setCarType and setRestriction dereference it,
     * so those setters need an instance rebuilt from a Parcel holding a non-null car info.
     */
    AMapCarInfo aMapCarInfo;


    public Poi start;
    public Poi end;

    protected ParamBean(Parcel in) {
        start = in.readParcelable(Poi.class.getClassLoader());
        end = in.readParcelable(Poi.class.getClassLoader());
        aMapCarInfo = in.readParcelable(AMapCarInfo.class.getClassLoader());
    }

    public ParamBean setCarType(String carType) {
        aMapCarInfo.setCarType(carType);
        return this;
    }

    public ParamBean setRestriction(boolean restriction) {
        aMapCarInfo.setRestriction(restriction);
        return this;
    }

    public ParamBean srartPoi(Poi start) {
        this.start = start;
        return this;
    }

    public ParamBean endPoi(Poi end) {
        this.end = end;
        return this;
    }



    /**
     * Used by Android to rebuild instances; newArray returns an array of nulls.
     */
    public static final Creator<ParamBean> CREATOR = new Creator<ParamBean>() {
        @Override
        public ParamBean createFromParcel(Parcel in) {
            return new ParamBean(in);
        }

        @Override
        public ParamBean[] newArray(int size) {
            return new ParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(start, flags);
        dest.writeParcelable(end, flags);
        dest.writeParcelable(aMapCarInfo, flags);
    }
}
