/*
 * Describes a geofence's shape as a center and radius or as a list of points, and can be read from
 * JSON by Gson or passed through an Android Parcel. The Parcel constructor must read fields in the
 * same order that writeToParcel writes them: center, radius, then points. Equality and hashing
 * cover all three fields, so two definitions match only when their shapes match.
 */
package com.here.trackingdemo.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.here.trackingdemo.utils.EqualsUtils;

import java.util.List;

public class Definition implements Parcelable {
    public static final Parcelable.Creator<Definition> CREATOR = new Parcelable.Creator<Definition>() {
        @Override
        public Definition createFromParcel(Parcel source) {
            return new Definition(source);
        }

        @Override
        public Definition[] newArray(int size) {
            return new Definition[size];
        }
    };

    /**
     * Per the setter notes, radius and center describe a circle and points describe a polygon; the
     * fields unused by a shape stay null.
     */
    @SerializedName("radius")
    private Double mRadius;
    @SerializedName("points")
    private List<Position> mPoints;
    @SerializedName("center")
    private Position mCenter;

    /**
     * Parcelable implementation
     *
     * @param source Parcel that contains Definition data.
     */
    public Definition(Parcel source) {
        // This read order mirrors writeToParcel; reordering either side without the other would
        // put values in the wrong fields.
        mCenter = source.readParcelable(Position.class.getClassLoader());
        mRadius = (Double) source.readValue(Long.class.getClassLoader());
        mPoints = source.createTypedArrayList(Position.CREATOR);
    }

    public Definition() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mCenter, flags);
        dest.writeValue(mRadius);
        dest.writeTypedList(mPoints);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Definition)) {
            return false;
        }

        Definition otherDefinition = (Definition) other;
        // Each field is compared through EqualsUtils helpers, and the Double radius has its own
        // helper.
        return EqualsUtils.areDoublesEqual(mRadius, otherDefinition.mRadius) &&
                EqualsUtils.areListsEqual(mPoints, otherDefinition.mPoints) &&
                EqualsUtils.areObjectsEqual(mCenter, otherDefinition.mCenter);
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so two definitions with the same null fields get the same hash,
        // e.g. all fields null gives 31*31*31 = 29791.
        int result = 1;
        result = 31 * result + (mRadius != null ? mRadius.hashCode() : 0);
        result = 31 * result + (mPoints != null ? mPoints.hashCode() : 0);
        result = 31 * result + (mCenter != null ? mCenter.hashCode() : 0);
        return result;
    }

    public Position getCenter() {
        return mCenter;
    }

    /**
     * Only relevant for circle geofence type.
     */
    public void setCenter(Position center) {
        mCenter = center;
    }

    public Double getRadius() {
        return mRadius;
    }

    /**
     * Only relevant for circle geofence type.
     */
    public void setRadius(Double radius) {
        mRadius = radius;
    }

    public List<Position> getPoints() {
        return mPoints;
    }

    /**
     * Only relevant for polygon geofence type.
     */
    public void setPoints(List<Position> points) {
        mPoints = points;
    }
}
