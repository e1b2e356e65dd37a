/*
 * Produces and persists a device identifier. getDeviceId builds a prefixed lowercase MD5 of a
 * random UUID plus a timestamp-and-random suffix. saveDeviceID and readDeviceID keep that
 * identifier as UTF-8 text in a .DEVICES file under aray/cache/devices, which getDevicesDir
 * resolves and creates on each access. createRandomUUID reconciles that file with the "uuid" value
 * held in SPUtil, picks or regenerates an identifier, and writes the result back to SPUtil so both
 * stores match.
 */
package com.lm.znwl.commons.util

import android.content.Context
import android.os.Environment
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.regex.Pattern
import org.jsoup.helper.StringUtil

object GetDeviceId {
    private val CACHE_IMAGE_DIR = "aray/cache/devices"
    private val DEVICES_FILE_NAME = ".DEVICES"

    /**
     * 获取手机唯一标识
     */
    @JvmStatic
    fun getDeviceId(context: Context, isNotNull: Int): String {
        // Modes 2 and 3 reuse the stored identifier when the file holds a non-empty value; any
        // other mode, or a missing or empty file, falls through to generating a new one.
        if (isNotNull == 2 || isNotNull == 3) {
            val id = readDeviceID(context)//从文件 aray/cache/devices/.DEVICES 中读取
            if (!id.isNullOrEmpty()) {
                return id
            }
        }
        // sb starts empty, so a fresh UUID with its dashes removed (32 hex chars) is appended as
        // the random seed.
        val sb = StringBuffer()
        if (sb.length <= 0) {
            val uuid = UUID.randomUUID()
            val uuId = uuid.toString()
            sb.append(uuId.replace("-", ""))
        }
        val deviceId: String
        // Mode 3 prefixes "soet" and every other mode "solve"; the rest is 32 lowercase hex chars
        // from MD5 of the UUID plus getNullId(), so a "solve" identifier is 37 chars long.
        if (isNotNull == 3)
            deviceId = "soet" + getMD5(sb.toString() + getNullId(), false)
        else
            deviceId = "solve" + getMD5(sb.toString() + getNullId(), false)
        // The new identifier overwrites the .DEVICES file, so later calls in modes 2 and 3 return
        // it instead of generating again.
        if (sb.length > 0) {
            saveDeviceID(deviceId, context)//将手机唯一标识存到文件 aray/cache/devices/.DEVICES
        }
        return deviceId
    }

    @JvmStatic
    fun getNullId(): String {
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
        val time = simpleDateFormat.format(Date())
        // nextInt(9999) gives 0..9998, % 9000 folds that to 0..8999, and +1000 yields 1000..9999,
        // e.g. 9500 -> 500 -> 1500; appended to the 17-digit timestamp this makes a 21-char
        // string.
        val i = Random().nextInt(9999) % 9000 + 1000
        val orderId = time + i
        return orderId
    }

    /**
     * 从系统文件中，读取设备唯一标识
     */
    fun readDeviceID(context: Context): String? {
        val installation = getDevicesDir(context)
        val sb = StringBuffer()
        try {
            val inputStream = FileInputStream(installation)
            var inputStreamReader: InputStreamReader? = null

            inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            var reader: BufferedReader? = null
            reader = BufferedReader(inputStreamReader)

            // Reads one char at a time until read() returns -1, so the whole file content,
            // including any trailing whitespace, becomes the result.
            var n: Int = reader!!.read()
            while (n > -1) {
                sb.append(n.toChar())
                n = reader!!.read()
            }

            reader!!.close()
            return sb.toString()

        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * 将设备唯一标识保存到系统文件
     *
     * @param uuid 设备唯一标识
     */
    fun saveDeviceID(uuid: String?, context: Context) {
        val installation = getDevicesDir(context)
        try {
            // FileOutputStream truncates the file, so it holds only the latest identifier.
            val outputStream = FileOutputStream(installation)
            val outputStreamWriter: OutputStreamWriter
            outputStreamWriter = OutputStreamWriter(outputStream, "UTF-8")
            outputStreamWriter!!.write(uuid)
            outputStreamWriter!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun getMD5(message: String, upperCase: Boolean): String {
        var md5str = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            val input = message.toByteArray()
            val buff = md.digest(input)
            md5str = bytesToHex(buff, upperCase)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return md5str
    }

    fun bytesToHex(bytes: ByteArray, upperCase: Boolean): String {
        val md5str: String
        val buf = StringBuffer()
        var tmp: Int
        for (i in bytes.indices) {
            tmp = bytes[i].toInt()
            // Kotlin bytes are signed; adding 256 maps -128..-1 to 128..255, and values below 16
            // get a leading zero so each byte becomes two chars, e.g. -1 -> "ff" and 10 -> "0a".
            if (tmp < 0)
                tmp += 256
            if (tmp < 16)
                buf.append("0")
            buf.append(Integer.toHexString(tmp))
        }
        md5str = buf.toString()
        return if (upperCase) md5str.uppercase(Locale.getDefault()) else md5str.lowercase(Locale.getDefault())
    }

    private fun getDevicesDir(context: Context): File {
        var cacheDir: File
        // 外部存储可用时的路径 SD卡/aray/cache/devices/.DEVICES
        if (Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            // Tools.SDPath is used when non-null, otherwise the app's getExternalFilesDir(null).
            cacheDir = File(Tools.SDPath ?: context.getExternalFilesDir(null), CACHE_IMAGE_DIR)
        } else
        // 外部存储不可用时使用应用内部存储 files/aray/cache/devices/.DEVICES
            cacheDir = File(context.getFilesDir(), CACHE_IMAGE_DIR)
        // Creates the folder so saveDeviceID can create the file inside it; the file itself is not
        // created here.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        var dir: File = File(cacheDir, DEVICES_FILE_NAME);

        return dir;
    }

    ///判断字符串是否全部由0组成
    fun isNumeric(str: String?): Boolean {
        // [0-0]* accepts only the empty string or a run of '0' chars, e.g. "000" matches and "010"
        // does not.
        val pattern = Pattern.compile("[0-0]*")
        val isNum = pattern.matcher(str)
        if (!isNum.matches()) {
            return false
        }
        return true
    }
    /**
     * @return Md5加密后的UUID码
     */
    @JvmStatic
    fun createRandomUUID(context: Context): String? {
        var uuid: String? = ""
        // A non-IO exception while reading ends the call with an empty string.
        val device_id: String? = try {
            readDeviceID(context)
        } catch (e: Exception) {
            e.printStackTrace()
            return uuid
        }
        // 为true时把SP中保存的标识写回设备文件
        var saveToFile = false
        try {
            uuid = SPUtil.get("uuid", "")
            LogUtil.d("uuid唯一标识"+uuid+"   createRandomUUID  "+device_id)
            // A file holding the fixed hash string or only zeros gets replaced: mode 1 skips the
            // file read and generates and saves a new identifier.
            if (Tools.isNotEmptyString(device_id) && (device_id == "37a6259cc0c1dae299a7866489dff0bd" || isNumeric(device_id))) {
                uuid = getDeviceId(context,1);
            }else if(!Tools.isNotEmptyString(uuid) && !Tools.isNotEmptyString(device_id)){
                uuid = getDeviceId(context,2);
            }else if(Tools.isNotEmptyString(uuid)&&!Tools.isNotEmptyString(device_id)&&StringUtil.isBlank(device_id)&&uuid!=device_id&&StringUtil.isBlank(device_id)){
                if(!StringUtil.isBlank(uuid)){
                    saveToFile = true
                }else{
                    uuid=device_id
                }
            }else{
                // Otherwise the file value wins and overwrites the SP value below.
                uuid = device_id
            }
        }catch (e:Exception){
            e.printStackTrace()
            return device_id
        }
        try {
            if (saveToFile) {
                saveDeviceID(uuid, context)
            }
            // Storing the result in SPUtil keeps the next call's comparison in step with the file.
            if (uuid != null) {
                SPUtil.put("uuid", uuid)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return uuid
    }
}
