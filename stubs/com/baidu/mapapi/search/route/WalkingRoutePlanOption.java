// Stand-in for the Baidu map SDK's WalkingRoutePlanOption: a walking search's two ends.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode node) { from = node; return this; }
    public WalkingRoutePlanOption to(PlanNode node) { to = node; return this; }
}
