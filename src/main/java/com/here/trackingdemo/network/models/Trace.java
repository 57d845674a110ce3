package com.here.trackingdemo.network.models;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * Trace entity
 */
public class Trace {

    @SerializedName("payload")
    Payload mPayload;

    @SerializedName("position")
    Position mPosition;

    @SerializedName("timestamp")
    Long mTimestamp;


    /**
     * Newest first; getTimestamp is unboxed here, so a trace with a null timestamp throws
     * NullPointerException while sorting.
     */
    public static final Comparator<Trace> TraceDescendingTimeStampComparator = new Comparator<Trace>() {
        @Override
        public int compare(Trace t1, Trace t2) {
            // Reverse comparing to have newest first
            if(t1.getTimestamp() < t2.getTimestamp()) {
                return 1;
            }
            if(t1.getTimestamp() > t2.getTimestamp()) {
                return -1;
            }
            return 0;
        }
    };

    /**
     * Getter for trace payload
     *
     * @return mPayload object with the trace mPayload
     */
    public Payload getPayload() {
        return mPayload;
    }

    /**
     * Getter for trace mPosition
     *
     * @return Position object with the trace mPosition
     */
    public Position getPosition() {
        return mPosition;
    }

    /**
     * Getter for trace timestamp
     *
     * @return long trace timestamp
     */
    public Long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Setter for trace payload
     *
     * @param mPayload Object with the trace payload
     */
    public void setPayload(Payload mPayload) {
        this.mPayload = mPayload;
    }

    /**
     * Setter for trace mPosition
     *
     * @param position Object with the trace mPosition
     */
    public void setPosition(Location position) {
        // Always replaces mPosition with a new Position; altitude is truncated to whole units,
        // e.g. 12.9 becomes 12.
        mPosition = new Position(position.getLatitude(), position.getLongitude());
        mPosition.setAltitude((int) position.getAltitude());
        mPosition.setHorizontalAccuracy((double) position.getAccuracy());
    }

    /**
     * Setter for trace timestamp
     *
     * @param mTimestamp trace timestamp
     */
    public void setTimestamp(Long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

}
