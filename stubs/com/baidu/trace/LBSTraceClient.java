/*
 * In this stub, the start and stop callbacks run synchronously, before the call returns, and
 * always report success. The real SDK answers them later from its service, and only the history
 * query is posted here. The Context argument is not used.
 */
package com.baidu.trace;

// Stand-in for the Baidu trace SDK's LBSTraceClient (com.baidu.trace). There is no trace service here:
// starting and stopping the trace and the gathering are recorded in static fields and answered at once
// through the OnTraceListener with status 0 (success); the history query answers, on the main thread,
// from the points a run or test gave with addTrackPoint, filtered by entity and time and paged.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {
    /** The trace running now, null when stopped. */
    public static Trace startedTrace;
    /** Whether locations are being gathered. */
    public static boolean gathering;
    /** The intervals last set, in seconds. */
    public static int gatherInterval;
    public static int packInterval;
    /** The points of each entity known to the trace service. */
    private static final Map<String, List<TrackPoint>> POINTS = new HashMap<>();

    private OnTraceListener traceListener;

    public LBSTraceClient(Context context) {
    }

    /** Gives the trace service a point of an entity: latitude, longitude and time in seconds. */
    public static synchronized void addTrackPoint(String entityName, double latitude, double longitude, long locTime) {
        if (!POINTS.containsKey(entityName)) {
            POINTS.put(entityName, new ArrayList<TrackPoint>());
        }
        POINTS.get(entityName).add(new TrackPoint(new LatLng(latitude, longitude), locTime));
    }

    /** Back to no trace, no gathering and no points (between runs). */
    public static synchronized void reset() {
        startedTrace = null;
        gathering = false;
        POINTS.clear();
    }

    public void setInterval(int gatherInterval, int packInterval) {
        LBSTraceClient.gatherInterval = gatherInterval;
        LBSTraceClient.packInterval = packInterval;
    }

    public void setOnTraceListener(OnTraceListener listener) {
        traceListener = listener;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        startedTrace = trace;
        listenerOr(listener).onStartTraceCallback(0, "成功");
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        startedTrace = null;
        listenerOr(listener).onStopTraceCallback(0, "成功");
    }

    public void startGather(OnTraceListener listener) {
        gathering = true;
        listenerOr(listener).onStartGatherCallback(0, "成功");
    }

    public void stopGather(OnTraceListener listener) {
        gathering = false;
        listenerOr(listener).onStopGatherCallback(0, "成功");
    }

    /** This client sends no more callbacks. */
    public void clear() {
        traceListener = null;
    }

    private OnTraceListener listenerOr(OnTraceListener listener) {
        return listener != null ? listener : traceListener;
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        List<TrackPoint> matching = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            List<TrackPoint> points = POINTS.get(request.getEntityName());
            for (TrackPoint point : points != null ? points : Collections.<TrackPoint>emptyList()) {
                if (point.getLocTime() >= request.getStartTime() && point.getLocTime() <= request.getEndTime()) {
                    matching.add(point);
                }
            }
        }
        Collections.sort(matching, (a, b) -> Long.compare(a.getLocTime(), b.getLocTime()));
        int from = Math.min(matching.size(), (request.getPageIndex() - 1) * request.getPageSize());
        int to = Math.min(matching.size(), from + request.getPageSize());
        final HistoryTrackResponse response = new HistoryTrackResponse(0, "成功", matching.size(), new ArrayList<>(matching.subList(from, to)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onHistoryTrackCallback(response));
    }
}
