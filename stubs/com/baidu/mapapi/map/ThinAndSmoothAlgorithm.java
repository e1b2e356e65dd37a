// Stand-in for the Baidu map SDK's ThinAndSmoothAlgorithm: the line thinning/smoothing a polyline
// asks for. The stand-in map draws the points as given.
package com.baidu.mapapi.map;

public enum ThinAndSmoothAlgorithm { DOUGLAS_PEUCKER, BEZIER_SMOOTH }
