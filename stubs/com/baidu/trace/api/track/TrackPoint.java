package com.baidu.trace.api.track;

// Stand-in for the Baidu trace SDK's TrackPoint (com.baidu.trace.api.track): a located point with its
// time in seconds.

import com.baidu.trace.model.LatLng;

public class TrackPoint {
    private final LatLng location;
    private final long locTime;

    public TrackPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }
}
