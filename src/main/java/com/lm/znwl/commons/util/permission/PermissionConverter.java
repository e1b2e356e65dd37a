/*
 * Turns permission objects into user-facing names and descriptions taken from string resources. A
 * static block fills two maps once at class load: one maps a permission name or group key to a
 * name string id, and the other maps that name string id to a description string id.
 * getPermissionNickNameStringId picks the key, the single-item getters resolve the strings, and
 * the list getters filter, drop duplicate text and keep first-seen order; the joining getters then
 * concatenate the result. A lookup that misses does not throw: an unknown key gives null, then an
 * empty string, and empty strings are skipped.
 */
package com.lm.znwl.commons.util.permission;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hjq.permissions.permission.base.IPermission;
import com.lm.znwl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限到权限名称的转换器
 */
public final class PermissionConverter {

    /**
     * Keys are either a full permission name or a group key, matched against getPermissionName or
     * getPermissionGroup; values are name string resource ids.
     */
    private static final Map<String, Integer> PERMISSION_NAME_MAP = new HashMap<>();

    /**
     * Keyed by the name string id, not by permission, so several permissions that share one name
     * id also share one description; a name id with no entry here gives a description that ends at
     * the colon.
     */
    private static final Map<Integer, Integer> PERMISSION_DESCRIPTION_MAP = new HashMap<>();

    static {
        // 存储权限
        PERMISSION_NAME_MAP.put("storage_group", R.string.common_permission_storage);
        // Each name entry is paired with a description entry under the same name id;
        // getDescriptionByPermission depends on this pairing to chain the two lookups.
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_storage, R.string.common_permission_storage_description);

        // Android 13 媒体权限
        PERMISSION_NAME_MAP.put("image_and_video_media_group", R.string.common_permission_image_and_video);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_image_and_video, R.string.common_permission_image_and_video_description);
        PERMISSION_NAME_MAP.put("android.permission.READ_MEDIA_AUDIO", R.string.common_permission_music_and_audio);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_music_and_audio, R.string.common_permission_music_and_audio_description);

        // 相机和麦克风权限
        PERMISSION_NAME_MAP.put("android.permission.CAMERA", R.string.common_permission_camera);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_camera, R.string.common_permission_camera_description);
        PERMISSION_NAME_MAP.put("android.permission.RECORD_AUDIO", R.string.common_permission_microphone);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_microphone, R.string.common_permission_microphone_description);

        // 附近设备权限
        PERMISSION_NAME_MAP.put("nearby_devices_group", R.string.common_permission_nearby_devices);
        // Both branches store the same description id, so this entry is the same on every API
        // level.
        if (Build.VERSION.SDK_INT >= 33) {
            PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_nearby_devices, R.string.common_permission_nearby_devices_description);
        } else {
            PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_nearby_devices, R.string.common_permission_nearby_devices_description);
        }

        // 定位权限
        PERMISSION_NAME_MAP.put("location_group", R.string.common_permission_location);
        // All three branches store the same id, so Build.VERSION.SDK_INT does not change this
        // entry.
        if (Build.VERSION.SDK_INT >= 33) {
            PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_location, R.string.common_permission_location_description);
        } else if (Build.VERSION.SDK_INT >= 31) {
            PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_location, R.string.common_permission_location_description);
        } else {
            PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_location, R.string.common_permission_location_description);
        }
        // Stored under the permission name because background permissions are looked up by name
        // rather than by group, which keeps them apart from the location_group entry.
        PERMISSION_NAME_MAP.put("android.permission.ACCESS_BACKGROUND_LOCATION", R.string.common_permission_location_background);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_location_background, R.string.common_permission_location_background_description);

        // 传感器权限
        PERMISSION_NAME_MAP.put("sensors_group", R.string.common_permission_body_sensors);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_body_sensors, R.string.common_permission_body_sensors_description);
        PERMISSION_NAME_MAP.put("android.permission.BODY_SENSORS_BACKGROUND", R.string.common_permission_body_sensors_background);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_body_sensors_background, R.string.common_permission_body_sensors_background_description);

        // 电话权限
        PERMISSION_NAME_MAP.put("call_log_group", R.string.common_permission_call_logs);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_call_logs, R.string.common_permission_call_logs_description);
        PERMISSION_NAME_MAP.put("phone_group", R.string.common_permission_phone);
        // Both branches store the same description id for the phone name.
        if (Build.VERSION.SDK_INT >= 28) {
            PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_phone, R.string.common_permission_phone_description);
        } else {
            PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_phone, R.string.common_permission_phone_description);
        }

        // 通讯录权限
        PERMISSION_NAME_MAP.put("contacts_group", R.string.common_permission_contacts);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_contacts, R.string.common_permission_contacts_description);

        // 日历权限
        PERMISSION_NAME_MAP.put("calendar_group", R.string.common_permission_calendar);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_calendar, R.string.common_permission_calendar_description);

        // 身体活动权限
        int common_permission_activity_recognition;
        // Here the name id itself depends on the API level: on 30 and above the api30 string is
        // used, and below it the api29 one. The description is then keyed by whichever id was
        // chosen, so the name-to-description chain still connects.
        if (Build.VERSION.SDK_INT >= 30) {
            common_permission_activity_recognition = R.string.common_permission_activity_recognition_api30;
        } else {
            common_permission_activity_recognition = R.string.common_permission_activity_recognition_api29;
        }
        PERMISSION_NAME_MAP.put("android.permission.ACTIVITY_RECOGNITION", common_permission_activity_recognition);
        PERMISSION_DESCRIPTION_MAP.put(common_permission_activity_recognition, R.string.common_permission_activity_recognition_description);

        // 访问相册中的定位信息权限
        PERMISSION_NAME_MAP.put("android.permission.ACCESS_MEDIA_LOCATION", R.string.common_permission_access_media_location_information);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_access_media_location_information, R.string.common_permission_access_media_location_information_description);

        // 短信权限
        PERMISSION_NAME_MAP.put("sms_group", R.string.common_permission_sms);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_sms, R.string.common_permission_sms_description);

        // 已安装应用列表权限
        PERMISSION_NAME_MAP.put("com.android.permission.GET_INSTALLED_APPS", R.string.common_permission_get_installed_apps);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_get_installed_apps, R.string.common_permission_get_installed_apps_description);

        // Entries keyed by a single permission name like this one are found only when
        // getPermissionNickNameStringId looks up by name, that is, for background permissions or
        // ones with no group.
        PERMISSION_NAME_MAP.put("android.permission.MANAGE_EXTERNAL_STORAGE", R.string.common_permission_all_file_access);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_all_file_access, R.string.common_permission_all_file_access_description);

        PERMISSION_NAME_MAP.put("android.permission.REQUEST_INSTALL_PACKAGES", R.string.common_permission_install_unknown_apps);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_install_unknown_apps, R.string.common_permission_install_unknown_apps_description);

        PERMISSION_NAME_MAP.put("android.permission.SYSTEM_ALERT_WINDOW", R.string.common_permission_display_over_other_apps);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_display_over_other_apps, R.string.common_permission_display_over_other_apps_description);

        PERMISSION_NAME_MAP.put("android.permission.WRITE_SETTINGS", R.string.common_permission_modify_system_settings);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_modify_system_settings, R.string.common_permission_modify_system_settings_description);

        PERMISSION_NAME_MAP.put("android.permission.NOTIFICATION_SERVICE", R.string.common_permission_allow_notifications);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_allow_notifications, R.string.common_permission_allow_notifications_description);
        PERMISSION_NAME_MAP.put("android.permission.POST_NOTIFICATIONS", R.string.common_permission_post_notifications);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_post_notifications, R.string.common_permission_post_notifications_description);

        PERMISSION_NAME_MAP.put("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", R.string.common_permission_allow_notifications_access);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_allow_notifications_access, R.string.common_permission_allow_notifications_access_description);

        PERMISSION_NAME_MAP.put("android.permission.PACKAGE_USAGE_STATS", R.string.common_permission_apps_with_usage_access);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_apps_with_usage_access, R.string.common_permission_apps_with_usage_access_description);

        PERMISSION_NAME_MAP.put("android.permission.SCHEDULE_EXACT_ALARM", R.string.common_permission_alarms_reminders);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_alarms_reminders, R.string.common_permission_alarms_reminders_description);

        PERMISSION_NAME_MAP.put("android.permission.ACCESS_NOTIFICATION_POLICY", R.string.common_permission_do_not_disturb_access);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_do_not_disturb_access, R.string.common_permission_do_not_disturb_access_description);

        PERMISSION_NAME_MAP.put("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", R.string.common_permission_ignore_battery_optimize);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_ignore_battery_optimize, R.string.common_permission_ignore_battery_optimize_description);

        PERMISSION_NAME_MAP.put("android.permission.BIND_VPN_SERVICE", R.string.common_permission_vpn);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_vpn, R.string.common_permission_vpn_description);

        PERMISSION_NAME_MAP.put("android.permission.PICTURE_IN_PICTURE", R.string.common_permission_picture_in_picture);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_picture_in_picture, R.string.common_permission_picture_in_picture_description);

        PERMISSION_NAME_MAP.put("android.permission.USE_FULL_SCREEN_INTENT", R.string.common_permission_full_screen_notifications);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_full_screen_notifications, R.string.common_permission_full_screen_notifications_description);

        PERMISSION_NAME_MAP.put("android.permission.BIND_DEVICE_ADMIN", R.string.common_permission_device_admin);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_device_admin, R.string.common_permission_device_admin_description);

        PERMISSION_NAME_MAP.put("android.permission.BIND_ACCESSIBILITY_SERVICE", R.string.common_permission_accessibility_service);
        PERMISSION_DESCRIPTION_MAP.put(R.string.common_permission_accessibility_service, R.string.common_permission_accessibility_service_description);
    }

    /**
     * 通过权限列表获取权限昵称
     */
    public static String getNickNamesByPermissions(Context context, List<IPermission> permissions) {
        // Passes true so that permissions newer than the running API level are left out of the
        // joined names.
        List<String> permissionList = getNickNameListByPermissions(context, permissions, true);
        StringBuilder builder = new StringBuilder();
        for (String nickName : permissionList) {
            // The list already holds no empty strings, so this check only guards the join.
            if (TextUtils.isEmpty(nickName)) {
                continue;
            }
            if (builder.length() == 0) {
                builder.append(nickName);
            } else {
                // The separator comes from a string resource, so it follows the locale; for camera
                // plus microphone the result is the camera name, the comma string, then the
                // microphone name.
                builder.append(context.getString(R.string.common_permission_comma)).append(nickName);
            }
        }
        // Reached when the list is empty, or when every permission was unknown or filtered out;
        // the caller then gets the unknown-permission string instead of an empty one.
        if (builder.length() == 0) {
            return context.getString(R.string.common_permission_unknown);
        }
        return builder.toString();
    }

    /**
     * 通过权限列表获取权限昵称
     */
    public static List<String> getNickNameListByPermissions(Context context, List<IPermission> permissions, boolean isTargetSdkCheck) {
        List<String> permissionList = new ArrayList<>();
        // A permission is skipped when the check is on and its getFromAndroidVersion is above
        // Build.VERSION.SDK_INT, for example a permission from API 33 on an API 31 device. Unknown
        // permissions and names already added are also dropped, so two permissions of one group
        // give one name.
        for (IPermission permission : permissions) {
            // 校验一下版本，这里可能会申请一些版本不支持的权限
            if (isTargetSdkCheck && permission.getFromAndroidVersion() > Build.VERSION.SDK_INT) {
                continue;
            }
            String nickName = getNickNameByPermission(context, permission);
            if (TextUtils.isEmpty(nickName) || permissionList.contains(nickName)) {
                continue;
            }
            permissionList.add(nickName);
        }
        return permissionList;
    }

    /**
     * 通过权限意图解析成权限昵称
     */
    public static String getNickNameByPermission(Context context, IPermission permission) {
        Integer nickNameId = getPermissionNickNameStringId(context, permission);
        // Both null (no map entry) and 0 give an empty string; null is tested first, so unboxing
        // for the 0 test cannot throw.
        if (nickNameId == null || nickNameId == 0) {
            return "";
        }
        return context.getString(nickNameId);
    }

    /**
     * 通过权限列表解析成权限描述
     */
    public static String getDescriptionsByPermissions(Context context, List<IPermission> permissions) {
        // Unlike the nickname path, no API-level filter is applied here, and an empty list gives
        // an empty string rather than the unknown text.
        List<String> permissionList = getDescriptionListByPermissions(context, permissions);
        StringBuilder builder = new StringBuilder();
        for (String description : permissionList) {
            if (TextUtils.isEmpty(description)) {
                continue;
            }
            if (builder.length() == 0) {
                builder.append(description);
            } else {
                // One description per line, each already in the form name, colon string,
                // description.
                builder.append("\n").append(description);
            }
        }
        return builder.toString();
    }

    /**
     * 通过权限列表解析成权限描述
     */
    public static List<String> getDescriptionListByPermissions(Context context, List<IPermission> permissions) {
        List<String> permissionList = new ArrayList<>();
        for (IPermission permission : permissions) {
            String description = getDescriptionByPermission(context, permission);
            // Identical description strings are dropped, so permissions sharing one name id add
            // only one line.
            if (TextUtils.isEmpty(description) || permissionList.contains(description)) {
                continue;
            }
            permissionList.add(description);
        }
        return permissionList;
    }

    /**
     * 通过权限意图解析成权限描述
     */
    public static String getDescriptionByPermission(Context context, IPermission permission) {
        // Descriptions are keyed by the name id, so without a name id there is nothing to look up
        // and an empty string is returned.
        Integer nickNameId = getPermissionNickNameStringId(context, permission);
        if (nickNameId == null || nickNameId == 0) {
            return "";
        }
        String permissionName = context.getString(nickNameId);
        Integer descriptionId = getPermissionDescriptionStringId(nickNameId);
        String permissionDescription;
        // A missing description id still gives the name followed by the colon string, with nothing
        // after it.
        if (descriptionId == null || descriptionId == 0) {
            permissionDescription = "";
        } else {
            permissionDescription = context.getString(descriptionId);
        }
        // For the camera entry this returns the camera name string, the colon string and the
        // camera description string, joined with no added spaces.
        return permissionName + context.getString(R.string.common_permission_colon) + permissionDescription;
    }

    /**
     * 权限昵称转换器
     *
     * @param permission      权限
     * @return 权限名称的字符串资源 id 如未找到返回null
     */
    public static Integer getPermissionNickNameStringId(Context context, IPermission permission) {
        String permissionName = permission.getPermissionName();
        String permissionGroup = permission.getPermissionGroup();
        // 后台权限或没有权限组时按权限名称查找
        if (permission.isBackgroundPermission(context) || TextUtils.isEmpty(permissionGroup)) {
            // Background permissions, and permissions whose group is null or empty, are looked up
            // by their own name; for example ACCESS_BACKGROUND_LOCATION gets the
            // background-location name even if it has a group. Every other permission is looked up
            // by its group key, and a key that is not in the map returns null.
            return PERMISSION_NAME_MAP.get(permissionName);
        }
        // 否则按权限组查找
        return PERMISSION_NAME_MAP.get(permissionGroup);
    }

    /**
     * The int is boxed to an Integer key; returns null when the name id has no description entry.
     */
    public static Integer getPermissionDescriptionStringId(int id) {
        return PERMISSION_DESCRIPTION_MAP.get(id);
    }
}
