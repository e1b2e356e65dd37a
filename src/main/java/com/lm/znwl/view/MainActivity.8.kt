package com.lm.znwl.view

import android.widget.Toast
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.location.GlobalLocationManager
import com.lm.znwl.databinding.ActivityMainBinding

class MainActivity : BaseVBActivity<ActivityMainBinding>(), BaiduMap.OnMapLoadedCallback, PlayerStateCallback,
    GlobalLocationManager.LocationDataListener, ExoPlayerHelper.ProgressListener {

    private var mCurrentPt: LatLng? = null
    private var mTouchType: String? = null
    private var i = 0


    internal lateinit var mbitmap: BitmapDescriptor

    private fun updateMapState() {
        val state: String = if (mCurrentPt == null) {
            "点击、长按、双击地图以获取经纬度和地图状态"
        } else {
            // Uses the default locale, so the decimal separator can vary by device.
            val text = String.format(
                mTouchType + ",当前经度： %f 当前纬度：%f",
                mCurrentPt!!.longitude, mCurrentPt!!.latitude
            )
            val option: MarkerOptions = MarkerOptions().position(mCurrentPt!!)
            // mbitmap must be initialized before any touch point is set, or this access throws.
            val marker = option.icon(mbitmap)

            // Clearing all overlays first keeps exactly one marker on the map, the one for the
            // latest touch point.
            getMMap().clear()
            getMMap().addOverlay(marker)
            text
        }
        Toast.makeText(this, state, Toast.LENGTH_SHORT).show()
    }

    private fun requestSelectScenicArea() {
        // The loading flag drives the global request indicator: true starts it and false finishes
        // it.
        launchCollect(
            loadStateFlow = { isLoading ->
                if (isLoading) {
                    startRequest()
                } else {
                    finishRequest()
                }
            },
            block = { getModel().requestSelectScenicArea()},
            buildConfig = {
                onNetErr = { }
                onComp = { }
                onSucess = { _, _, _ ->
                }
                onNetFail = { _, _ -> }
            })
    }

    /**
     * Compares dot-separated numeric versions and returns 1, -1 or 0. Parts are compared as
     * integers, so "1.10" is newer than "1.9". Missing trailing parts count as 0, so "1.2" equals
     * "1.2.0".
     */
    private fun compareVersions(version1: String, version2: String): Int {
        // 将字符串拆分为整数列表
        val v1 = version1.split(".").map { it.toInt() }
        // toInt() throws NumberFormatException on any non-numeric part, such as "1.2-beta" or an
        // empty segment from "1..2".
        val v2 = version2.split(".").map { it.toInt() }

        // 比较长度，如果不相同，较短的版本号可以通过填充 0 来比较
        val maxLength = maxOf(v1.size, v2.size)

        for (i in 0 until maxLength) {
            val part1 = v1.getOrElse(i) { 0 }
            val part2 = v2.getOrElse(i) { 0 }

            if (part1 > part2) return 1
            if (part1 < part2) return -1
        }

        return 0
    }
    private fun requestNewestAppVersion() {
        launchCollect(
            loadStateFlow = { },
            block = { getModel().requestNewestAppVersion() },
            buildConfig = {
                onNetErr = { }
                onComp = { }
                onSucess = { _, _, _ ->
                }
                onNetFail = { _, _ -> }
                onEmpty = { }

            })
    }

    fun requestVip() {
        val params = LinkedHashMap<String,String>()
        params["userId"] = SPUtil.get("UserId","")
        launchCollect(
            loadStateFlow = { },
            block = { getModelYesOrNo().requestInEffectUserVipServByUserIdWhenExistRealName(params) },
            buildConfig = {
                onNetErr = { }
                onComp = { }
                onSucess = { _, _, _ ->
                }
                onNetFail = { _, _ -> }
                onEmpty = {
                    finishRequest()
                }

            })
    }

    /**
     * Kept as a property so the same loading callback is passed on every requestJd call.
     */
    private val requestJdLoading: (Boolean) -> Unit = { isLoading ->
        if (isLoading){
            startRequest()
        }else{
            finishRequest()
        }

    }
    fun requestJd() {
        launchCollect(
            loadStateFlow = requestJdLoading,
            block = { getModel().requestMainJd() },
            buildConfig = {
                onNetErr = { }
                onComp = { }
                onSucess = { _, _, _ ->
                }
                onNetFail = { _, _ ->
                    Toast.makeText(this@MainActivity, "信息获取失败，请重新刷新", Toast.LENGTH_SHORT).show()
                }


            })
    }

    /**
     * Only types 1 to 6 set facilityClassityId. Any other type sends just the scenic area ID and
     * hides no progress view.
     */
    fun requestJdClass(type: Int) {

        val params = HashMap<String, String>()
        params["scenicAreaId"] = FinalUtil.scenicAreaID  //景区ID
        when (type) {
            1 -> {
                //厕所
                params["facilityClassityId"] = FinalUtil.toiletClassifyID
            }

            2 -> {
                //饮食
                params["facilityClassityId"] = FinalUtil.foodClassifyID
            }

            3 -> {
                //购物
                params["facilityClassityId"] = FinalUtil.shopClassifyID
            }

            4 -> {
                //SOS
                params["facilityClassityId"] = FinalUtil.SOSClassifyID
            }

            5 -> {
                //T位置
                params["facilityClassityId"] = FinalUtil.tPointClassifyID
            }

            6 -> {
                //T路线
                params["facilityClassityId"] = FinalUtil.tLineClassifyID
            }
        }
        launchCollect(
            loadStateFlow = { isLoading ->
                if (isLoading) {

                } else {
                    // Each type hides the progress view of its own category row, so several
                    // category requests can finish independently.
                    when (type) {
                        1 -> mBinding.jdMainFragment.rlClassifyToilet.viewStubProgress?.hide()
                        2 -> mBinding.jdMainFragment.rlClassifyCafe.viewStubProgress?.hide()
                        3 -> mBinding.jdMainFragment.rlClassifyShop.viewStubProgress?.hide()
                        4 -> mBinding.jdMainFragment.rlClassifySos.viewStubProgress?.hide()
                        5 -> mBinding.jdMainFragment.rlClassifyPoint.viewStubProgress?.hide()
                        6 -> mBinding.jdMainFragment.rlClassifyLine.viewStubProgress?.hide()
                    }
                }
            },
            block = { getModel().requestMainJdClass(params) },
            buildConfig = {
                onNetErr = { }
                onComp = { }
                onSucess = { _, _, _ ->
                }
                onNetFail = { _, _ -> }
                onEmpty = { }
            })
    }
}
