/*
 * A process-wide key-value store backed by one SharedPreferences file, which init must set before
 * any other call. put and get choose the typed accessor from the runtime type of the value or
 * default, covering String, Int, Boolean, Float and Long. The writing methods return the object
 * for chaining.
 */
package com.galriTor.basepro.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object SPUtil {
    private lateinit var sharedPref: SharedPreferences
    /**
     * Held in memory only; put and get never read or write it.
     */
    var isShowingPos :Boolean = false

    fun init(context: Context, fileName: String = "app_sp") {
        sharedPref = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    // 保存数据
    fun put(key: String, value: Any): SPUtil {
        // The core-ktx edit block applies changes asynchronously. Any other value type throws
        // inside the block before the change is applied, so nothing is written.
        sharedPref.edit {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw IllegalArgumentException("Unsupported type: ${value::class.java.simpleName}")
            }
        }
        return this
    }

    // 获取数据（需要声明默认值类型）
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, defaultValue: T): T {
        // The default's type selects the getter, so get(key, 0) reads an Int. A null default
        // reaches the else branch and fails on the !! with a NullPointerException.
        return when (defaultValue) {
            is String -> sharedPref.getString(key, defaultValue) as T
            is Int -> sharedPref.getInt(key, defaultValue) as T
            is Boolean -> sharedPref.getBoolean(key, defaultValue) as T
            is Float -> sharedPref.getFloat(key, defaultValue) as T
            is Long -> sharedPref.getLong(key, defaultValue) as T
            else -> throw IllegalArgumentException("Unsupported type: ${defaultValue!!::class.java.simpleName}")
        }
    }

    // 移除数据
    fun remove(key: String): SPUtil {
        sharedPref.edit { remove(key) }
        return this
    }

    // 清空所有数据
    fun clear(): SPUtil {
        sharedPref.edit { clear() }
        return this
    }
}
