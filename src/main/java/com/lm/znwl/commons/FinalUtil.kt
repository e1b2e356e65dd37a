/*
 * Holds constants shared across the app: IDs, display-page and audio URLs, and the location
 * permission list. It also has stateless helpers that format distances and durations, mask names
 * and phone numbers, copy text, convert dp and check permissions. Most values are fixed, but
 * scenicAreaName and the URL strings are public vars, so any caller can replace them at runtime.
 * aiHomePlay is built once from scenicAreaID when the object is first initialized.
 */
package com.lm.znwl.commons

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.core.content.ContextCompat

object FinalUtil{
    const val PRIVATE_SCHEMS = "private_schems"
    //产品缓存路径
    val PRODUCT_CACHE_FILEPATH = ""
    val IDCARD_CACHE_FILEPATH = ""

    /*************************************************************************************************
     * 编辑
     ***************************************************************************************/
    // 景区id
    val scenicAreaID = "685bb35c01c15b3d0a0cf94e"
    // 景区名称（路线列表返回后记下）
    var scenicAreaName: String? = null
    val ToiletClassifyID = "6867a700b2b9f573f95cefe6" // 厕所
    val FoodClassifyID = "686b9e50b2b9f573f95cefe9" // 餐饮
    val ShopClassifyID = "6886e6c87709b20c3e4a01d5" // 纪念品
    val SOSClassifyID = "686b6700b2b9f573f95cefe7" // 救援
    val TPointClassifyID = "686b6f07b2b9f573f95cefe8" // 景点
    val TLineClassifyID = "686b9eb3b2b9f573f95cefea" // 博物馆
    val WX_SID = "YOUR_WX_MINI_PROGRAM_ID" // 填写小程序id
    val WX_SPATH = "pages/preview/preview?m_code=YOUR_M_CODE&linkUuid=YOUR_LINK_UUID" // 填写小程序链接
    /*************************************************************************************************
     * Banner点击事件
     ***************************************************************************************/
    const val BANNER_CLICK = "banner"


    // 登录下次弹出时间
    const val LOGIN_TIMES_BEYOND:Int = 425
    // 签到/防汛点
    val checkInID= "68804702a0e6d11209a4fcaf" // 签到
    val bigDrainID= "6867a0aab2b9f573f95cefda" // 防汛点
    val mushroomID= "688c88472ec9e64abd20c749" // 菌种研究所

    /**
     * Dashscope Api-Key
     */
    const val DASHSCOPE_API_KEY = "YOUR_DASHSCOPE_API_KEY"

    /**
     * Dashscope BaseUrl
     */
    const val DASHSCOPE_BASE_URL = "https://dashscope.aliyuncs.com"

    // 显示的名称
    var aboutus : String="http://image.example/aboutus.html"
    var agreement : String="http://image.example/agreement.html"
    var privacy : String="http://image.example/privacy.html"
    var children : String="http://image.example/privacy_children.html"
    // 英文名称
    var aboutusen : String="http://image.example/aboutus_en.html"
    var agreementen : String="http://image.example/agreement_en.html"
    var privacyen : String="http://image.example/privacy_en.html"
    var childrenen : String="http://image.example/privacy_children_en.html"


    // 偏航语音
    var audioPlay: String ="https://touristAudio.example/deviateRoute/"
    // AI语音url
    var aiHomePlay: String="https://touristAudio.example/roleIntroduce/"+scenicAreaID+"_"
    // 景点欢迎语
    var welcomPlay: String ="https://touristAudio.example/"

    /**
     * A list holding only the Dashscope base URL constant.
     */
    val NO_DECRYPT_URLS = listOf(
        DASHSCOPE_BASE_URL
    )

    /**
     * 需要获取到的权限 [android.Manifest.permission.ACCESS_FINE_LOCATION]
     */
    val locationPermissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * 将距离转为需要的文本
     */
    fun toKmIfNeeded(distance: Double) : String {
        // The test is strictly greater, so 1000 m gives "1000.0 m" and 1500 m gives "1.5 km". The
        // format follows the default locale, which can make the decimal separator a comma.
        if (distance > 1000){
            return String.format("%.1f km", distance / 1000)
        }else{
            return String.format("%.1f m", distance)
        }
    }

    /**
     * 将文本拷贝到剪贴板
     */
    fun copyToClipboard(text: String, context: Context){
        // If the clipboard service is unavailable, the safe call skips the copy without any error.
        ContextCompat.getSystemService(context,ClipboardManager::class.java)?.setPrimaryClip(
            ClipData.newPlainText("text",text)
        )
    }

    /**
     * 隐藏名字
     * @param visibleSuffixCount 最后可见的名字数量
     */
    fun maskLastName(name: String?, visibleSuffixCount:Int = 1) : String{
        // Null and empty input both return an empty string.
        return if (!name.isNullOrEmpty()){
            // A name no longer than the visible count comes back unmasked; with the default count
            // of 1, a one-character name stays as it is.
            if (name.length <= visibleSuffixCount){
                name
            }else{
                // For example, a three-character name with the default 1 gives maskCount 2, so two
                // stars are followed by the last character.
                val maskCount = name.length - visibleSuffixCount
                "*".repeat(maskCount) + name.takeLast(visibleSuffixCount)
            }
        }else{
            ""
        }
    }

    /**
     * 隐藏手机号
     */
    fun hideMiddlePhoneNumber(phone: String): String {
        // Only input of exactly 11 characters is masked, and the characters are not checked to be
        // digits. "13812345678" becomes "138****5678".
        if (phone.length == 11) {
            val firstThree = phone.substring(0, 3)
            val lastFour = phone.substring(7)
            return "$firstThree****$lastFour"
        }
        // Any other length is returned unchanged.
        return phone
    }

    /**
     * 将dp转换为像素值
     */
    fun dpToPx(dp: Int): Int {
        // This uses the system display metrics rather than a passed-in context.
        val density = Resources.getSystem().displayMetrics.density
        // toInt truncates, so 3 dp at density 2.75 gives 8.25, which becomes 8.
        return (dp * density).toInt()
    }

    /**
     * 判断权限是否全部被允许
     * @param permissions 需要判断的权限列表
     */
    fun Context.areAllPermissionsGranted(permissions: List<String> = locationPermissions) : Boolean{
        // Returns false at the first denied permission. An empty list returns true.
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Hours are not wrapped at 24. For example, 3725 seconds gives h 1, m 2, s 5, which formats as
     * "01:02:05".
     */
    fun toHMS(seconds: Long): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return "%02d:%02d:%02d".format(h, m, s)
    }

    /**
     * Widens the value to Long and delegates to the Long overload.
     */
    fun toHMS(seconds: Int) : String{
        return toHMS(seconds.toLong())
    }
}
