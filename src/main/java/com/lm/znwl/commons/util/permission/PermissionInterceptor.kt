package com.lm.znwl.commons.util.permission

import com.hjq.permissions.OnPermissionInterceptor

/**
 * 权限申请拦截器：结果按默认方式交给回调，拒绝后的提示由各回调自己处理
 */
class PermissionInterceptor : OnPermissionInterceptor
