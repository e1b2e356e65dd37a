// Stand-in for the Baidu map SDK's LineBloomType: a circle's glow style (recorded, not drawn).
package com.baidu.mapapi.map;

public enum LineBloomType { GradientA }
