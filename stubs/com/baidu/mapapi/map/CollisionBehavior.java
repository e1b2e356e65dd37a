// Stand-in for the Baidu map SDK's CollisionBehavior. The stand-in map shows every label, so these
// only record the wish.
package com.baidu.mapapi.map;

public final class CollisionBehavior {
    public static final int NOT_COLLIDE = 0;
    public static final int ALWAYS_SHOW = 1;
}
