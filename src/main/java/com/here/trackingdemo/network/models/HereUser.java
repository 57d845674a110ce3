/*
 * Holds a user's id and name fields, filled by Gson from JSON or read from an Android Parcel. The
 * Parcel constructor reads the four strings in the same order writeToParcel writes them: id,
 * display name, family name, given name. Equality compares all four strings with TextUtils.equals,
 * which treats two nulls as equal, and hashCode covers the same fields so equal users hash alike.
 * A user counts as valid only when its id is non-empty.
 */
package com.here.trackingdemo.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/***
 * POJO class describing a user account.
 */
public class HereUser implements Parcelable {
    public static final Parcelable.Creator<HereUser> CREATOR = new Parcelable.Creator<HereUser>() {
        @Override
        public HereUser createFromParcel(Parcel in) {
            return new HereUser(in);
        }

        @Override
        public HereUser[] newArray(int size) {
            return new HereUser[size];
        }
    };
    @SerializedName("id")
    private String mId;
    @SerializedName("displayName")
    private String mDisplayName;
    @SerializedName("familyName")
    private String mFamilyName;
    @SerializedName("givenName")
    private String mGivenName;

    public HereUser() {
    }

    public HereUser(Parcel source) {
        // This read order must stay in step with writeToParcel, or values land in the wrong
        // fields.
        mId = source.readString();
        mDisplayName = source.readString();
        mFamilyName = source.readString();
        mGivenName = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mDisplayName);
        dest.writeString(mFamilyName);
        dest.writeString(mGivenName);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HereUser)) {
            return false;
        }
        HereUser otherUser = ((HereUser) other);
        // All four fields must match; for example, users with the same id but different display
        // names are not equal.
        return TextUtils.equals(mId, otherUser.mId) &&
                TextUtils.equals(mDisplayName, otherUser.mDisplayName) &&
                TextUtils.equals(mFamilyName, otherUser.mFamilyName) &&
                TextUtils.equals(mGivenName, otherUser.mGivenName);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Null fields add 0, matching how equals treats two nulls as equal.
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        result = 31 * result + (mDisplayName != null ? mDisplayName.hashCode() : 0);
        result = 31 * result + (mFamilyName != null ? mFamilyName.hashCode() : 0);
        result = 31 * result + (mGivenName != null ? mGivenName.hashCode() : 0);
        return result;
    }

    public boolean isValid() {
        // Both a null id and an empty id make the user invalid.
        return !TextUtils.isEmpty(mId);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    public void setFamilyName(String familyName) {
        mFamilyName = familyName;
    }

    public String getGivenName() {
        return mGivenName;
    }

    public void setGivenName(String givenName) {
        mGivenName = givenName;
    }
}
