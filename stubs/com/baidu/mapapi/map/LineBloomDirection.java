// Stand-in for the Baidu map SDK's LineBloomDirection: a circle's glow direction (recorded, not drawn).
package com.baidu.mapapi.map;

public enum LineBloomDirection { BloomUp }
