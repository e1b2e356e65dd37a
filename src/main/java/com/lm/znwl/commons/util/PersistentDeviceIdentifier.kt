/*
 * Produces a device identifier that outlasts app data loss. It returns the secure Android ID when
 * that ID passes the checks in getValidAndroidId. Otherwise it returns a UUID read back from
 * device_uuid.dat in the shared Downloads area, and failing that it generates a random UUID and
 * writes it there. On API 29 and above, reads and writes go through the MediaStore Downloads
 * collection; below that they use a plain File in the public Downloads directory. Read and write
 * failures are logged and turned into null or ignored, so a string is always returned.
 * resetDeviceId removes the stored file on both paths.
 */
package com.lm.znwl.commons.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi
import java.io.File
import java.util.UUID

/**
 * 设备标识生成与存储管理器
 */
object PersistentDeviceIdentifier {
    private const val PUBLIC_FILE_NAME = "device_uuid.dat"
    private const val MEDIASTORE_MIME_TYPE = "application/octet-stream"


    /**
     * Each stage runs only when the earlier ones gave null. A valid Android ID therefore means no
     * storage access at all, and a new UUID is written only when both the ID check and the stored
     * read fail.
     */
    fun getPersistentDeviceIdOld(context: Context): String {
        return getValidAndroidId(context) ?:
        readExternalUUID(context) ?:
        generateAndStoreUUID(context).also {
            Log.e("DeviceID", "Generated new persistent UUID: $it")
        }
    }

    /**
     * Delegates unchanged to getPersistentDeviceIdOld, so both return the same value.
     */
    fun getPersistentDeviceId(context: Context,): String {
        return getPersistentDeviceIdOld(context)
    }

    /**
     * Resolves device_uuid.dat inside the app's own external Documents folder; only
     * migrateLegacyFile uses it.
     */
    private fun getAppSpecificFile(context: Context): File  {
        return File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), PUBLIC_FILE_NAME
        )
    }

    private fun migrateLegacyFile(context: Context) {
        // Copies only below API 29, where the public Downloads file is reached as a File; an
        // existing copy in the app folder is overwritten.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val legacyFile = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ),
                PUBLIC_FILE_NAME
            )

            if (legacyFile.exists()) {
                legacyFile.copyTo(getAppSpecificFile(context), overwrite = true)
            }
        }
    }

    private fun getValidAndroidId(context: Context): String? {
        return try {
            val id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // Missing, empty, shorter-than-16 or known duplicated IDs, and a failed read, yield
            // null so that the caller falls back to a per-device UUID.
            when {
                id.isNullOrEmpty() -> null
                id == "9774d56d682e549c" -> null
                id.length < 16 -> null
                else -> {
                    Log.e("DeviceID", "Using valid Android ID: $id")
                    id
                }
            }
        } catch (e: Exception) {
            Log.e("DeviceID", "Android ID retrieval failed", e)
            null
        }
    }

    private fun readExternalUUID( context: Context,
    ): String? {
        return try {
            // Picks the same store that generateAndStoreUUID writes to on this API level, so a
            // UUID written earlier is found by this read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                readMediaStoreUUID(context)
            } else {
                readLegacyFileUUID(context)
            }?.also {
                Log.e("DeviceID", "Restored persistent UUID from external storage")
            }
        } catch (e: Exception) {
            // Any exception from either path gives null, so the caller falls through to generating
            // and writing a new UUID.
            Log.e("DeviceID", "External UUID read failed", e)
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun readMediaStoreUUID(context: Context,
    ): String? {
        val resolver = context.contentResolver
        val projection = arrayOf(
            MediaStore.Downloads._ID,
            MediaStore.Downloads.RELATIVE_PATH
        )

        val uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // On API 30 and above, a row matches only if this package owns it or it has no owner, so a
        // same-named file owned by another app is not picked; on API 29 only the display name is
        // compared.
        return resolver.query(
            uri,
            projection,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                "(${MediaStore.Downloads.DISPLAY_NAME} = ?) AND " +
                        "(${MediaStore.Downloads.OWNER_PACKAGE_NAME} = ? OR " +
                        "${MediaStore.Downloads.OWNER_PACKAGE_NAME} IS NULL)"
            } else {
                "${MediaStore.Downloads.DISPLAY_NAME} = ?"
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                arrayOf(PUBLIC_FILE_NAME, context.packageName)
            } else {
                arrayOf(PUBLIC_FILE_NAME)
            },
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first matching row is read; when several match, the cursor's default
                // order decides which one.
                val id = cursor.getLong(
                    cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID)
                )
                val contentUri = ContentUris.withAppendedId(uri, id)
                // A null stream yields null, which the caller treats like a missing file.
                resolver.openInputStream(contentUri)?.use { stream ->
                    stream.bufferedReader().use { it.readText() }
                }
            } else null
        }
    }

    @Suppress("DEPRECATION")
    private fun readLegacyFileUUID(context: Context,
    ): String? {
        val legacyFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),
            PUBLIC_FILE_NAME
        )
        // A missing file gives null without an exception, and read errors are mapped to null here
        // before readExternalUUID's own catch is reached.
        if (!legacyFile.exists()) {
            return null
        }
        return try {
            legacyFile.readText()
        } catch (e: Exception) {
            null
        }
    }

    private fun generateAndStoreUUID(context: Context,
    ): String {
        // The UUID is returned even when storing it fails, so that call's value is valid but will
        // not be found on the next call.
        val uuid = UUID.randomUUID().toString()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                writeMediaStoreUUID(uuid, context)
            } else {
                writeLegacyFileUUID(uuid, context)
            }
        } catch (e: Exception) {
            Log.e("DeviceID", "UUID storage failed, using in-memory", e)
        }
        return uuid
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun writeMediaStoreUUID(uuid: String,
                                    context: Context,
    ) {
        val resolver = context.contentResolver
        val collection = MediaStore.Downloads.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY)

        // 检查现有文件
        val existingUri = resolver.query(
            collection,
            arrayOf(MediaStore.Downloads._ID),
            "${MediaStore.Downloads.DISPLAY_NAME} = ?",
            arrayOf(PUBLIC_FILE_NAME),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // This lookup filters by display name only, with no owner condition, on every API
                // level.
                ContentUris.withAppendedId(
                    collection,
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID))
                )
            } else null
        }

        try {
            if (existingUri != null) {
                // Opening the found row in mode "w" rewrites its content in place instead of
                // inserting a second row with the same name.
                resolver.openOutputStream(existingUri, "w")?.use { output ->
                    output.write(uuid.toByteArray())
                }
            } else {
                // The new row goes into Downloads and is marked pending, which keeps it hidden
                // from other apps until IS_PENDING is set back to 0 below.
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, PUBLIC_FILE_NAME)
                    put(MediaStore.Downloads.MIME_TYPE, MEDIASTORE_MIME_TYPE)
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    put(MediaStore.Downloads.IS_PENDING, 1) // 标记为写入中
                }

                // If insert returns null, nothing is written and no exception is raised, so the
                // UUID lives only in memory.
                resolver.insert(collection, values)?.let { uri ->
                    resolver.openOutputStream(uri)?.use { output ->
                        output.write(uuid.toByteArray())
                    }

                    // 完成写入
                    values.clear()
                    // This runs after use has closed the output stream, so the file becomes
                    // visible only once its content is complete.
                    values.put(MediaStore.Downloads.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed here, so generateAndStoreUUID's catch never sees
            // them.
            Log.e("DeviceID", "MediaStore write error: ${e.message}")
        }
    }

    @Suppress("DEPRECATION")
    private fun writeLegacyFileUUID(uuid: String,
                                    context: Context,
    ) {
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),
            PUBLIC_FILE_NAME
        )

        // Creates the Downloads directory if it is absent, so writeText has a parent folder to
        // write into.
        file.parentFile?.mkdirs()

        try {
            file.writeText(uuid)
        } catch (e: Exception) {
            Log.e("DeviceID", "File write error: ${e.message}")
        }
    }

    /** 重置设备标识 */
    fun resetDeviceId(context: Context,
    ) {
        // Deletes the File path on every API level; the boolean result is ignored, so an absent
        // file is not treated as an error.
        File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),
            PUBLIC_FILE_NAME
        ).delete()

        // On API 29 and above, also deletes Downloads rows matched by display name only. After
        // both deletes, the next lookup generates a new UUID unless the Android ID is valid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                context.contentResolver.delete(
                    MediaStore.Downloads.getContentUri(
                        MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    "${MediaStore.Downloads.DISPLAY_NAME} = ?",
                    arrayOf(PUBLIC_FILE_NAME)
                )
            } catch (e: Exception) {
                Log.w("DeviceID", "MediaStore delete failed", e)
            }
        }
    }
}
