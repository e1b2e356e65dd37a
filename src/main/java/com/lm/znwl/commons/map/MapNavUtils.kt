/*
 * Lets the user pick an installed map app and sends it a walking route from a start point to a
 * destination. Both selection dialogs probe the three supported packages and fall back to an
 * app-store prompt when none is found. Otherwise they pass the chosen package through openMapApp
 * to a launcher for that app, which builds a deep-link URI. Coordinates arrive in Baidu's BD09
 * system. The Baidu launcher passes them on unchanged, while the Gaode and Tencent launchers first
 * convert them to GCJ-02 through the shared converter. The bottom-sheet variant keeps its dialog
 * in a field so it can be dismissed later.
 */
package com.lm.znwl.commons.map

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.lm.znwl.R
import com.lm.znwl.commons.widget.BottomDialog
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapNavUtils{
    private val BAIDU_MAP = "com.baidu.BaiduMap"
    private val GAODE_MAP = "com.autonavi.minimap"
    private val TENCENT_MAP = "com.tencent.map"
    /**
     * One mutable converter is shared by every bd09ToGcj02 call. Each call reconfigures it before
     * converting, so afterwards it holds the last point converted.
     */
    private var converter = CoordinateConverter()
        .from(CoordinateConverter.CoordType.COMMON)
    /**
     * Holds the bottom dialog currently shown, or null once it has been dismissed or cancelled.
     */
    var dialog: BottomDialog?=null

    // 坐标系转换函数，返回 (经度, 纬度)
    private fun gcj02ToBd09(lat: Double, lng: Double): Pair<Double, Double> {
        val x = lng
        val y = lat
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * Math.PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * Math.PI)
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        return Pair(bdLng, bdLat)
    }

    private fun bd09ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
        // The source type is set to BD09LL on every call, so the COMMON type from initialisation
        // is overridden before any conversion.
        converter = converter.from(CoordinateConverter.CoordType.BD09LL)
        converter = converter.coord(LatLng(lat, lng))
        val desLatLng = converter.convert()
        // The result is ordered latitude then longitude, matching how callers destructure it as
        // (lat, lng).
        return Pair(desLatLng.latitude, desLatLng.longitude)
    }

    /**
     * Any lookup failure, typically a package-not-found exception, counts as not installed. API 33
     * and later use the PackageInfoFlags overload.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(packageName, 0)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun showMapsSelectionDialog(
        activity: Activity,
        destLat: Double,
        destLng: Double,
        latStart: Double? = null,
        lngStart: Double? = null,
        address:String?=null,
        addressSta:String?=null,
    ) {
        // Each entry pairs a localized label with its package name, added in the fixed order
        // Baidu, Gaode, Tencent.
        val installedMaps = mutableListOf<Pair<String, String>>()
        // 检查已安装的地图应用
        if (isAppInstalled(activity, BAIDU_MAP)) {
            installedMaps.add(activity.getString(R.string.map_baidu) to BAIDU_MAP)
        }
        if (isAppInstalled(activity, GAODE_MAP)) {
            installedMaps.add(activity.getString(R.string.map_gaode) to GAODE_MAP)
        }
        if (isAppInstalled(activity, TENCENT_MAP)) {
            installedMaps.add(activity.getString(R.string.map_tencent) to TENCENT_MAP)
        }
        // With no supported app present, an alert offers to open the store instead, and the
        // selection dialog is never built.
        if (installedMaps.isEmpty()) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.map_tip))
                .setMessage(activity.getString(R.string.map_no_install))
                .setPositiveButton(activity.getString(R.string.map_download)) { _, _ ->
                    openAppStore(activity)
                }
                .show()
            return
        }

        val mapsArray = installedMaps.map { it.first }.toTypedArray()
         dialog = BottomDialog(    activity,
             R.style.BottomDialogAnimation,
             R.layout.bottom_map_dialog,
             mapsArray,
             installedMaps, destLat, destLng, latStart, lngStart, address, addressSta)
         val shown = dialog
         // The listener clears the field only if it still points at this instance. This way,
         // dismissing an older dialog cannot wipe a newer one stored by a later call.
         shown?.setOnDismissListener { if (dialog === shown) dialog = null }
         dialog?.onBtnClickListener = object :BottomDialog.OnBtnClickListener{
            override fun onCancelClick() {
                // Cancel dismisses the dialog and clears the field at once, so the dismiss
                // listener then finds the field already null.
                dialog?.dismiss()
                dialog=null
            }
        }
        dialog?.show()
    }

    fun showMapSelectionDialog(
        activity: Activity,
        address: String="",
        destLat: Double,
        destLng: Double,
        latStart: Double,
        lngStart: Double,
        addressSta:String="",
    ) {

        val installedMaps = mutableListOf<Pair<String, String>>()
        // 检查已安装的地图应用
        if (isAppInstalled(activity, BAIDU_MAP)) {
            installedMaps.add(activity.getString(R.string.map_baidu) to BAIDU_MAP)
        }
        if (isAppInstalled(activity, GAODE_MAP)) {
            installedMaps.add(activity.getString(R.string.map_gaode) to GAODE_MAP)
        }
        if (isAppInstalled(activity, TENCENT_MAP)) {
            installedMaps.add(activity.getString(R.string.map_tencent) to TENCENT_MAP)
        }
        if (installedMaps.isEmpty()) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.map_tip))
                .setMessage(activity.getString(R.string.map_no_install))
                .setPositiveButton(activity.getString(R.string.map_download)) { _, _ ->
                    openAppStore(activity)
                }
                .show()
            return
        }

        val mapsArray = installedMaps.map { it.first }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.map_select))
            .setItems(mapsArray) { _, which ->
                val selectedMap = installedMaps[which]
                openMapApp(activity, selectedMap.second, destLat, destLng
                    ,latStart, lngStart,address,addressSta)
            }
            .show()
    }

    fun openMapApp( context: Context, packageName: String,destLat: Double, destLng: Double,  latStart: Double?=null,  lngStart: Double?=null,address:String?=null,addressSta:String?=null, ) {
        // A package other than the three known ones matches no branch, and nothing is launched.
        when (packageName) {
            BAIDU_MAP -> openBaiduMap(context, destLat, destLng,latStart,lngStart,address,addressSta)
            GAODE_MAP -> openGaodeMap(context, destLat, destLng,latStart,lngStart,address,addressSta)
            TENCENT_MAP -> openTencentMap(context, destLat, destLng,latStart,lngStart,address,addressSta)
        }
    }

    private fun openBaiduMap(context: Context, lat: Double, lng: Double,latStart: Double?=null,lngStart: Double?=null,address:String?="",addressSta:String?="")  {
        try {
                  // Baidu takes BD09 coordinates directly, so no conversion is done. A null start
                  // coordinate is written into the query as the text null. mode=walking asks for a
                  // walking route.
                  val uri = Uri.parse(
                      "baidumap://map/direction?" + "origin=name:${Uri.encode(addressSta)}|latlng:$latStart,$lngStart"
                             + "&destination=name:${Uri.encode(address)}|latlng:$lat,$lng"
                             + "&mode=walking" // 设置为步行导航模式
                  )
              val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                    setPackage(BAIDU_MAP)
                    flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
               }
                // Failures to launch are caught below and only printed, so the user gets no
                // feedback.
                context.startActivity(intent)
        } catch (e: Exception) {
                e.printStackTrace()
        }
    }

    private fun openGaodeMap(context: Context, lat: Double, lng: Double,latStart: Double?=null,lngStart: Double?=null,address:String?=null,addressSta:String?=null)  {
        try {
            // 将百度坐标系转换为高德坐标系
            val (aLat,aLng)=bd09ToGcj02(latStart!!, lngStart!!)
            val (bLat,bLng) = bd09ToGcj02(lat, lng)
            // t=2 selects walking. The names are URI-encoded so spaces or non-ASCII characters
            // survive in the query.
            val uri = Uri.parse(
                "amapuri://route/plan/?" + "slat=$aLat&slon=$aLng&sname=${Uri.encode(addressSta)}"
                    + "&dlat=$bLat&dlon=$bLng&dname=${Uri.encode(address)}"
                    + "&t=2" // 步行模式
                    + "&dev=0&src=com.lm.znwl"
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                setPackage(GAODE_MAP)
                flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openTencentMap(context: Context, lat: Double, lng: Double,latStart: Double?=null,
                               lngStart: Double?=null,
                               address:String?=null,addressSta:String?=null)  {
        try {
            // 将百度坐标系转换为腾讯坐标系（腾讯使用的也是GCJ-02坐标系）
            val (tLat,tLng)= bd09ToGcj02(latStart!!, lngStart!!)
            val (bLat,bLng) = bd09ToGcj02(lat, lng)

            val uri = Uri.parse(
                    "qqmap://map/routeplan?" + "type=walk"
                           + "&from=${Uri.encode(addressSta)}"
                           + "&fromcoord=$tLat,$tLng"
                           + "&to=${Uri.encode(address)}"
                           + "&tocoord=$bLat,$bLng"
                )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                setPackage(TENCENT_MAP)
                flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openAppStore(context: Context) {
        // Always opens the Gaode listing, whichever apps were probed.
        val marketUri = Uri.parse("market://details?id=com.autonavi.minimap")
        val uriIntent = Intent(Intent.ACTION_VIEW).apply {
            data = marketUri
            // NEW_TASK lets this start from a non-Activity context as well.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(uriIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
