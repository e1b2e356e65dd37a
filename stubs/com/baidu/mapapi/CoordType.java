// Stand-in for the Baidu map SDK's CoordType: the coordinate system the map is given points in.
package com.baidu.mapapi;

public enum CoordType { BD09LL }
