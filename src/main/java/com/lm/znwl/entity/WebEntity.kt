/*
 * Mutable holder of strings and two string lists; every parameter has a default, so it can be
 * built with no arguments.
 */
package com.lm.znwl.entity

class WebEntity(
    var topImage: String = "",
    var name: String = "",
    var distanceDesc: String = "",
    var tag: String = "",
    var desc: String = "",
    var tags: List<String> = mutableListOf(),
    var tips: List<String> = mutableListOf(),
    var routeImage: String = "",
)
