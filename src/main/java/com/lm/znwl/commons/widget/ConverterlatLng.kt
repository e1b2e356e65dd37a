/*
 * Converts a GPS latitude/longitude pair with the Baidu SDK's CoordinateConverter, reusing one
 * shared converter instance for every call.
 */
package com.lm.znwl.commons.widget

import com.baidu.mapapi.CoordType
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter

object ConverterlatLng {
    private var converter =
        CoordinateConverter().from(CoordinateConverter.CoordType.COMMON) //CoordType.COMMON 国测 02 改正   CoordType.GPS   GPS


    //声明CoordType对象
    private var mType: CoordType = CoordType.BD09LL


    fun startConverter(lat: Double, lng: Double): LatLng {

        /**
         * 执行转换
         */
        converter = converter.from(CoordinateConverter.CoordType.GPS)
        mType = CoordType.BD09LL
        val sourceLatLng = LatLng(lat, lng)
        converter = converter.coord(sourceLatLng)
        //执行转换操作
        return converter.convert()

    }
}
