/*
 * Models a geofence with a server id, a nested definition carrying name, type and shape, and an
 * address string that is only held in memory. Gson fills the id and nested definition from JSON,
 * and Android Parcels carry the id, name, type ordinal and Definition in a fixed order. The
 * getters reach into the nested definition and return null when it is absent. A comparator sorts
 * fences by name for display.
 */
package com.here.trackingdemo.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.here.trackingdemo.utils.EqualsUtils;

import java.util.Comparator;

public class GeoFence implements Parcelable {
    public static final Parcelable.Creator<GeoFence> CREATOR = new Parcelable.Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel source) {
            return new GeoFence(source);
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };

    /**
     * Sorts names ascending and ignores case; null or empty names count as "" and so sort first.
     */
    public static final Comparator<GeoFence> GeoFenceAscendingNameComparator =
            new Comparator<GeoFence>() {
                @Override
                public int compare(GeoFence geoFence, GeoFence anotherGeoFence) {
                    String geoFenceName = geoFence.getName();
                    if (TextUtils.isEmpty(geoFenceName)) {
                        geoFenceName = "";
                    }
                    String anotherGeoFenceName = anotherGeoFence.getName();
                    if (TextUtils.isEmpty(anotherGeoFenceName)) {
                        anotherGeoFenceName = "";
                    }
                    return geoFenceName.compareToIgnoreCase(anotherGeoFenceName);
                }
            };

    /**
     * The id is not set by the public constructor; callers assign it with setId, or it is read
     * from JSON or a Parcel.
     */
    @SerializedName("id")
    private String mId;

    /**
     * Name, type and shape live together in this nested object, which maps to the JSON key
     * geofence.
     */
    @SerializedName("geofence")
    private final GeoFenceDefinition mGeoFenceDefinition;

    /**
     * Marked transient, so Gson does not serialize it by default; it is also left out of the
     * Parcel and of equals and hashCode.
     */
    @Nullable
    private transient String mAddressText;

    public GeoFence(GeoFenceType fenceType, String fenceName, Definition definition) {
        mGeoFenceDefinition = new GeoFenceDefinition(fenceName, fenceType, definition);
    }

    public GeoFence(Parcel source) {
        mId = source.readString();
        String fenceName = source.readString();
        // The type is stored as its ordinal, so reordering GeoFenceType constants changes which
        // type a Parcel decodes to, and an index outside values() throws.
        GeoFenceType fenceType = GeoFenceType.values()[source.readInt()];
        Definition definition = source.readParcelable(Definition.class.getClassLoader());
        mGeoFenceDefinition = new GeoFenceDefinition(fenceName, fenceType, definition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(getName());
        // A null type is written as CIRCLE, so a fence with no type comes back from a Parcel as a
        // circle.
        GeoFenceType type = (getType() != null ? getType() : GeoFenceType.CIRCLE);
        dest.writeInt(type.ordinal());
        dest.writeParcelable(getDefinition(), flags);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @Nullable
    public Definition getDefinition() {
        // Returns null instead of throwing when the nested definition is missing.
        return mGeoFenceDefinition != null ? mGeoFenceDefinition.getDefinition() : null;
    }

    @Nullable
    public String getName() {
        return mGeoFenceDefinition != null ? mGeoFenceDefinition.getName() : null;
    }

    public void setName(String fenceName) {
        // With no nested definition the new name is silently dropped.
        if (mGeoFenceDefinition != null) {
            mGeoFenceDefinition.setName(fenceName);
        }
    }

    @Nullable
    public GeoFenceType getType() {
        return mGeoFenceDefinition != null ? mGeoFenceDefinition.getGeoFenceType() : null;
    }

    @Nullable
    public String getAddressText() {
        return mAddressText;
    }

    public void setAddressText(String addressText) {
        mAddressText = addressText;
    }

    public GeoFenceDefinition getGeoFenceDefinition() {
        return mGeoFenceDefinition;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof GeoFence)) {
            return false;
        }

        GeoFence otherFence = (GeoFence) other;
        // Compares id, name, type and shape but not the address text, so the same fence with and
        // without a resolved address is still equal.
        return EqualsUtils.areObjectsEqual(mId, otherFence.mId) &&
                EqualsUtils.areObjectsEqual(getName(), otherFence.getName()) &&
                EqualsUtils.areObjectsEqual(getType(), otherFence.getType()) &&
                EqualsUtils.areObjectsEqual(getDefinition(), otherFence.getDefinition());
    }

    @Override
    public int hashCode() {
        // Null parts are skipped, not mixed in as 0; fences that are equal have the same null
        // parts, so their hashes still agree.
        int result = 31 + (mId != null ? mId.hashCode() : 0);
        String fenceName = getName();
        if (fenceName != null) {
            result = 31 * result + fenceName.hashCode();
        }
        GeoFenceType type = getType();
        if (type != null) {
            result = 31 * result + type.hashCode();
        }
        Definition def = getDefinition();
        if (def != null) {
            result = 31 * result + def.hashCode();
        }
        return result;
    }
}
