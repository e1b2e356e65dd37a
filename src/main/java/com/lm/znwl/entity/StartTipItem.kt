package com.lm.znwl.entity

/**
 * Holds one tip: required content plus a nullable question and nullable media URL, point id, route
 * id and location lists.
 */
class StartTipItem(
    var question: String?,
    var content: String,
    var imageUrls: List<String>?,
    var audioUrls: List<String>?,
    var scenicPointIds: List<String>?,
    var scenicRouteIds: List<String>?,
    var locations: List<String>?
)
