/*
 * An immutable holder of the fence name, the monitored action and the current point, all set by
 * the constructor.
 */
package com.baidu.trace.api.fence;

// Stand-in for the Baidu trace SDK's FenceAlarmPushInfo (com.baidu.trace.api.fence): a fence alarm,
// i.e. which fence, entered or left, and at which point.

import com.baidu.trace.api.track.TrackPoint;

public class FenceAlarmPushInfo {
    private final String fenceName;
    private final MonitoredAction monitoredAction;
    private final TrackPoint currentPoint;

    public FenceAlarmPushInfo(String fenceName, MonitoredAction monitoredAction, TrackPoint currentPoint) {
        this.fenceName = fenceName;
        this.monitoredAction = monitoredAction;
        this.currentPoint = currentPoint;
    }

    public String getFenceName() {
        return fenceName;
    }

    public MonitoredAction getMonitoredAction() {
        return monitoredAction;
    }

    public TrackPoint getCurrentPoint() {
        return currentPoint;
    }
}
