/*
 * Persists values in one private SharedPreferences file named "SpUtil", opened on first use and
 * reused afterwards. Primitive putters write one key and commit synchronously, and getters pass
 * the caller's default straight through. Objects, lists and maps go through put: it
 * Java-serialises the value, Base64-encodes the bytes and saves the text with putString. get
 * reverses this via getString. The typed wrappers around put and get catch every exception and
 * print it, and on reads they return null.
 */
package com.lm.znwl.commons.util.sp

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object SpUtil {

    /**
     * Cached after the first getSp call, so later calls ignore their context argument and reuse
     * this instance.
     */
    private var sp: SharedPreferences? = null

    private fun getSp(context: Context): SharedPreferences {
        if (null == sp) {
            sp = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE)
        }
        return sp!!
    }

    /**
     * 存储基本数据
     */
    fun putString(context: Context, key: String?, value: String?) {
        val editor = getSp(context).edit()
        editor.putString(key, value)
        // commit writes to disk before returning, so the value is persisted once putString
        // returns; the other putters follow the same pattern.
        editor.commit()
    }

    /**
     * 获取基本数据
     */
    fun getString(context: Context, key: String?): String? =
            getSp(context).getString(key, "")

    /**
     * Same lookup, but with a caller-supplied default instead of the empty string the two-argument
     * overload returns for a missing key.
     */
    fun getString(context: Context, key: String?,value:String?): String? =
        getSp(context).getString(key, value)

    /**
     * 存储基本数据
     */
    fun putBoolean(context: Context, key: String?, value: Boolean) {
        val editor = getSp(context).edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * 获取基本数据
     */
    fun getBoolean(context: Context, key: String?, defValue: Boolean): Boolean =
            getSp(context).getBoolean(key, defValue)

    /**
     * 存储基本数据
     */
    fun putLong(context: Context, key: String?, value: Long) {
        val editor = getSp(context).edit()
        editor.putLong(key, value)
        editor.commit()
    }

    /**
     * 获取基本数据
     */
    fun getLong(context: Context, key: String?, defValue: Long): Long =
            getSp(context).getLong(key, defValue)

    /**
     * 存储基本数据
     */
    fun putInt(context: Context, key: String?, value: Int) {
        val editor = getSp(context).edit()
        editor.putInt(key, value)
        editor.commit()
    }

    /**
     * 获取基本数据
     */
    fun getInt(context: Context, key: String?, defValue: Int): Int =
            getSp(context).getInt(key, defValue)


    /**
     * 存储一个对象
     */
    fun <T : Serializable> putObject(context: Context, key: String, t: T?) {
        try {
            put(context, key, t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 读取一个对象
     */
    fun <T : Serializable> getObject(context: Context, key: String): T? {
        // Exceptions thrown while decoding or deserialising are printed and turned into null, so
        // null means either no stored value or an unreadable one.
        return try {
            get(context, key) as T?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 存储集合
     */
    fun putList(context: Context, key: String, list: List<Serializable>?) {
        try {
            put(context, key, list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 读取List集合
     */
    fun <E : Serializable> getList(context: Context, key: String): List<E>? {
        return try {
            get(context, key) as List<E>?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 存储Map集合
     */
    fun <K : Serializable, V : Serializable> putMap(
        context: Context,
        key: String,
        map: Map<K, V>?
    ) {
        // Exceptions are printed and nothing is stored, for example a NotSerializableException
        // when the map implementation or one of its entries cannot be written.
        try {
            //调用put方法存储Map
            put(context, key, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 读取一个Map集合
     */
    fun <K : Serializable, V : Serializable> getMap(
        context: Context,
        key: String
    ): Map<K, V>? {
        return try {
            //调用get方法读取Map
            get(context, key) as Map<K, V>?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 存储对象、集合或Map的核心方法
     */
    private fun put(context: Context, key: String, data: Any?) {
        // A null value returns before anything is written, so passing null leaves any earlier
        // value under the key in place rather than clearing it.
        if (null == data) return
        //创建字节输出流
        val baos = ByteArrayOutputStream()
        //创建对象输出流，包装字节流
        val oos = ObjectOutputStream(baos)
        //将对象写入字节流
        oos.writeObject(data)
        //将字节流编码成base64的字符串
        val baoBase64 = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
        baos.close()
        oos.close()
        //将base64的字符串保存
        putString(context, key, baoBase64)

    }


    /**
     * 获取对象、集合或Map的核心方法
     */
    private fun get(context: Context, key: String): Any? {
        val objectBase64 = getString(context, key)
        // getString returns an empty string for a missing key, so both the empty and the null case
        // mean nothing was stored and return null without opening any stream.
        if (objectBase64 == null || TextUtils.isEmpty(objectBase64)) return null
        //创建字节输入流
        val bais = ByteArrayInputStream(Base64.decode(objectBase64.toByteArray(), Base64.DEFAULT))
        //将字节流传递给对象输入流
        val ois = ObjectInputStream(bais)
        //从字节流中读取对象
        val o = ois.readObject()
        bais.close()
        ois.close()
        return o
    }


}
