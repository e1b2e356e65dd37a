/*
 * Plain class, not a data class, so equality is by identity and no copy or toString is generated.
 */
package com.lm.znwl.entity

/**
 * Every field is required; nests a MainJdEntity, a list of them, and a FacilityClassifyEntity.
 */
class MainJdClassEntity(
    var id: String,
    var scenicAreaId: String,
    var facilityClassifyId: String,
    var name: String,
    var coordinates: String,
    var description: String,
    var imageUrl: List<String>,
    var openStatus: String,
    var openTime: String,
    var closeTime: String,
    var createTime: String,
    var updateTime: String,
    var singleOrDoubleLine: Int,
    var scenicArea: MainJdEntity,
    var lngLatList: List<MainJdEntity>,
    var facilityClassify: FacilityClassifyEntity
)
