// Stand-in for the Baidu map SDK's DrivingRouteResult: the stand-in searches walking routes only, so this
// result is never delivered; it types OnGetRoutePlanResultListener's callback.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
