// Stand-in for the Baidu map SDK's RouteNode: a route's start or end point.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
    private final LatLng location;
    private String uid;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() { return location; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
