/*
 * Pairs each failure with a numeric code and a message text; the codes under 1000 are HTTP status
 * numbers, and those from 1000 up cover failures that carry no server status.
 */
package com.galriTor.basepro.net.error

enum class ERROR(val code: Int, val errMsg: String) {
    UNLOGIN(402, "未登录"),
    UNAUTHORIZED(401, "未授权"),
    FORBIDDEN(403, "禁止访问"),
    NOT_FOUND(404, "服务器地址未找到"),
    REQUEST_TIMEOUT(408, "请求超时"),
    INTERNAL_SERVER_ERROR(500, "服务器内部错误"),
    BAD_GATEWAY(502, "网关错误"),
    SERVICE_UNAVAILABLE(503, "服务不可用"),
    GATEWAY_TIMEOUT(504, "网关响应超时"),
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORD_ERROR(1002, "网络异常，请尝试刷新"),
    SSL_ERROR(1003, "证书出错"),
    TIMEOUT_ERROR(1004, "连接超时"),
    UNKNOW_HOST(1005, "未知的主机地址")
}
