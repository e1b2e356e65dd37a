// Stand-in for the Baidu map SDK's RoutePlanSearch. It has no road network: a walking route is the
// straight line between the two ends, its length the great-circle distance and its duration that
// length at a walking pace of 1.2 m/s. The result is delivered on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private static final double WALKING_SPEED = 1.2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** False when an end is missing; otherwise the result follows on the main thread. */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng from = option.from == null ? null : option.from.location;
        LatLng to = option.to == null ? null : option.to.location;
        if (from == null || to == null) return false;
        double metres = DistanceUtil.getDistance(from, to);
        WalkingRouteLine line = new WalkingRouteLine(new RouteNode(from), new RouteNode(to),
                Collections.singletonList(new WalkingRouteLine.WalkingStep(Arrays.asList(from, to))),
                (int) Math.round(metres), (int) Math.round(metres / WALKING_SPEED));
        WalkingRouteResult result = new WalkingRouteResult(Collections.singletonList(line));
        main.post(() -> {
            if (listener != null) listener.onGetWalkingRouteResult(result);
        });
        return true;
    }

    /** Releases the search; a result still pending is dropped. */
    public void destroy() {
        listener = null;
    }
}
