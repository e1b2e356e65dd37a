/*
 * Groups app-wide helpers in the companion of Tools: toasts, regular-expression input checks, date
 * and duration formatting, BigDecimal arithmetic, launching other apps and system screens, saving
 * bitmaps to files and MediaStore, reflection tweaks to framework widgets, and device or network
 * queries. Most helpers keep no state; the companion's last Toast and Context, set by showInfo and
 * showInfoLong, and the public bitmapImg are the shared state. Some helpers chain: isLegalMobile
 * and isLegalPassWord run the validators and report failures through showInfo. The ID-card age
 * checks cut year and month out of the number and compare them with getDateToYear and
 * getDateToMonth. saveBitmapToAlbum picks a plain file write before Android Q and a pending
 * MediaStore insert from Q on, and the document pickers return their results to the calling
 * Activity's onActivityResult under the given request code.
 */
package com.lm.znwl.commons.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.StatusBarDarkUtil
import com.galriTor.basepro.util.StatusBarUtils
import com.galriTor.basepro.util.isToastLogEnabled
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import kotlin.math.ceil

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.jsoup.Jsoup

/**
 * Holds one instance-level member, the directory-permission listener; every other helper lives in
 * the companion object and is called without an instance.
 */
class Tools {
    /**
     * Stores the listener in mSafForDirPermissionlistener, replacing any earlier one; passing null
     * clears it.
     */
    fun onSAFPermissionListener(listener: SafForDirPermissionlistener?) {
        mSafForDirPermissionlistener = listener
    }

    var mSafForDirPermissionlistener: SafForDirPermissionlistener? = null

    /**
     * Callback pair for a directory-access outcome: isGranted takes a nullable root DocumentFile,
     * isonDenied takes nothing.
     */
    interface SafForDirPermissionlistener {
        fun isGranted(root: DocumentFile?)
        fun isonDenied()
    }

    companion object {
        /**
         * Public mutable slot on the companion, so every caller in the process reads and can
         * overwrite the same Bitmap.
         */
        var bitmapImg: Bitmap? = null
        /**
         * Most recent toast built by showInfo or showInfoLong; each call replaces the reference
         * without cancelling the toast made before.
         */
        private var mToast: Toast? = null
        private val TAG = "Util"
        /**
         * Overwritten by showInfo and showInfoLong with whatever Context they receive.
         */
        private var mContext: Context? = null

        /**
         * JvmStatic lets Java call Tools.showInfo directly; the toast is centred with a vertical
         * offset of 100 px.
         */
        @JvmStatic
        fun showInfo(context: Context?, msg: String?) {
            mContext = context
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            mToast?.setGravity(Gravity.CENTER, 0, 100)
            mToast?.show()
        }

        fun imageBrower(context: Context?, position: Int, urls: ArrayList<String>?) {
        }

        fun shareImageBrower(context: Context?, position: Int, urls: ArrayList<String>?, type: Int) {
        }

        /**
         * Reads versionName of this app's own package; the result is empty only when the lookup
         * throws, and the string template turns a null versionName into the text null.
         */
        fun getAppVersionName(context: Context): String {
            var versionName = ""
            try {
                //获取版本号名称，对应AndroidManifest.xml下android:versionName
                val `package` = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                versionName = "${`package`.versionName}"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

        fun isXiaomiDevice(): Boolean {
            // Build.MANUFACTURER is compared with two fixed names ignoring case, so either name in
            // any letter case counts as a match.
            val manufacturer: String = Build.MANUFACTURER ?: ""
            return manufacturer.equals("xiaomi", ignoreCase = true) || manufacturer.equals("redmi", ignoreCase = true)
        }

        fun getAppOpenIntentByPackageName(
            context: Context, packageName: String
        ): Intent? {
            val pm = context.packageManager //获取packagemanager
            val intent = Intent(Intent.ACTION_MAIN) //创建intent对象
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // Lists every activity answering MAIN plus LAUNCHER across installed apps; the loop
            // keeps the first one whose package equals packageName, so an app with several
            // launcher entries resolves to that first name.
            val allApps = pm.queryIntentActivities(intent, 1)
            var mainAct: String? = null
            for (i in allApps) {
                if (i.activityInfo.packageName == packageName) {
                    mainAct = i.activityInfo.name
                    break
                }
            }
            // No launcher activity for the package, including a package that is not installed,
            // gives null, which callers must handle.
            if (TextUtils.isEmpty(mainAct)) return null
            intent.component = ComponentName(packageName, mainAct!!)
            return intent
        }

        /**
         * Returns the given context unchanged when packageName is this app; otherwise builds a
         * Context for the other package with its code included and the security check relaxed, or
         * returns null when that package is missing.
         */
        fun getPackageContext(context: Context, packageName: String): Context? {
            val context2 =
                if (context.packageName == packageName) context else try {
                    context.createPackageContext(
                        packageName, Context.CONTEXT_INCLUDE_CODE
                                or Context.CONTEXT_IGNORE_SECURITY
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    return null
                }
            return context2
        }

        /**
         * Starts the target app's launcher activity with two string extras keyed data and
         * anyValue, the same keys openAPP sends.
         */
        fun openPackage(context: Context, packageName: String, type: String?, values: String?): Boolean {
            val context2 = getPackageContext(context, packageName)
            // The !! throws NullPointerException when the package has no launcher activity, so the
            // false return only covers getPackageContext returning null.
            val intent = getAppOpenIntentByPackageName(context, packageName)!!
            intent.putExtra("data", type)
            intent.putExtra("anyValue", values)
            if (context2 != null) {
                // Started from the other package's context; the intent already carries
                // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs.
                context2.startActivity(intent)
                return true
            }
            return false
        }

        /**
         * Same as showInfo but with Toast.LENGTH_LONG; it writes the same mToast and mContext
         * fields.
         */
        fun showInfoLong(context: Context?, msg: String?) {
            mContext = context
            mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
            mToast?.setGravity(Gravity.CENTER, 0, 100)
            mToast?.show()
        }


        /**
         * Resolves resId through getResString first, so an unknown id throws
         * Resources.NotFoundException before any toast is made.
         */
        fun showInfo(context: Context, resId: Int) {
            showInfo(context, getResString(context, resId))
        }

        fun getResString(context: Context?, resId: Int): String {
            // The !! turns a null context into a NullPointerException.
            return context!!.resources.getString(resId)
        }

        fun getResColor(context: Context, resId: Int): Int {
            // Uses the Resources.getColor overload without a theme, so theme-dependent color
            // resources are not resolved against any theme here.
            return context.resources.getColor(resId)
        }

        //验证邮箱
        fun checkEmail(email: String?): Boolean {
            // Null and empty strings return false without running the pattern.
            if (null == email || "" == email) return false
            // Local part and domain are word characters joined by single -, + or . separators, and
            // at least one dot segment must follow the @: a.b@c-d.com matches, a@b does not.
            val rule = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"
            val p = Pattern.compile(rule)
            val m = p.matcher(email)
            return m.matches()
        }


        /**
         * 验证固定电话号码
         */
        fun isFixedPhone(phone: String?): Boolean {
            // Optional prefix of a 3 or 4 digit area code in parentheses, a 3 or 4 digit code plus
            // hyphen, or one whitespace character, then exactly 8 digits over the whole string:
            // (0755)12345678 and 0755-12345678 match, 1234567 does not; a null phone throws from
            // Pattern.matches.
            val regex = "(\\(\\d{3,4}\\)|\\d{3,4}-|\\s)?\\d{8}"
            return Pattern.matches(regex, phone)
        }

        /**
         * 验证手机号码
         */
        fun isMobile(mobiles: String?): Boolean {
            // Whole string must be 11 characters: 1, one character from the bracketed class, then
            // nine digits; 13812345678 matches, 12812345678 does not, and a null argument throws
            // from matcher.
            val p = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$")
            val m = p.matcher(mobiles)
            return m.matches()
        }


        //判断是否是数字和字母
        fun ispsd(mobiles: String?): Boolean {
            // matches() needs the whole string: either it starts with a letter and ends with a
            // digit, or a digit appears somewhere before a letter; a1, 1a and a1b pass, ab and 12
            // fail.
            val p = Pattern.compile("^[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]")
            val m = p.matcher(mobiles)
            return m.matches()
        }

        //判断字符串是否为空 true不为空，false为空
        fun isNotEmptyString(emp: String?): Boolean {
            // The literal text null also counts as empty, which catches values that were
            // stringified from a null.
            return null != emp && "" != emp && "null" != emp
        }

        fun isLegal(editText: EditText): Boolean {
            // Only ASCII letters and digits are legal, and the * quantifier lets empty text pass.
            val regex = "^[a-zA-Z0-9]*"
            val m = Pattern.compile(regex).matcher(
                editText.text.toString()
            )
            return m.matches()
        }

        //距当前时间的天数
        fun getTimeDay(time: Long): String {
            // Target minus now in milliseconds, divided by one day and truncated toward zero: a
            // time 36 hours ahead gives 1, 36 hours ago gives -1, and anything within the next 24
            // hours gives 0.
            val calendar = Calendar.getInstance()
            val calendar2 = Calendar.getInstance() // 当前时间
            calendar.time = Date(time)
            calendar2.time = Date()
            return ((calendar.timeInMillis - calendar2.timeInMillis) / (1000 * 60 * 60 * 24)).toString()
        }


        fun getYearMonthDayHourMinuteSecond(s: Long): String {
            val mCalendar = Calendar.getInstance()

            // The zone is fixed to GMT+8 whatever the device zone is, so an instant at 00:05:09
            // UTC prints as 08:05:09.
            val tz = TimeZone.getTimeZone("GMT+8")
            // To set time zone to Calendar
            mCalendar.timeZone = tz
            // Setting the timestamp
            mCalendar.timeInMillis = s
            // 月份这里一定要记得要+1
            val Year = mCalendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, hence the +1 before padding.
            val Month = mCalendar[Calendar.MONTH] + 1
            var strMonth = "$Month"
            // Each field is left-padded to two digits, so month 3 becomes 03 and second 7 becomes
            // 07.
            if (strMonth.length == 1) {
                strMonth = "0$Month"
            }
            val Day = mCalendar[Calendar.DAY_OF_MONTH]
            var strDay = "$Day"
            if (strDay.length == 1) {
                strDay = "0$Day"
            }
            val Hour = mCalendar[Calendar.HOUR_OF_DAY]
            var strHour = "$Hour"
            if (strHour.length == 1) {
                strHour = "0$Hour"
            }
            val Minute = mCalendar[Calendar.MINUTE]
            var strMinute = "$Minute"
            if (strMinute.length == 1) {
                strMinute = "0$Minute"
            }
            val Second = mCalendar[Calendar.SECOND]
            var strSecond = "$Second"
            if (strSecond.length == 1) {
                strSecond = "0$Second"
            }
            // Layout is year.month.day, two spaces, then hour:minute:second.
            return Year.toString() + "." + strMonth + "." + strDay + "  " + strHour + ":" + strMinute + ":" + strSecond
        }


        //文件转BASE64
        fun file2String(imgFile: File?): String {
            // Reads the whole file into one byte array sized by available(), then hands it to
            // Base64.encode; on IOException data stays null and that null is what gets passed on.
            var `in`: InputStream? = null
            var data: ByteArray? = null
            // 读取图片字节数组
            try {
                `in` = FileInputStream(imgFile)
                data = ByteArray(`in`.available())
                `in`.read(data)
                `in`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // 对字节数组Base64编码
            return Base64.encode(data)
        }

        fun Bitmap2StrByBase64(bit: Bitmap): String {
            val bos = ByteArrayOutputStream()
            // Quality 100 is the top JPEG setting; JPEG has no alpha channel, so transparent
            // pixels do not survive a round trip through stringtoBitmap.
            bit.compress(Bitmap.CompressFormat.JPEG, 100, bos)// 参数100表示不压缩
            val bytes = bos.toByteArray()
            return Base64.encode(bytes)
        }

        //base64转换为图片
        fun stringtoBitmap(string: String?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                // Any failure, including the !! on a null decode result, is caught and leaves
                // bitmap null; BitmapFactory also returns null for bytes it cannot decode.
                val bitmapArray = Base64.decode(string)!!
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        //将字符串转为时间戳
        fun stringToLong(strTime: String?, formatType: String?): Long {
            // Returns 0 when parsing fails, so 0 is the error value and cannot be told apart from
            // the epoch itself.
            var date: Date? = null
            date = stringToDate(strTime, formatType) // String类型转成date类型
            return if (date == null) {
                0
            } else {
                val currentTime = dateToLong(date) // date类型转成long类型
                currentTime
            }
        }

        // date类型转换为long类型
        fun dateToLong(date: Date): Long {
            return date.time
        }

        // string类型转换为date类型
        // strTime要转换的string类型的时间，formatType要转换的格式yyyy-MM-dd HH:mm:ss//yyyy年MM月dd日
        // HH时mm分ss秒，
        // strTime的时间格式必须要与formatType的时间格式相同
        fun stringToDate(strTime: String?, formatType: String?): Date? {
            // Built on each call with the default locale and zone; a null or malformed pattern
            // throws here, outside the try that only catches ParseException. parse reads from the
            // start and ignores trailing text after a match.
            val formatter = SimpleDateFormat(formatType)
            var date: Date? = null
            try {
                date = formatter.parse(strTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date
        }

        //当前时间和后台时间比较
        fun compareDate(endDate: Long, nowDate: Date): Boolean {
            // True only when endDate is strictly after nowDate in milliseconds; equal instants
            // give false.
            return try {
                val now = nowDate.time
                if (endDate > now) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        fun twoDecimal(doubleNm: Double): String {
            // #.00 always prints two decimals but no zero integer part: 3.14159 gives 3.14 and 0.5
            // gives .50; rounding is DecimalFormat's default HALF_EVEN.
            val myformat = DecimalFormat("#.00")
            return myformat.format(doubleNm)
        }

        //金额格式化
        fun twoDecimal2(doubleNm: Double): String {
            // Default-locale number format with at most two fraction digits and no forced zeros:
            // in an English locale 1234.5 gives 1,234.5 and 2.0 gives 2.
            val nf = NumberFormat.getNumberInstance()
            nf.maximumFractionDigits = 2 // 保留俩位小数，然后四舍五入
            return nf.format(doubleNm)
        }

        fun getDateToString(time: Long): String {
            // Formats in the device's default zone and locale.
            val sf = SimpleDateFormat("yyyy-MM-dd")
            val d = Date(time)
            val sb = sf.format(d)
            return sb
        }


        //判断手机号是否合法
        fun isLegalMobile(context: Context, phoneNum: String?): Boolean {
            // Empty or literal null input goes straight to the error toast; otherwise the isMobile
            // pattern decides.
            if (isNotEmptyString(phoneNum)) {
                if (isMobile(phoneNum)) return true
            }
            showInfo(context, context.getString(R.string.help_phone_cw))
            return false
        }

        //判断密码是否合法
        fun isLegalPassWord(context: Context, passWord: String): Boolean {
            if (isNotEmptyString(passWord)) {
                // Only length is checked here, at least 6 characters; content rules live in
                // checkPassword and ispsd.
                if (passWord.length >= 6) {
                    return true
                }
            }
            showInfo(context, context.getString(R.string.pwd_not_islegal))
            return false
        }

        /**
         * Synchronized on the companion, so concurrent callers run the id lookup one at a time.
         */
        @Synchronized
        fun getid(context: Context): String? {
            LogUtil.d("测试时间相近随机值" + GetDeviceId.getNullId())
            var deviceId: String? = ""
            // API 29 and above skip the telephony id and use GetDeviceId.createRandomUUID; older
            // versions need READ_PHONE_STATE granted.
            if (Build.VERSION.SDK_INT > 28) {
                deviceId = GetDeviceId.createRandomUUID(context)
            } else {
                if (ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val flag = context.getString(R.string.open_app_permission)
                    // Without the permission deviceId stays empty, and the toast only appears when
                    // isToastLogEnabled returns true.
                    if (isToastLogEnabled()) {
                        Toast.makeText(AppUtil.appContext, flag, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val tm1 = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    if (isNotEmptyString(tm1.deviceId)) {
                        deviceId = tm1.deviceId
                    }
                }
            }
            // isNotEmptyString returns true for a usable value. This branch therefore runs when no id
            // was obtained, and falls back to GetDeviceId.getDeviceId.
            if (!isNotEmptyString(deviceId)) {
                return GetDeviceId.getDeviceId(context, 2)
            } else {
                return deviceId
            }

        }

        fun getSystemVersion(): String {
            return Build.VERSION.RELEASE
        }

        /**
         * Hard-coded values, not read from the package; getAppVersionName reads the manifest value
         * instead.
         */
        fun getASVersionName(): String {
            return "1.0.8"
        }

        fun getASVersionCode(): Int {
            return 9
        }

        fun getMoblieInfo(): String {
            // Brand and model are joined with no separator, then the release in parentheses: brand
            // Br, model M1, release 13 gives BrM1(13); trim drops characters up to space from both
            // ends.
            return (Build.BRAND + Build.MODEL
                    + "(" + Build.VERSION.RELEASE + ")").trim { it <= ' ' }
        }

        //验证证件姓名
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        fun isLegalName(name: String): Boolean {
            // A name with a middle dot must be exactly two runs of CJK unified ideographs around
            // one · or •; other names must be ideographs only, so Latin letters and spaces fail.
            if (name.contains("·") || name.contains("•")) {
                val reg = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+\$".toRegex()
                return reg.matches(name)
            } else {
                val reg = "^[\\u4e00-\\u9fa5]+\$".toRegex()
                return reg.matches(name)
            }
        }

        /*验证身份证*/
        fun isIDCard(str: String?): Boolean {
            if (null != str) {
                // Format only: 15 digits, 18 digits, or 17 digits plus X, x, Y or y; no checksum
                // or birth-date validation happens here.
                val reg =
                    "(^\\d{15}\$)|(^\\d{18}\$)|(^\\d{17}(\\d|X|x|Y|y)\$)".toRegex()
                return reg.matches(str)
            }
            return false
        }

        fun getPath(context: Context?): String {
            // Falls back to the app-specific external files directory when SDPath is null, as it
            // is from Android Q on.
            val path = (SDPath ?: context?.getExternalFilesDir(null)).toString() + "/cloudwallet/image/"
            // An existing directory is left as it is, so repeated calls are harmless.
            File(path).mkdirs() // 创建文件夹
            return path
        }

        /**
         * Mounted storage below Q gives the external storage root; mounted storage on Q or later
         * gives null; unmounted storage gives the system root directory.
         */
        @JvmStatic
        val SDPath: File?
            get() {
                var sdDir: File? = null
                val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                if (sdCardExist) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        sdDir = Environment.getExternalStorageDirectory() //获取根目录
                    }
                } else {
                    sdDir = Environment.getRootDirectory()
                }
                return sdDir
            }

        fun getScreenWidth(context: Context): Int {
            //开始获取屏幕高宽
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Display.getWidth is the pixel width of the default display.
            val display = wm.defaultDisplay
            return display.width
        }

        fun stampToDateHH(time: Long): String {
            // Uses the default zone and a 24-hour clock.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            return sdf.format(Date(time))
        }

        /**
         * 毫秒转为 分:秒
         */
        fun formatTime(millisecond: Long): String {
            // Peels off whole days, hours, minutes and seconds in turn, but the result keeps only
            // the minutes and seconds left after whole hours: 3,725,000 ms, which is 1 h 2 min 5
            // s, gives 02:05.
            var milliseconds = millisecond
            val day = milliseconds / (1000L * 60 * 60 * 24) // 以天为单位取整
            milliseconds -= day * (1000L * 60 * 60 * 24)
            val hour = milliseconds / (1000L * 60 * 60) // 以小时为单位取整
            milliseconds -= hour * (1000L * 60 * 60)
            val minute = milliseconds / (1000L * 60) // 以分钟为单位取整
            milliseconds -= minute * (1000L * 60)
            val second = milliseconds / 1000 // 以秒为单位取整
            milliseconds -= second * 1000
            var sDay: String? = day.toString()
            var sHour: String? = hour.toString()
            var sMin: String? = minute.toString()
            var sSecond: String? = second.toString()
            var sMilli: String? = milliseconds.toString()
            sDay = (if (day < 10) "0" else "") + sDay
            sHour = (if (hour < 10) "0" else "") + sHour
            sMin = (if (minute < 10) "0" else "") + sMin
            sSecond = (if (second < 10) "0" else "") + sSecond
            sMilli = (if (milliseconds < 10) "0" else "") + sMilli
            sMilli = (if (milliseconds < 100) "0" else "") + sMilli
            return "$sMin:$sSecond"
        }

        fun TimeStamp2Date(
            timestampString: String,
            formats: String?
        ): String {
            // Input is seconds as text; multiplying by 1000 gives milliseconds, so 60 is one
            // minute past the epoch. Non-numeric text throws NumberFormatException.
            val timestamp = timestampString.toLong() * 1000
            val date = SimpleDateFormat(formats).format(Date(timestamp))
            return date
        }

        /**
         * 将字符串转为时间戳
         */
        fun dateToStamp(time: String?): String {
            // Expects year-month-day hour:minute:second in the default zone and returns
            // milliseconds as text; text that does not parse leaves date null, and the !! then
            // throws NullPointerException.
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var date: Date? = null
            try {
                date = simpleDateFormat.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val ts = date!!.time
            return ts.toString()
        }

        /**
         * 时间转换
         */
        fun formatDayTime(millisecond: Long): String {
            // Days, hours and minutes each get at least two digits and a unit, and seconds are
            // computed but not shown: 90,061,000 ms gives 01天01时01分. Negative parts fall outside
            // both branches and append nothing.
            var milliseconds = millisecond
            val day = milliseconds / (1000L * 60 * 60 * 24) // 以天为单位取整
            milliseconds -= day * (1000L * 60 * 60 * 24)
            val hour = milliseconds / (1000L * 60 * 60) // 以小时为单位取整
            milliseconds -= hour * (1000L * 60 * 60)
            val minute = milliseconds / (1000L * 60) // 以分钟为单位取整
            milliseconds -= minute * (1000L * 60)
            val second = milliseconds / 1000 // 以秒为单位取整
            val timeString = StringBuffer()
            if (day in 0..9) {
                timeString.append("0" + day + "天")
            } else if (day >= 10) {
                timeString.append(day.toString() + "天")
            }
            if (hour in 0..9) {
                timeString.append("0" + hour + "时")
            } else if (hour >= 10) {
                timeString.append(hour.toString() + "时")
            }
            if (minute in 0..9) {
                timeString.append("0" + minute + "分")
            } else if (minute >= 10) {
                timeString.append(minute.toString() + "分")
            }
            return timeString.toString()
        }

        /**
         * 时间转换
         */
        fun formatDaySecondTime(millisecond: Long): String {
            // Same breakdown as formatDayTime plus seconds: 90,061,000 ms gives 01天01时01分01秒.
            var milliseconds = millisecond
            val day = milliseconds / (1000L * 60 * 60 * 24) // 以天为单位取整
            milliseconds -= day * (1000L * 60 * 60 * 24)
            val hour = milliseconds / (1000L * 60 * 60) // 以小时为单位取整
            milliseconds -= hour * (1000L * 60 * 60)
            val minute = milliseconds / (1000L * 60) // 以分钟为单位取整
            milliseconds -= minute * (1000L * 60)
            val second = milliseconds / 1000 // 以秒为单位取整
            val timeString = StringBuffer()
            if (day in 0..9) {
                timeString.append("0" + day + "天")
            } else if (day >= 10) {
                timeString.append(day.toString() + "天")
            }
            if (hour in 0..9) {
                timeString.append("0" + hour + "时")
            } else if (hour >= 10) {
                timeString.append(hour.toString() + "时")
            }
            if (minute in 0..9) {
                timeString.append("0" + minute + "分")
            } else if (minute >= 10) {
                timeString.append(minute.toString() + "分")
            }
            if (second in 0..9) {
                timeString.append("0" + second + "秒")
            } else if (second >= 10) {
                timeString.append(second.toString() + "秒")
            }
            return timeString.toString()
        }

        //毫秒转为 剩余XX时XX分XX秒生成
        fun formatSecondTime(millisecond: Long): String {
            // Whole days are split off and left out of the text, so 90,061,000 ms and 3,661,000 ms
            // both give 剩余01时01分01秒生成.
            var milliseconds = millisecond
            val day = milliseconds / (1000L * 60 * 60 * 24) // 以天为单位取整
            milliseconds -= day * (1000L * 60 * 60 * 24)
            val hour = milliseconds / (1000L * 60 * 60) // 以小时为单位取整
            milliseconds -= hour * (1000L * 60 * 60)
            val minute = milliseconds / (1000L * 60) // 以分钟为单位取整
            milliseconds -= minute * (1000L * 60)
            val second = milliseconds / 1000 // 以秒为单位取整
            val timeString = StringBuffer()
            timeString.append("剩余")
            if (hour >= 0 && hour < 10) {
                timeString.append("0" + hour.toString() + "时")
            } else if (hour >= 10) {
                timeString.append(hour.toString() + "时")
            }
            if (minute >= 0 && minute < 10) {
                timeString.append("0" + minute.toString() + "分")
            } else if (minute >= 10) {
                timeString.append(minute.toString() + "分")
            }
            if (second >= 0 && second < 10) {
                timeString.append("0" + second.toString() + "秒")
            } else if (second >= 10) {
                timeString.append(second.toString() + "秒")
            }
            timeString.append("生成")
            return timeString.toString()
        }

        //毫秒转为00:00
        fun formatSecondTime1(millisecond: Long): String {
            // Only minutes within the hour and seconds appear: 125,000 ms gives 02:05, and
            // 3,725,000 ms gives 02:05 too.
            var milliseconds = millisecond
            val day = milliseconds / (1000L * 60 * 60 * 24) // 以天为单位取整
            milliseconds -= day * (1000L * 60 * 60 * 24)
            val hour = milliseconds / (1000L * 60 * 60) // 以小时为单位取整
            milliseconds -= hour * (1000L * 60 * 60)
            val minute = milliseconds / (1000L * 60) // 以分钟为单位取整
            milliseconds -= minute * (1000L * 60)
            val second = milliseconds / 1000 // 以秒为单位取整
            val timeString = StringBuffer()
            if (minute >= 0 && minute < 10) {
                timeString.append("0" + minute.toString() + ":")
            } else if (minute >= 10) {
                timeString.append(minute.toString() + ":")
            }
            if (second >= 0 && second < 10) {
                timeString.append("0" + second.toString())
            } else if (second >= 10) {
                timeString.append("" + second)
            }
            return timeString.toString()
        }

        //字符转date
        fun StrToDate(data: String?): Date? {
            // Reads only year and month, so the Date is the first day of that month at local
            // midnight; parse failure gives null.
            val formatter = SimpleDateFormat("yyyy-MM")
            var date: Date? = null
            try {
                date = formatter.parse(data)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date
        }

        /**
         * 渐隐动画
         * @param v
         * @param delay 动画时长
         */
        fun setHideAnimation(v: View?, delay: Int) {
            // A null view or negative duration returns without animating; a zero duration fades at
            // once.
            if (v == null || delay < 0) {
                return
            }
            val mHideAnimation: Animation
            mHideAnimation = AlphaAnimation(1f, 0f)
            mHideAnimation.duration = delay.toLong()
            // fillAfter keeps the view drawn at alpha 0 after the end, but a view animation
            // changes neither its visibility nor its alpha property, so it still takes space and
            // receives touches.
            mHideAnimation.fillAfter = true
            mHideAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            v.startAnimation(mHideAnimation)
        }

        /**
         * 渐显动画
         * @param v
         * @param delay 动画时长
         */
        fun setShowAnimation(v: View?, delay: Int) {
            if (v == null || delay < 0) {
                return
            }
            val mHideAnimation: Animation
            // Mirror of setHideAnimation fading from 0 to 1; with fillAfter the view stays fully
            // drawn.
            mHideAnimation = AlphaAnimation(0f, 1f)
            mHideAnimation.duration = delay.toLong()
            mHideAnimation.fillAfter = true
            mHideAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            v.startAnimation(mHideAnimation)
        }

        fun toRequestBody(value: String?): RequestBody {
            // toString on a null String gives the text null, so a null value is sent as that
            // four-letter body.
            return RequestBody.create("text/plain".toMediaTypeOrNull(), value.toString())
        }


        /**
         * 距离转换
         */
        fun DistanceTransformation(distance: String): String {
            // Input is in kilometres: below 1 it is shown in metres with two decimals, so 0.25
            // gives 250.00m; 1 or more stays in km, so 2.5 gives 2.50km. Empty, literal null or
            // negative input gives the placeholder text, and non-numeric text throws
            // NumberFormatException.
            if (isNotEmptyString(distance) && distance.toDouble() >= 0) {
                if (distance.toDouble() < 1) {
                    return doubleToString(distance.toDouble() * 1000).toString() + "m"
                } else if (distance.toDouble() >= 1) {
                    return doubleToString(distance.toDouble()).toString() + "km"
                }
            }
            return "正在计算距离"
        }


        /**
         * Returns seconds, not milliseconds, as text, because the parsed time is divided by 1000;
         * any failure, including a null format or unparseable text, returns an empty string.
         */
        fun date2TimeStamp(date_str: String?, format: String?): String {
            try {
                val sdf = SimpleDateFormat(format)
                return (sdf.parse(date_str).time / 1000).toString() + ""
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return ""
        }


        //保留double后两位
        fun doubleToString(num: Double): String {
            //使用0.00不足位补0，#.##仅保留有效位
            return DecimalFormat("0.00").format(num)
        }

        /**
         * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
         *
         * @param v1
         * 被除数
         * @param v2
         * 除数
         * @param scale
         * 表示表示需要精确到小数点以后几位。
         * @return 两个参数的商
         */
        fun div(v1: Double, v2: Double, scale: Int): Double {
            // A negative scale fails the require with IllegalArgumentException; a zero divisor
            // throws ArithmeticException from BigDecimal.divide.
            require(scale >= 0) { "The scale must be a positive integer or zero" }
            // Building from toString keeps the short decimal text, so 0.1 becomes exactly 0.1
            // rather than its binary expansion.
            val b1 = BigDecimal(v1.toString())
            val b2 = BigDecimal(v2.toString())
            // HALF_UP at the given scale: div(2.0, 3.0, 2) gives 0.67 and div(1.0, 8.0, 2) gives
            // 0.13, since 0.125 rounds up.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
        }

        fun div2(v1: Double, v2: Double, scal: Int): Double {
            // Plain alias of div with the same argument rules.
            return div(v1, v2, scal)
        }

        /**
         * 提供精确的乘法运算。
         *
         * @param v1
         * 被乘数
         * @param v2
         * 乘数
         * @return 两个参数的积
         */
        fun mulBigDecimal(v1: Double, v2: Double): Double {
            val b1 = BigDecimal(v1.toString())
            val b2 = BigDecimal(v2.toString())
            // 0.1 times 0.2 is computed as exactly 0.02 before the final conversion back to
            // Double.
            return b1.multiply(b2).toDouble()
        }

        fun add(value1: String?, value2: String?): Double {
            // BigDecimal(String) throws NumberFormatException for non-numeric text and
            // NullPointerException for null; add of 0.1 and 0.2 gives 0.3.
            val b1 = BigDecimal(value1)
            val b2 = BigDecimal(value2)
            return b1.add(b2).toDouble()
        }

        //高精度两个double相减
        fun sub(value1: String?, value2: String?): Double {
            // sub of 0.3 and 0.1 gives 0.2, where plain Double subtraction gives
            // 0.19999999999999998.
            val b1 = BigDecimal(value1)
            val b2 = BigDecimal(value2)
            return b1.subtract(b2).toDouble()
        }

        fun showKeyWord(view: View) {
            // A one-shot Timer delays the request by 500 ms; the task cancels its own Timer so the
            // timer thread ends after that single run.
            val timer = Timer()
            // schedule方法开启多长时间去执行某个定时任务
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(view, 0)
                    timer.cancel()
                }
            }, 500)
        }

        fun showSoftInputFromWindow(
            activity: Activity?,
            editText: EditText
        ) {
            // Focus is requested before scheduling because showSoftInput acts on the focused view;
            // the task runs after 100 ms and then cancels its Timer.
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()

            val timer = Timer()
            // schedule方法开启多长时间去执行某个定时任务
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val inputManager =
                        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(editText, 0)
                    timer.cancel()
                }
            }, 100)
        }

        /**
         * Fixed user-facing explanations for requested permissions; each call returns a new list.
         */
        fun getPermissionList(): List<String> {
            val list: ArrayList<String> = ArrayList<String>()
            list.add("1.定位和存储权限 便于获取附近商铺和企业")
            list.add("2.相机和存储权限 便于调用相机进行扫描和上传图片")
            return list
        }

        fun getCameraPermissionList(): List<String> {
            val list: ArrayList<String> = ArrayList<String>()
            list.add("相机和存储权限 便于调用相机进行扫描和上传图片")
            return list
        }

        fun getLocationPermissionList(): List<String> {
            val list: ArrayList<String> = ArrayList<String>()
            list.add("定位和存储权限 便于获取当前位置、附近商铺、企业")
            return list
        }

        fun getSavePermissionList(): List<String> {
            val list: ArrayList<String> = ArrayList<String>()
            list.add("定位和存储权限 便于获取当前位置、附近商铺、企业")
            return list
        }


        /*EditText输入禁止空格*/
        fun setEditTextInhibitInputSpace(editText: EditText) {
            // InputFilter contract: an empty string drops the inserted text, null keeps it. Only
            // an inserted chunk equal to one space is dropped, so pasted text with spaces inside
            // still goes through.
            val filter = InputFilter { source, start, end, dest, dstart, dend ->
                if (source == " ") "" else null
            }
            // setFilters replaces every filter already on the EditText, including a maxLength set
            // in XML.
            editText.setFilters(arrayOf(filter))
        }

        /*EditText输入禁止特殊符号专用于聊天界面*/
        fun setEditTextInhibitInputSpeChat(editText: EditText) {
            // The whole inserted chunk is dropped if it contains any character from the class,
            // ASCII and full-width punctuation alike; the pattern is compiled again on every edit.
            val filter = InputFilter { source, start, end, dest, dstart, dend ->
                val pattern =
                    Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
                val m = pattern.matcher(source.toString())
                if (m.find()) "" else null
            }
            // Replaces existing filters as well, so calling both setters on one EditText keeps
            // only the last one.
            editText.setFilters(arrayOf(filter))
        }

        /*上下浮动动画*/
        fun floatAnim(view: View?, delay: Int, pos: Int) {
            val list = ArrayList<Animator>()
            var mTranslationA: ObjectAnimator? = null

            // pos picks amplitude and period: 1 is ±4 over 1500 ms, 2 is ±2 over 1000 ms, 3 is ±6
            // over 2000 ms, 4 is ±4 over 1000 ms; any other value leaves the animator null and the
            // !! below throws.
            when (pos) {
                4 -> {
                    mTranslationA = ObjectAnimator.ofFloat(view, "translationY", -4f, 4f, -4f)
                    mTranslationA.duration = 1000
                }
                3 -> {
                    mTranslationA = ObjectAnimator.ofFloat(view, "translationY", -6f, 6f, -6f)
                    mTranslationA.duration = 2000
                }
                2 -> {
                    mTranslationA = ObjectAnimator.ofFloat(view, "translationY", -2f, 2f, -2f)
                    mTranslationA.duration = 1000
                }
                1 -> {
                    mTranslationA = ObjectAnimator.ofFloat(view, "translationY", -4f, 4f, -4f)
                    mTranslationA.duration = 1500
                }
            }
            // -1 repeats forever; the keyframes start and end at the same offset, so each loop
            // joins without a jump.
            mTranslationA!!.repeatCount = -1
            list.add(mTranslationA)
            val as1 = AnimatorSet()
            as1.playTogether(list)

            // delay is a start delay in milliseconds, not the animation length.
            as1.startDelay = delay.toLong()
            as1.start()
        }


        /**
         * Adds a full fade-out to set and gives set 500 ms; the children see it only if controller
         * was built on that same set, because startLayoutAnimation plays whatever animation
         * controller holds.
         */
        fun layoutAnim(anim: Animation, set: AnimationSet, controller: LayoutAnimationController?, viewGroup: ViewGroup) {
            val alphaAnimation1 = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation1.fillAfter = true
            set.addAnimation(alphaAnimation1)
            alphaAnimation1.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            set.duration = 500
            viewGroup.layoutAnimation = controller
            viewGroup.startLayoutAnimation()
        }

        /**
         * 通过反射机制修改datePicker分割线的属性
         */
        fun setDatePickerDividerColor(datePicker: DatePicker, context: Context) {
            // Assumes the DatePicker's first child is a LinearLayout whose first child holds one
            // NumberPicker per column; any other layout throws ClassCastException.
            val llSpinners = datePicker.getChildAt(0) as LinearLayout
            val mSpinners = llSpinners.getChildAt(0) as LinearLayout
            val count = mSpinners.childCount
            for (i in 0 until count) {
                val picker = mSpinners.getChildAt(i) as NumberPicker
                val pf = NumberPicker::class.java.declaredFields
                for (f in pf) {
                    // mSelectionDivider is a private NumberPicker field; the loop stops once it is
                    // found, and when no field has that name the divider is left unchanged.
                    if (f.name == "mSelectionDivider") {
                        f.isAccessible = true
                        try {
                            f[picker] = ColorDrawable(
                                context.resources.getColor(
                                    R.color.line_blue
                                )
                            )
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                        break
                    }
                }
            }
        }

        /**
         * 返回int 向上取整
         *
         * @param point
         * @return
         */
        fun transformationInt(point: String): Int {
            // Ceiling toward positive infinity: 2.1 gives 3, -2.1 gives -2, 5 gives 5; non-numeric
            // text throws NumberFormatException.
            return ceil(point.toDouble()).toInt()
        }


        //四舍五入小数点后两位 有小数位，没有舍去小数位
        fun getDecimalFormat(data: Float): String {
            // .00 rounds HALF_EVEN to two places and drops a zero integer part: 3.14159 gives
            // 3.14, 0.5 gives .50.
            val decimalFormat = DecimalFormat(".00")
            return decimalFormat.format(data.toDouble())
        }

        //四舍五入小数点后两位 无小数位
        fun getDecimalFormatNone(data: Float): String {
            return DecimalFormat("").format(data.toDouble())
        }


        //四舍五入小数点后两位 有小数位，没有舍去小数位
        fun getDecimalFormatFloat(data: Float): Float {
            // Formats as getDecimalFormat does, then parses the text back, so 3.14159f returns
            // 3.14f.
            val decimalFormat = DecimalFormat(".00")
            return decimalFormat.format(data.toDouble()).toFloat()
        }

        //四舍五入小数点后两位 无小数位
        fun getDecimalFormatNoneFloat(data: Float): Float {
            return DecimalFormat("").format(data.toDouble()).toFloat()
        }

        /**
         * 隐藏手机号中间四位 或者身份证
         *
         * @return
         */
        fun getXingStr(str: String): String {
            var regex: String
            if (isNotEmptyString(str)) {
                // Masks each digit that has at least three digits before it and four after.
                // "12345678901" becomes "123****8901", and an 18-digit number keeps its first 3
                // and last 4. Values that fail isNotEmptyString come back unchanged.
                regex = "(?<=[\\d]{3})\\d(?=[\\d]{4})"
                return str.replace(regex.toRegex(), "*")
            }
            return str
        }


        fun NumberFormat1(num: Double): String {
            // Locale.CHINA grouping with the default maximum of three fraction digits: 1234567.891
            // gives 1,234,567.891 and 1.23456 gives 1.235.
            val nf = NumberFormat.getInstance(Locale.CHINA)
            return nf.format(num)
        }

        /*数字用逗号分割*/
        fun formatTosepara(data: Double?): String{

            // No fraction digits, so the value rounds HALF_EVEN to a whole number: 1234567.8 gives
            // 1,234,568; the grouping symbol follows the default locale.
            val sFormat = "#,###"
            val df = DecimalFormat(sFormat)
            return df.format(data)
        }

        /**
         * 获取栈顶Activity
         */
        @JvmStatic
        fun getTopActivity(context: Context): String? {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks for at most one task, the foreground one; from API 21 getRunningTasks only
            // reports the caller's own tasks, and topActivity is returned in ComponentName string
            // form.
            val runningTaskInfos = manager.getRunningTasks(1)
            return if (runningTaskInfos != null) runningTaskInfos[0].topActivity.toString() else null
        }


        /**
         * 获取唤醒锁
         *
         * @param activity
         * @param mWakeLock
         * @return the lock that is held, for the caller to keep and release
         */
        fun acquireWakeLock(activity: Activity, mWakeLock: PowerManager.WakeLock?): PowerManager.WakeLock? {
            var mWakeLock = mWakeLock
            // A lock passed in comes back as given, without being acquired again; only a newly
            // created lock is acquired here.
            if (null == mWakeLock) {
                val pm = activity
                    .getSystemService(Context.POWER_SERVICE) as PowerManager
                // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off;
                // PostLocationService is the tag the lock is created with.
                mWakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK
                            or PowerManager.ON_AFTER_RELEASE, "PostLocationService"
                )
                if (null != mWakeLock) {
                    mWakeLock.acquire()
                }
            }
            return mWakeLock
        }

        /**
         * 图片宽度适应屏幕
         *
         * @param htmltext
         * @return
         */
        fun getNewContent(htmltext: String): String {
            return try {
                // Jsoup wraps the fragment in html, head and body, so the returned string is a
                // whole document rather than the fragment passed in.
                val doc = Jsoup.parse(htmltext)
                val elements = doc.getElementsByTag("img")
                for (element in elements) {
                    // Every img gets width 100% and height auto, overwriting any sizes it had; a
                    // parse failure returns the input untouched.
                    element.attr("width", "100%").attr("height", "auto")
                }
                doc.toString()
            } catch (e: Exception) {
                htmltext
            }
        }

        /**
         * 将HTML内容转化为普通文本
         *
         * @param htmlString
         */
        fun fromHtml(htmlString: String): Spanned {
            var result: Spanned
            // This two-argument Html.fromHtml overload exists from API 24.
            result = Html.fromHtml(htmlString, 0)
            return result
        }

        /**
         * 将Bitmap存储为文件
         *
         * @param bitmap
         * @return
         */
        fun saveBitmapFile(bitmap: Bitmap): File {
            var bos: BufferedOutputStream? = null
            // Always writes to the same FinalUtil.IDCARD_CACHE_FILEPATH, so each call overwrites
            // the previous image; the File is returned even when writing failed.
            val file = File(FinalUtil.IDCARD_CACHE_FILEPATH)
            try {
                bos = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
                bos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return file
        }

        /**
         * 旋转图片
         *
         * @param origin
         * 原图
         * @param alpha
         * 旋转角度，可正可负
         * @return 旋转后的图片
         */
        fun rotateBitmap(origin: Bitmap?, alpha: Float): Bitmap? {
            if (origin == null) {
                return null
            }
            val width = origin.width
            val height = origin.height
            val matrix = Matrix()
            // setRotate turns around the origin, and createBitmap fits the rotated result into a
            // new bitmap: a 100x50 image rotated by 90 becomes 50x100.
            matrix.setRotate(alpha)
            // 围绕原地进行旋转
            val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
            // createBitmap can hand back the source itself when nothing changes, such as a zero
            // angle, and recycling it then would destroy the result; otherwise the original is
            // recycled, so callers must not draw origin after this call.
            if (newBM == origin) {
                return newBM
            }
            origin.recycle()
            return newBM
        }

        /**
         * 修改日期选择控件（DataPicker）默认的选择位置（隐藏日）
         *
         * @param
         */
        fun hidDay(mDatePicker: DatePicker) {
            // Hides the private mDaySpinner column, leaving year and month; if reading the field
            // fails, dayPicker stays a plain Any and the cast to View throws ClassCastException.
            val dateFiled = mDatePicker.javaClass.declaredFields
            for (datePickerField in dateFiled) {
                if ("mDaySpinner" == datePickerField.name) {
                    datePickerField.isAccessible = true
                    var dayPicker = Any()
                    try {
                        dayPicker = datePickerField[mDatePicker]
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    (dayPicker as View).visibility = View.GONE
                }
            }
        }

        /**
         * 将时间戳转为年
         */
        fun getDateToYear(time: Long): String {
            // Uses the default zone, so an instant near midnight on New Year can give different
            // years on devices in different zones.
            val sf = SimpleDateFormat("yyyy")
            val d = Date(time)
            val sb = sf.format(d)
            return sb
        }

        /**
         * 将时间戳转为月
         */
        fun getDateToMonth(time: Long): String {
            // MM is zero-padded, so March gives 03; callers turn it into a number with toInt.
            val sf = SimpleDateFormat("MM")
            val d = Date(time)
            val sb = sf.format(d)
            return sb
        }

        /**
         * 18岁以后 75岁以前 成年
         * true 代表年龄正常
         */
        fun isLegalAge(context: Context, IDCard: String, serviceTime: Long): Boolean {
            //二代身份证才能继续校验
            if (IDCard.length == 15) {
                // A 15-digit number is rejected first, because the year and month offsets below
                // assume the 18-digit layout.
                showInfo(context, "请使用二代及二代以上身份证！")
                return false
            }
            val year: String
            // In an 18-digit number, characters 6 to 9 hold the birth year and 10 to 11 the birth
            // month.
            year = IDCard.substring(6, 10)
            // Age counts calendar years only: birth year Y and service year Y+18 give 18 whatever
            // the months, and the month check below handles that boundary year.
            val age = getDateToYear(serviceTime).toInt() - year.toInt()
            if (age < 18) {
                showInfo(context, context.getString(R.string.age_unranage_str))
                return false
            } else if (age > 75) {
                showInfo(context, context.getString(R.string.age_unranage_str))
                return false
            }
            val month = IDCard.substring(10, 12)
            // In the year someone turns 18, a birth month later than the service month means not
            // yet 18: born in month 08 and checked in month 05 is rejected, and the same month
            // passes because the day is not compared.
            if (age == 18 && month.toInt() > getDateToMonth(serviceTime).toInt()) {
                showInfo(context, context.getString(R.string.age_unranage_str))
                return false
            }
            return true
        }

        /**
         * 18岁以后 75岁以前 成年
         * 年龄不在范围内时显示 view，否则隐藏
         */
        fun isLegalAge(context: Context?, IDCard: String, serviceTime: Long, view: View) {
            // Same rules as the Boolean overload but without the 15-digit guard, so a short number
            // can throw StringIndexOutOfBoundsException from substring; a failing age shows view,
            // a passing one sets it GONE.
            val year = IDCard.substring(6, 10)
            val age = getDateToYear(serviceTime).toInt() - year.toInt()
            if (age < 18) {
                view.visibility = View.VISIBLE
                return
            } else if (age > 75) {
                view.visibility = View.VISIBLE
                return
            }
            val month = IDCard.substring(10, 12)
            if (age == 18 && month.toInt() > getDateToMonth(serviceTime).toInt()) {
                view.visibility = View.VISIBLE
                return
            }
            view.visibility = View.GONE
        }

        fun getAge(serviceTime: Long, IDCard: String): String {
            val currentYear = getDateToYear(serviceTime).toInt()
            val year = IDCard.substring(6, 10)
            var age = currentYear - year.toInt()
            val currentMonth = getDateToMonth(serviceTime).toInt()
            val monthStr = IDCard.substring(10, 12)
            val month = monthStr.toInt()
            // One year comes off if the birth month is still ahead: born in month 07 of year Y and
            // checked in month 03 of Y+34 gives 33; the same month counts as already reached.
            if (month > currentMonth) {
                age -= 1
            }
            return "" + age
        }


        //文本过滤方法
        fun replaceBlank(src: String?): String {
            var dest = ""
            if (src != null) {
                // The \s class already covers tab, CR and LF, and the * form also matches empty
                // stretches, which replaceAll replaces with nothing; net effect is that all
                // whitespace goes, so a, space, b, tab, c becomes abc. Null input gives an empty
                // string.
                val pattern = Pattern.compile("\t|\r|\n|\\s*")
                val m = pattern.matcher(src)
                dest = m.replaceAll("")
            }
            return dest
        }

        /**
         * 修改沉浸式状态栏为纯色
         *
         * @param activity
         * @param color
         * @param statusBarDarkMode
         */
        fun setStatusBarColor(
            activity: Activity?,
            color: Int,
            statusBarDarkMode: Boolean
        ) {
            // The !! throws NullPointerException on a null activity; the color is applied before
            // the dark-icon mode is set.
            StatusBarUtils.setColor(activity!!, color)
            StatusBarDarkUtil.setStatusBarMode(activity, statusBarDarkMode)
        }

        fun getProcessName(pid: Int): String? {
            var reader: BufferedReader? = null
            try {
                // /proc/<pid>/cmdline separates arguments with NUL bytes, and trim drops every
                // character up to space, NUL included, from both ends; any failure returns null.
                reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                var processName: String? = reader.readLine()
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName!!.trim { it <= ' ' }
                }
                return processName
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                try {
                    if (reader != null) {
                        reader.close()
                    }
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
            return null
        }

        /**
         * 监测某个App是否安装
         *
         * @param context
         * @param packageName
         * 包名
         * @return true:已经安装 false：未安装
         */
        fun isAppInstalled(context: Context, packageName: String?): Boolean {
            val packageManager = context.packageManager // 获取packagemanager
            return try {
                // Only existence matters: NameNotFoundException means not installed, and a null
                // packageName throws from the !! before the lookup.
                packageManager.getPackageInfo(packageName!!, 1)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /*跳转第三方APP*/
        fun openAPP(context: Context, packageName: String?, activity: String?, type: String, values: String?) {
            LogUtil.d("测试跳转" + type)
            val intent = Intent()
            // Explicit component, so that activity must exist in the package and be startable from
            // outside it; extras use the same data and anyValue keys as openPackage.
            val component = ComponentName(packageName!!, activity!!)
            intent.component = component
            intent.action = "android.intent.action.MAIN"
            intent.putExtra("data", type)
            intent.putExtra("anyValue", values)
            // NEW_TASK lets a non-Activity context start the activity.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }


        fun intoBrower(context: Context, intentStr: String?) {
            val intent1 = Intent()
            intent1.action = "android.intent.action.VIEW"
            // Implicit VIEW intent; when no app handles the URI, startActivity throws
            // ActivityNotFoundException.
            val contentUrl = Uri.parse(intentStr)
            intent1.data = contentUrl
            context.startActivity(intent1)
        }

        //更新图库
        fun updateFileFromDatabase(context: Context, file: File) {
            // The first scan targets the SDPath root, the second the saved file itself, with an
            // empty completion callback.
            MediaScannerConnection.scanFile(
                context, arrayOf("${SDPath}"),
                null, null
            )
            MediaScannerConnection.scanFile(
                context, arrayOf<String>(file.absolutePath),
                null
            ) { path: String?, uri: Uri? -> }
        }

        /**
         * 密码校验：8-20位，须同时包含数字和字母
         * @param password
         * @return
         */
        fun checkPassword(password: String?): Boolean {
            // Two lookaheads require at least one digit and one ASCII letter, and the body fixes
            // the length at 8 to 20 of any characters: abc12345 passes, abcdefgh fails, and a
            // 21-character mix fails.
            val p = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{8,20})$")
            val m = p.matcher(password)
            return m.matches()
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        fun buildSAFSave(activity: Activity, imgName: String?, requestCode: Int) {
            // System save dialog: the user picks place and name, imgName is only the suggested
            // title, and the chosen document URI arrives in onActivityResult under requestCode.
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/png"
            intent.putExtra(Intent.EXTRA_TITLE, imgName)
            activity.startActivityForResult(intent, requestCode)
        }

        fun startSafForDirPermission(activity: Activity, requestCode: Int) {
            // Opens the system folder picker; the chosen tree URI comes back in onActivityResult
            // under requestCode.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 跳转到应用设置界面
         */
        fun toSelfSetting(context: Context) {
            // A package URI with this app's name opens its own details page, and NEW_TASK allows a
            // non-Activity context.
            val mIntent = Intent()
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            mIntent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(mIntent)
        }

        /**
         * dp转换px
         */
        fun dp2Pix(context: Context, dp: Float): Int {
            return try {
                // Density scale plus 0.5, then truncation, rounds positive values to nearest: 10
                // dp at density 1.75 is 17.5, plus 0.5 gives 18.0, so 18.
                val scale = context.resources.displayMetrics.density
                (dp * scale + 0.5f).toInt()
            } catch (e: Exception) {
                // Any failure reading the metrics falls back to the dp value unchanged.
                dp.toInt()
            }
        }

        fun isNumberString(value: String?): Boolean {
            // One or more ASCII digits and nothing else: 007 matches, while empty text, -1 and 1.5
            // do not; a null value throws from matcher.
            val p = Pattern.compile("^\\d+$")
            val m = p.matcher(value)
            return m.matches()
        }

        fun isFloat(str: String): Boolean {
            // Optional minus, digits, then an optional fraction with at least one digit: -1.5 and
            // 3 match, while .5, 1. and +1 do not.
            val reg = "-?\\d+(\\.\\d+)?".toRegex()
            return reg.matches(str)
        }

        //根据图片路径，得到Uri
        fun getImageUri(context: Context, filePath: String): Uri? {
            val contentResolver = context.contentResolver
            // Looks up the media row whose _data column equals filePath.
            val cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"
                ), "_data=? ",
                arrayOf(filePath), null
            )
            if (cursor != null && cursor.moveToFirst()) {
                //先根据这个图片路径，去媒体数据库中查找是否已经存在同样的一条记录，并得到该条记录的ID
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                cursor.close()
                val baseUri = Uri.parse("content://media/external/images/media")
                return Uri.withAppendedPath(baseUri, "" + id) //得到content类型的    Uri
            } else {
                //不存在，新建该条记录
                cursor?.close()
                // With no row, a new one is inserted for the path if the file exists; the insert
                // itself may also return null.
                if (File(filePath).exists()) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, filePath)
                    return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                } else {
                    //图片文件也不存在
                    return null
                }
            }
        }

        /**
         * 动态设置状态栏高度
         */
        fun getStatusBarHeight(activity: Activity, view: View) {
            var statusBarHeight = 0
            // status_bar_height is the framework dimension, read in pixels; a missing resource
            // leaves 0.
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
            }

            Log.e("getStatusBarHeight", statusBarHeight.toString() + "")

            // Particular raw heights get fixed additions and anything under 20 gets 96 more: 5
            // becomes 75, 8 becomes 129, 0 becomes 96, 12 becomes 108, and 24 stays 24.
            when (statusBarHeight) {
                5 ->
                    statusBarHeight += 70
                8 ->
                    statusBarHeight += 121
            }

            if (statusBarHeight < 20) {
                statusBarHeight += 96
            }

            // The type check is on view, but the LayoutParams come from its parent, so each cast
            // holds only when the parent matches; the Toolbar and TitleLayout branches need a
            // LinearLayout parent or throw ClassCastException, and other view types get no margin.
            if (view is LinearLayout) {
                val lp = view.getLayoutParams() as LinearLayout.LayoutParams
                lp.setMargins(0, statusBarHeight, 0, 0)
                view.setLayoutParams(lp)
            } else if (view is RelativeLayout) {
                val rl = view.getLayoutParams() as RelativeLayout.LayoutParams
                rl.setMargins(0, statusBarHeight, 0, 0)
                view.setLayoutParams(rl)
            } else if (view is FrameLayout) {
                val fl = view.getLayoutParams() as FrameLayout.LayoutParams
                fl.setMargins(0, statusBarHeight, 0, 0)
                view.setLayoutParams(fl)
            } else if (view is Toolbar) {
                val lp = view.getLayoutParams() as LinearLayout.LayoutParams
                lp.setMargins(0, statusBarHeight, 0, 0)
                view.setLayoutParams(lp)
            } else if (view is TitleLayout) {
                val lp = view.getLayoutParams() as LinearLayout.LayoutParams
                lp.setMargins(0, statusBarHeight, 0, 0)
                view.setLayoutParams(lp)
            }
        }


        /**
         * 获取状态栏高度
         */
        fun getStatusBarHeightWeb(activity: Activity): Int {
            // Same measurement and adjustments as getStatusBarHeight, returned instead of applied
            // to a view.
            var statusBarHeight = 0
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
            }
            Log.e("getStatusBarHeight", statusBarHeight.toString() + "")

            when (statusBarHeight) {
                5 ->
                    statusBarHeight += 70
                8 ->
                    statusBarHeight += 121
            }

            if (statusBarHeight < 20) {

                statusBarHeight += 96
            }
            return statusBarHeight
        }


        /**
         * ViewPager2 修改触摸距离
         *
         * */
        fun changeViewPaer2(vp: ViewPager2?) {
            try {
                //找到ViewPager2 对应属性
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField[vp] as RecyclerView
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField[recyclerView] as Int
                //设置成2倍
                touchSlopField[recyclerView] = touchSlop * 2
            } catch (ignore: Exception) {
            }
        }

        fun bimapRound(mBitmap: Bitmap, roundPX: Float): Bitmap {
            // ARGB_4444 keeps an alpha channel for the transparent corners at a reduced color
            // depth.
            val output: Bitmap = Bitmap.createBitmap(mBitmap.width, mBitmap.height, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(output)
            val paint =Paint()
            paint.isAntiAlias = true
            val rect: Rect = Rect(0, 0, mBitmap.width, mBitmap.height)
            val rectf: RectF = RectF(rect)
            canvas.drawARGB(0, 0, 0, 0)
            // The rounded rectangle drawn first is the mask: SRC_IN keeps bitmap pixels only where
            // the mask is opaque, so a 100x100 bitmap with roundPX 10 loses corners of radius 10
            // px.
            canvas.drawRoundRect(rectf, roundPX, roundPX, paint)
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvas.drawBitmap(mBitmap, rect, rect, paint)
            return output
        }


        /*保存图片到相册*/
        fun saveImageToGallery(context: Context, bmp: Bitmap) {
            // 首先保存图片
            //未挂载存储卡片，则结束写入
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                // Unmounted external storage ends silently, with no toast.
                return
            }
            val appDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile()
            if (!appDir.exists()) {
                appDir.mkdir()
            }
            // The file is named after the current epoch milliseconds plus .png, inside the public
            // DCIM directory.
            val fileName = System.currentTimeMillis().toString() + ".png"
            val file = File(appDir, fileName)
            try {
                val fos = FileOutputStream(file)
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }

            // 最后通知图库更新
            try {
                // insertImage registers the file with MediaStore under fileName, and the scan
                // broadcast asks the scanner to index the path; only FileNotFoundException is
                // caught here, and the success toast follows both calls.
                MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    file.absolutePath,
                    fileName,
                    null
                )
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.absolutePath)
                    )
                )
                showInfo(context, "图片保存成功")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                showInfo(context, "图片保存失败")
            }
        }


        /*图片保存，适配高版本安卓*/
        fun saveBitmapToAlbum(context: Context, bitmap: Bitmap?): Uri? {
            if (bitmap == null) {
                return null
            }
            // Below Q a plain file is written; from Q on, the pending MediaStore insert is used.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                saveBitmapToAlbumBeforeQ(
                    context,
                    bitmap
                )
            } else {
                saveBitmapToAlbumAfterQ(
                    context,
                    bitmap
                )
            }
        }

        @RequiresApi(Build.VERSION_CODES.Q)
        private fun saveBitmapToAlbumAfterQ(context: Context, bitmap: Bitmap): Uri? {
            // Prefers the external image collection when storage is mounted, otherwise the
            // internal one.
            val picCollection: Uri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
            val cv: ContentValues = getImageContentValues(context)
            // A null insert result returns null before any bytes are written.
            val insertedUri: Uri = context.getContentResolver().insert(picCollection, cv) ?: return null
            var os: OutputStream? = null
            try {
                os = context.getContentResolver().openOutputStream(insertedUri)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os!!)
                Log.e("tupianlujing", insertedUri.toString() + " == " + Uri2Path(context, insertedUri))
            } catch (e: java.lang.Exception) {
                // On any failure the half-created row is deleted, so no empty pending entry
                // remains.
                context.getContentResolver().delete(insertedUri, null, null)
                e.printStackTrace()
                return null
            } finally {
                if (os != null) {
                    try {
                        os.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                }
            }
            val doneValues = ContentValues()
            // Clearing IS_PENDING publishes the entry; while it is 1, other apps do not see the
            // item.
            doneValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            context.getContentResolver().update(insertedUri, doneValues, null, null)
            return insertedUri
        }

        fun Uri2Path(context: Context, uri: Uri?): String? {
            if (uri == null) {
                return null
            }
            // file URIs map straight to their path.
            if ("file" == uri.getScheme()) {
                return uri.getPath()
            }
            if ("content" == uri.getScheme()) {
                val uri_auth: String = uri.getAuthority()!!
                // content://com.android.externalstorage.documents/document/1EFF-1BF4%3Apano.jpg
                // content://com.android.providers.downloads.documents/document/683
                // content://com.android.providers.media.documents/document/image%3A72391
                if (uri_auth.startsWith("com.android.externalstorage")) {
                    return Environment.getExternalStorageDirectory().toString() + '/' +
                            uri.getPath()!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                }
                val id: String = if ("media" == uri_auth) {
                    val uri_str: String = uri.toString()
                    uri_str.substring(uri_str.lastIndexOf('/') + 1)
                } else if (uri_auth.startsWith("com.android.providers")) {
                    val doc_id: String = DocumentsContract.getDocumentId(uri)
                    doc_id.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                } else {
                    ""
                }
                // The id is looked up in the external Files table and its _data column is
                // returned; an empty result makes getString throw, which the catch turns into
                // null.
                val cursor: Cursor? = context.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf("_data"),
                    "_id=?",
                    arrayOf(id),
                    null
                )
                if (null != cursor) {
                    cursor.moveToFirst()
                    try {
                        return cursor.getString(cursor.getColumnIndex("_data"))
                    } catch (e: Exception) {
                        return null
                    } finally {
                        cursor.close()
                    }
                }
            }
            return null
        }

        private fun saveBitmapToAlbumBeforeQ(context: Context, bitmap: Bitmap): Uri? {
            var fileUri: Uri? = null
            var os: OutputStream? = null
            val fileDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // Fixed name shareImg.jpg under DCIM/<package>, overwritten on every call and returned
            // as a file Uri; an IOException gives null.
            val shareIcon = File(fileDir, context.packageName + File.separator + "shareImg.jpg")
            try {
                if (!shareIcon.exists()) {
                    shareIcon.parentFile.mkdirs()
                    shareIcon.createNewFile()
                }
                os = BufferedOutputStream(FileOutputStream(shareIcon))
                // JPEG at quality 50, the same as the Q path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os)
                fileUri = Uri.fromFile(shareIcon)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (os != null) {
                    try {
                        os.close()
                    } catch (e3: IOException) {
                        e3.printStackTrace()
                    }
                }
            }
            return fileUri
        }

        @RequiresApi(Build.VERSION_CODES.Q)
        fun getImageContentValues(context: Context): ContentValues {
            val cv = ContentValues()
            // Display name is epoch milliseconds plus .jpg, relative path is DCIM/<package>del,
            // IS_PENDING 1 hides the item until saveBitmapToAlbumAfterQ clears it, and the three
            // date columns are set to 0.
            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString() + ".jpg")
            cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.packageName + "del")
            cv.put(MediaStore.MediaColumns.IS_PENDING, 1)
            cv.put(MediaStore.MediaColumns.DATE_TAKEN, 0)
            cv.put(MediaStore.MediaColumns.DATE_MODIFIED, 0)
            cv.put(MediaStore.MediaColumns.DATE_ADDED, 0)
            return cv
        }

        fun getAllKeys(jsonObject: JsonObject): String {
            val stringBuffer = StringBuffer()
            val entrySet = jsonObject.keySet()
            // Walks keys in the object's stored order and appends key=value&, so {"a":1,"b":"x"}
            // gives a=1&b=x& with a trailing ampersand; asString throws for a value that is a
            // nested object.
            for (key: String in entrySet) {
                val value: JsonElement = jsonObject.get(key)
                stringBuffer.append(key).append("=").append(value.asString).append("&")
            }
            return stringBuffer.toString()
        }

        fun isNetWork(context: Context): Boolean {
            // activeNetworkInfo is null when there is no default network; otherwise isAvailable
            // decides.
            val networkInfo: NetworkInfo? = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            return networkInfo != null && networkInfo.isAvailable
        }

        /*appU跳转第三方APP*/
        fun jumpToApp(context: Context, au: String?) {
            // The text is parsed as a URI and sent as an implicit VIEW intent; with no handler,
            // startActivity throws ActivityNotFoundException.
            val uri = Uri.parse(au)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        }

        /*检测AppU对应APP是否存在*/
        fun isAppAvilibleWx(context: Context, packNameAny: String?): Boolean {
            val packageManager = context.packageManager
            val intent: Intent = Intent()
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // entry; a null name throws from the !!.
            val intent1 = packageManager.getLaunchIntentForPackage(packNameAny!!)
            return intent1 != null
        }

        /*检测AppU对应APP是否存在*/
        fun isAppAvilible(context: Context, packNameAny: String?): Boolean {
            val packageManager = context.packageManager
            val intent: Intent = Intent()
            val intent1 = packageManager.getLaunchIntentForPackage(packNameAny!!)
            return if (intent1 != null){
                true
            } else {
                // Same check as isAppAvilibleWx, but a missing app also shows a long toast.
                Toast.makeText(context, "未安装", Toast.LENGTH_LONG).show()
                false
            }

        }


        /*检测APP版本*/
        fun getAppVersion(context: Context, packageName: String?): Int {
            return try {
                val packageManager: PackageManager = context.packageManager
                val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName!!, 0)
                // Legacy int versionCode; -1 marks a missing package.
                packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        }


        /*时间选择比较是否正确*/
        fun compareToDate(date: Date?): Boolean {
            val curDate = Date(System.currentTimeMillis())
            // Both instants are cut to the hour and compared as text; the fixed-width fields run
            // from year down to hour, so string order equals time order. A time later within the
            // current hour compares equal and is rejected with the toast.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH", Locale.UK)
            val date2 = formatter.format(date)
            val curDate2 = formatter.format(curDate)
            return if (date2.compareTo(curDate2) > 0) {
                true
            } else {
                val flag = "请选择正确的时间"
                if (isToastLogEnabled()) {
                    Toast.makeText(AppUtil.appContext, flag, Toast.LENGTH_SHORT).show()
                }
                false
            }
        }


        // 判断GPS是否打开
        fun checkGPSIsOpen(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either GPS or network location being enabled counts as open.
            return gps || network
        }

        /**
         * activity是否销毁
         */
        fun isDestroy(activity: Activity?): Boolean {
            // A null activity counts as destroyed; isDestroyed needs API 17.
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        /**
         * 判断手机卡可使用
         */
        fun hasSimCard(context: Context): Boolean {
            var result = true
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = telephonyManager.simState
            // Only ABSENT and UNKNOWN count as no card; states such as PIN_REQUIRED or
            // NETWORK_LOCKED still return true.
            when (simState) {
                TelephonyManager.SIM_STATE_ABSENT -> result = false
                TelephonyManager.SIM_STATE_UNKNOWN -> result = false
            }
            LogUtil.e("网络sim卡" + if (result) "有SIM卡" else "无SIM卡")
            return result
        }

        /**
         * 自定义获取最大数字
         */
        fun getMaxNum(a: Long,b : Long,c : Long): Long {
            // Trace: 3, 5, 4 takes a<b, then b<c fails, giving 5; 5, 5, 1 skips this block and a<c
            // fails, giving 5; 1, 2, 3 gives 3.
            if (a < b) { /*a<b*/
                return if (b < c){ /*a<b<c*/
                    c
                }else b
            }
            return if (a < c){ /*b<=a<c*/
                c
            }else a
        }
    }
}
