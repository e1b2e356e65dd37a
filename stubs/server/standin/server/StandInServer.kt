// Stand-in for the app's backend (HOST .../appClient/, answers AES-GCM encrypted as
// ResponseInterceptor expects) and for the AI chat's server (DashScope app completion, streamed as
// server-sent events), with the media files both point at. Serves one scenic area from data/area.json.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Start with StandInServer().start() (port 0 picks a free one) or main(port). Tests read a login
 * code with lastCode(phone), mark a user paid with markPaid(userId) (markUnpaid ends it) and set
 * the newest app version with setNewestVersion(version); nothing over HTTP does these.
 */
class StandInServer(port: Int = 0) {
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = http.address.port
    /** Root of everything served: http://127.0.0.1:port/ */
    val url: String get() = "http://127.0.0.1:$port/"
    /** Stands for HOST. */
    val backendBase: String get() = url + "appClient/"
    /** Stands for https://dashscope.aliyuncs.com (no trailing slash, as FinalUtil writes it). */
    val aiBase: String get() = "http://127.0.0.1:$port"
    /** Stands for FinalUtil's page and audio hosts (image.example, touristAudio.example). */
    val mediaBase: String get() = url + "media/"

    private val gson = Gson()
    private val data: JsonObject = JsonParser.parseString(
        (javaClass.getResourceAsStream("/standin/server/area.json") ?: error("area.json not on the class path"))
            .readBytes().toString(Charsets.UTF_8).replace("{base}", url)
    ).asJsonObject
    private val area = data.getAsJsonObject("area")
    private val areaId = area.s("id")

    private class User(val id: String, val phone: String, var countryCode: String, val createAt: String) {
        var nickName = "游客" + phone.takeLast(4)
        var avatarUrl = ""
        var gender = "0"
        var realName = ""
        var credentialType = ""
        var credentialNum = ""
        var updateAt = createAt
    }

    private class Trip(val id: Long, val userId: String, val areaId: String, val createAt: String) {
        val points = mutableListOf<JsonObject>()
        var status = 0
        var updateAt = createAt
    }

    private val lock = Any()
    private val codes = HashMap<String, Pair<String, String>>() // phone -> (verifyCodeId, code)
    private val lastCodes = HashMap<String, String>()
    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, String>() // token -> userId
    private val trips = LinkedHashMap<Long, Trip>()
    private val paid = HashSet<String>()
    private val uploads = HashMap<String, ByteArray>()
    private val savedFeedbacks = mutableListOf<Map<String, String>>()
    private var nextUser = 10001
    private var nextTrip = 1L
    private var nextPoint = 1

    init {
        http.createContext("/appClient/", ::backend)
        http.createContext("/api/v1/apps/", ::completion)
        http.createContext("/media/", ::media)
        http.executor = pool
    }

    fun start(): StandInServer = apply { http.start() }
    fun stop() { http.stop(0); pool.shutdown() }

    /** The last verify code issued for [phone] (also printed when issued). */
    fun lastCode(phone: String): String? = synchronized(lock) { lastCodes[phone] }

    /** Only a test may do this: the user then has an active guide service. */
    fun markPaid(userId: String) = synchronized(lock) { paid.add(userId); Unit }

    /** Only a test may do this too: the user's guide service has run out. */
    fun markUnpaid(userId: String) = synchronized(lock) { paid.remove(userId); Unit }

    /** Makes [version] the newest app version the backend offers. */
    fun setNewestVersion(version: String, mustUpgrade: Int = 0, desc: String = "新版本 $version") = synchronized(lock) {
        data.getAsJsonArray("versions").add(JsonObject().apply {
            addProperty("id", "v" + (data.getAsJsonArray("versions").size() + 1)); addProperty("clientType", "android")
            addProperty("version", version); addProperty("downloadUrl", mediaBase + "app-$version.apk")
            addProperty("isMustUpgrade", mustUpgrade); addProperty("upgradeDesc", desc)
        })
        Unit
    }

    /** Feedback saved so far (userId, contact, content). */
    val feedbacks: List<Map<String, String>> get() = synchronized(lock) { savedFeedbacks.toList() }

    // ---------------------------------------------------------------- backend

    private class Reply(val code: Int, val msg: String, val data: Any?)
    private fun ok(data: Any?, msg: String = "success") = Reply(200, msg, data)
    private fun fail(msg: String, code: Int = 400) = Reply(code, msg, null)

    private fun backend(ex: HttpExchange) = ex.serve {
        val route = ex.requestURI.path.removePrefix("/appClient/")
        val q = query(ex.requestURI.rawQuery)
        val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8).trim()
        val body = when {
            raw.startsWith("{") -> JsonParser.parseString(raw).asJsonObject
            raw.isNotEmpty() -> decrypt(raw)?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
            else -> JsonObject()
        }
        val token = ex.requestHeaders.getFirst("token") ?: ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val reply = synchronized(lock) {
            val user = tokens[token]?.let { users[it] }
            if (user == null && needsLogin(route)) fail("登录已失效，请重新登录", 402)
            else answer(route, q, body, user, token) ?: return@serve send(ex, 404, "text/plain", "no such endpoint".toByteArray())
        }
        val json = gson.toJson(mapOf("retcode" to reply.code, "retdesc" to reply.msg, "data" to reply.data))
        send(ex, 200, "application/json;charset=UTF-8", encrypt(json).toByteArray())
    }

    private val publicUserRoutes = setOf(
        "app/user/appLogin/registerLoginByPhonenum", "app/user/appLogin/requestPhoneVerifyCode",
        "app/user/vipServ/getVipServList", "app/user/shiLinOrder/getCredentialType", "app/user/appVersion/getNewestAppVersion"
    )
    private fun needsLogin(route: String) = route.startsWith("app/tourist/trip") ||
            (route.startsWith("app/user/") && route !in publicUserRoutes)

    private fun answer(route: String, q: Map<String, List<String>>, b: JsonObject, user: User?, token: String?): Reply? = when (route) {
        "app/user/appLogin/requestPhoneVerifyCode" -> {
            val phone = b.s("phonenum")
            if (phone.isBlank()) fail("请输入手机号") else {
                val id = UUID.randomUUID().toString().replace("-", "")
                val code = (100000 + SecureRandom().nextInt(900000)).toString()
                codes[phone] = id to code; lastCodes[phone] = code
                println("[stand-in server] verify code for $phone: $code")
                ok(mapOf("deviceId" to b.s("deviceId"), "deviceType" to "android", "verifyCodeId" to id,
                    "clientVersion" to "", "source" to "app", "phonenum" to phone))
            }
        }
        "app/user/appLogin/registerLoginByPhonenum" -> {
            val phone = b.s("phonenum")
            val issued = codes[phone]
            if (issued == null || issued.second != b.s("verifyCode") || (b.s("verifyCodeId").isNotEmpty() && b.s("verifyCodeId") != issued.first))
                fail("验证码错误或已失效")
            else {
                codes.remove(phone)
                val u = users.values.firstOrNull { it.phone == phone }
                    ?: User((nextUser++).toString(), phone, b.s("countryCode"), now()).also {
                        it.avatarUrl = mediaBase + "img/avatar_${it.id}.png"; users[it.id] = it
                    }
                val t = UUID.randomUUID().toString().replace("-", "")
                tokens[t] = u.id
                ok(mapOf("userId" to u.id, "accessToken" to t, "expiresIn" to 7 * 24 * 3600L,
                    "refreshToken" to UUID.randomUUID().toString().replace("-", ""), "phonenumExists" to true,
                    "profileExists" to true, "phoneNum" to u.phone, "nickName" to u.nickName,
                    "gender" to (u.gender.toIntOrNull() ?: 0), "avatarUrl" to u.avatarUrl))
            }
        }
        "app/user/appLogin/loginOut" -> { tokens.remove(token); ok(true) }
        "app/user/appLogin/logout" -> { // account deletion
            tokens.values.removeAll { it == user!!.id }
            users.remove(user!!.id); paid.remove(user.id); trips.values.removeAll { it.userId == user.id }
            ok(true)
        }
        "app/user/userInfo/getUserByUserId" -> ok(userInfo(user!!))
        "app/user/userInfo/updateUserInfo" -> {
            user!!
            b.s("nickName").takeIf { it.isNotBlank() }?.let { user.nickName = it }
            b.s("gender").takeIf { it.isNotBlank() }?.let { user.gender = it }
            b.s("avatarUrl").takeIf { it.isNotBlank() }?.let { a ->
                // The app sends the picked image as Base64 text (maybe with a data: prefix).
                user.avatarUrl = if (a.startsWith("http")) a else {
                    val name = "upload/${user.id}_${uploads.size + 1}.jpg"
                    uploads[name] = Base64.getMimeDecoder().decode(a.substringAfter("base64,"))
                    mediaBase + name
                }
            }
            user.updateAt = now(); ok(true)
        }
        "app/user/userInfo/updateUserRealName" -> {
            user!!.realName = b.s("realName"); user.credentialType = b.s("credentialType")
            user.credentialNum = b.s("credentialNum"); user.updateAt = now(); ok(true)
        }
        "app/user/feedBack/saveFeedBack" -> {
            savedFeedbacks += mapOf("userId" to user!!.id, "contact" to b.s("contact"), "content" to b.s("content"))
            ok(savedFeedbacks.size)
        }
        "switchOnOrOff" -> ok(mapOf("isShowAgent" to true))
        "app/user/vipServ/getVipServList" ->
            ok(data.arr("vipServices").filter { q.p("status") == null || it.s("status") == q.p("status") })
        "app/tts/ttsVoiceDictionary/selectTtsVoiceDictionaryByModelProviderNameAndModelName" ->
            ok(data.arr("voices").map { voice(it) }.filter {
                (q.p("modelProvider") ?: it.s("modelProvider")) == it.s("modelProvider") && (q.p("modelName") ?: it.s("modelName")) == it.s("modelName")
            })
        "app/tourist/scenicArea/selectScenicAreaById" -> ok(if (q.p("id") == areaId) stamped(area) else null)
        "app/tourist/scenicPoint/selectScenicPointInfoListByScenicAreaId" -> ok(if (q.p("scenicAreaId") == areaId) spots() else emptyList())
        "app/tourist/scenicPoint/selectScenicPointById" -> ok(spots().firstOrNull { it.s("id") == q.p("id") })
        "app/tourist/scenicAreaFacility/selectScenicAreaFacilityByScenicAreaIdAndFacilityClassityId" ->
            ok(if (q.p("scenicAreaId") != areaId) emptyList() else data.arr("facilities")
                .filter { q.p("facilityClassityId") == null || it.s("facilityClassifyId") == q.p("facilityClassityId") }.map { facility(it) })
        "app/operationNews/getOperationNewsList" ->
            ok(page(data.arr("news").filter { q.p("status") == null || it.s("status") == q.p("status") }
                .sortedByDescending { it.s("publishAt") }.map { stamped(it, "createAt", "updateAt") }, q))
        "app/tourist/scenicAreaRoute/selectScenicAreaRouteInfoVOByScenicAreaId" -> ok(if (q.p("scenicAreaId") == areaId) routes() else emptyList())
        "app/tourist/scenicAreaRoute/selectScenicAreaRouteInfoVOById" -> ok(routes().firstOrNull { it.s("id") == q.p("id") })
        "app/tourist/scenicAreaRoute/selectScenicAreaRouteListByIds" -> {
            val ids = q["ids"].orEmpty().flatMap { it.split(",") }
            ok(routes().filter { it.s("id") in ids })
        }
        "app/tourist/tipsPoint/selectTipsPointInfoVOByScenicAreaRouteId" ->
            ok(route(q.p("scenicAreaRouteId"))?.arr("tips")?.map { stamped(it, "createTime", "updateTime").apply { addProperty("scenicAreaId", areaId) } } ?: emptyList<Any>())
        "app/tourist/routeTrack/selectRouteTrackInfoByScenicAreaRouteId" -> ok(route(q.p("scenicAreaRouteId"))?.let { r ->
            val track = r.arr("track").map { it.asString }
            mapOf("id" to "track_" + r.s("id"), "scenicAreaRouteId" to r.s("id"), "name" to r.s("name"), "coordinateList" to track,
                "createTime" to STAMP, "updateTime" to STAMP,
                "lngLatList" to track.map { mapOf("lng" to it.substringBefore(","), "lat" to it.substringAfter(",")) })
        })
        "app/describe/getDes" -> ok(data.getAsJsonObject("describes").get(q.p("type") ?: ""))
        "app/tourist/tripPoint/uploadTripPointsReturnRecordId" -> {
            val u = user!!
            val trip = b.s("tripRecordId").toLongOrNull()?.let { trips[it] }?.takeIf { it.userId == u.id }
                ?: Trip(nextTrip++, u.id, b.s("scenicAreaId").ifEmpty { areaId }, now()).also { trips[it.id] = it }
            b.arr("tripPointList").forEach { p ->
                trip.points += p.asJsonObject.deepCopy().apply {
                    addProperty("id", nextPoint++); addProperty("tripRecordId", trip.id); addProperty("userId", u.id.toLong())
                    addProperty("scenicAreaId", trip.areaId)
                    if (!has("createAt")) addProperty("createAt", System.currentTimeMillis().toString())
                }
            }
            trip.updateAt = now()
            // The tour screen takes the record id from the message, so it goes in both places.
            ok(trip.id.toString(), trip.id.toString())
        }
        "app/tourist/tripRecord/selectTripRecordList" ->
            ok(page(trips.values.filter { it.userId == user!!.id && (q.p("scenicAreaId") ?: it.areaId) == it.areaId }
                .sortedByDescending { it.id }.map { record(it) }, q))
        "app/tourist/tripRecord/selectTripRecordAndPointById" -> trip(q.p("id"), user!!)?.let { t ->
            ok(mapOf("tripRecord" to record(t), "tripPointList" to t.points.map { p ->
                p.deepCopy().apply {
                    fun orElse(k: String, v: Any) { if (!has(k) || get(k).isJsonNull) add(k, gson.toJsonTree(v)) }
                    for (k in listOf("longitude", "latitude", "altitude")) orElse(k, 0.0)
                    for (k in listOf("scenicPointId", "checkPointTitle", "checkPointContent")) orElse(k, "")
                    orElse("pointType", 0); orElse("scenicPointPlayTime", 0); orElse("checkPointImages", JsonArray())
                    addProperty("createAt", time(ts(p))); addProperty("updateAt", time(ts(p)))
                }
            }))
        } ?: fail("行程不存在")
        "app/tourist/tripRecord/finishTripRecordById" -> trip(q.p("id"), user!!)?.let { it.status = 1; it.updateAt = now(); ok(true) } ?: fail("行程不存在")
        "app/tourist/tripRecord/deleteBatchTripRecordByIds" -> {
            val ids = b.arr("ids").map { it.asLong }
            trips.values.removeAll { it.id in ids && it.userId == user!!.id }
            ok(true)
        }
        "app/user/shiLinOrder/getCredentialType" -> ok(data.arr("credentialTypes"))
        // Paid guide service: nothing here activates it; only markPaid() does.
        "app/user/userVipServ/activeShiLinUserVipServByActiveNum" -> fail("激活码无效或已被使用")
        "app/user/userVipServ/activeShiLinUserVipServ" -> fail("该订单暂不支持激活，请联系景区")
        "app/user/userVipServ/getInEffectUserVipServByUserId" ->
            if (user!!.id in paid) ok(mapOf("id" to "vip_" + user.id, "userId" to user.id, "vipServId" to "s1", "orderId" to "",
                "realName" to user.realName, "credentialType" to user.credentialType, "credentialNum" to user.credentialNum,
                "phoneNumber" to user.phone, "beginTime" to now(), "endTime" to time(System.currentTimeMillis() + 86_400_000L),
                "createAt" to now(), "updateAt" to now()))
            else ok(null, "暂无生效中的讲解服务")
        "app/user/shiLinOrder/getActivatedShiLinOrderList" -> ok(emptyList<Any>()) // no activation ever succeeds
        "app/user/shiLinOrder/getShiLinOrderListByRealName" -> {
            val name = b.s("realName").trim()
            ok(if (name.isEmpty()) emptyList() else data.arr("orders").filter { it.s("realName") == name })
        }
        "app/user/shiLinOrder/getShiLinOrderDetailVOByOrderId" ->
            data.arr("orders").firstOrNull { it.s("id") == q.p("id") }?.let { ok(mapOf("order" to it)) } ?: fail("订单不存在")
        "app/user/appVersion/getNewestAppVersion" ->
            ok(data.arr("versions").filter { q.p("clientType") == null || it.s("clientType") == q.p("clientType") }
                .lastOrNull()?.let { stamped(it, "createAt", "updateAt") })
        "app/tts/aliTts/getAliAccessToken" -> ok(mapOf("accessToken" to UUID.randomUUID().toString().replace("-", ""),
            "languageAliNlsAppkey" to "standin-nls-appkey", "shiLinChatAgentAppId" to "standin-guide-app"))
        else -> null
    }

    private fun userInfo(u: User) = mapOf("id" to u.id, "username" to u.phone, "phoneNum" to u.phone, "realName" to u.realName,
        "credentialType" to u.credentialType, "credentialNum" to u.credentialNum, "countryCode" to u.countryCode,
        "avatarUrl" to u.avatarUrl, "nickName" to u.nickName, "gender" to u.gender, "loginAttempts" to 0, "isBlocked" to 0,
        "source" to "app", "createAt" to u.createAt, "updateAt" to u.updateAt)

    private fun spots() = data.arr("spots").map { s ->
        stamped(s).apply {
            addProperty("scenicAreaId", areaId)
            addProperty("lng", s.s("coordinates").substringBefore(",")); addProperty("lat", s.s("coordinates").substringAfter(","))
        }
    }

    /** The area in MainJdEntity's shape, as routes and facilities carry it. */
    private fun areaAsSpot() = JsonObject().apply {
        for (k in listOf("id", "name", "coordinates", "description", "introduction")) add(k, area.get(k))
        addProperty("scenicAreaId", areaId)
    }

    private fun route(id: String?) = data.arr("routes").firstOrNull { it.s("id") == id }?.asJsonObject

    private fun routes() = data.arr("routes").map { r ->
        val ids = r.arr("scenicPointIds").map { it.asString }
        val all = spots()
        stamped(r).apply {
            remove("track"); remove("tips")
            addProperty("scenicAreaId", areaId); addProperty("scenicAreaName", area.s("name")); addProperty("currentTime", now())
            add("scenicArea", areaAsSpot())
            add("scenicPoints", gson.toJsonTree(ids.mapNotNull { id -> all.firstOrNull { it.s("id") == id } }))
        }
    }

    private fun facility(f: JsonElement) = stamped(f).apply {
        addProperty("scenicAreaId", areaId)
        if (!has("imageUrl")) add("imageUrl", JsonArray().apply { add(mediaBase + "img/${f.s("id")}.png") })
        if (!has("openStatus")) addProperty("openStatus", "1")
        if (!has("singleOrDoubleLine")) addProperty("singleOrDoubleLine", 0)
        if (!has("lngLatList")) add("lngLatList", JsonArray())
        add("scenicArea", areaAsSpot())
        add("facilityClassify", stamped(data.arr("facilityClasses").first { it.s("id") == f.s("facilityClassifyId") }).apply {
            addProperty("beforeIconUrl", mediaBase + "img/class_${get("id").asString}.png")
            addProperty("afterIconUrl", mediaBase + "img/class_${get("id").asString}_on.png")
        })
    }

    private fun voice(v: JsonElement) = stamped(v).apply {
        addProperty("modelProvider", "阿里百炼"); addProperty("modelName", "cosyvoice-v2")
        add("scenes", gson.toJsonTree(listOf("导游讲解"))); add("voiceFeature", gson.toJsonTree(listOf("亲切")))
        add("supportedLanguage", gson.toJsonTree(listOf("中文", "English"))); addProperty("supportSSML", false)
        addProperty("volume", 50); addProperty("speechRate", 0); addProperty("pitchRate", 0)
        addProperty("testAudioUrl", mediaBase + "audio/voice_${v.s("voiceParam")}.wav")
        addProperty("modelImageUrl", mediaBase + "img/voice_${v.s("voiceParam")}.png")
    }

    private fun trip(id: String?, user: User) = id?.toLongOrNull()?.let { trips[it] }?.takeIf { it.userId == user.id }

    /** A trip record with statistics worked out from its points (km, s, kcal, km/h, m). */
    private fun record(t: Trip): Map<String, Any> {
        val track = t.points.filter { it.i("pointType") == 0 }
        var km = 0.0; var up = 0.0; var down = 0.0
        track.zipWithNext { a, b ->
            km += distanceKm(a.d("latitude"), a.d("longitude"), b.d("latitude"), b.d("longitude"))
            val dh = b.d("altitude") - a.d("altitude"); if (dh > 0) up += dh else down -= dh
        }
        val times = t.points.map { ts(it) }
        val start = times.minOrNull() ?: 0L; val end = times.maxOrNull() ?: 0L
        val secs = ((end - start) / 1000).toInt()
        fun r2(x: Double) = Math.round(x * 100) / 100.0
        return mapOf("id" to t.id, "userId" to t.userId.toLong(), "scenicAreaId" to t.areaId,
            "tripName" to area.s("name") + " " + t.createAt.take(10), "startTime" to if (times.isEmpty()) t.createAt else time(start),
            "endTime" to if (times.isEmpty()) t.updateAt else time(end), "totalDistance" to r2(km), "totalDuration" to secs,
            "totalCalorie" to r2(km * 60), "avgSpeed" to if (secs > 0) r2(km / (secs / 3600.0)) else 0.0,
            "totalChecks" to t.points.count { it.s("checkPointTitle").isNotEmpty() },
            "totalPassScenicPoints" to t.points.map { it.s("scenicPointId") }.filter { it.isNotEmpty() }.distinct().size,
            "totalAscent" to r2(up), "totalDescent" to r2(down), "miniImgUrl" to mediaBase + "img/trip_${t.id}.png",
            "status" to t.status, "createAt" to t.createAt, "updateAt" to t.updateAt)
    }

    private fun distanceKm(la1: Double, lo1: Double, la2: Double, lo2: Double): Double {
        val r = PI / 180
        val h = sin((la2 - la1) * r / 2).let { it * it } + cos(la1 * r) * cos(la2 * r) * sin((lo2 - lo1) * r / 2).let { it * it }
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun ts(p: JsonObject) = p.s("createAt").toLongOrNull() ?: System.currentTimeMillis()

    private fun <T> page(list: List<T>, q: Map<String, List<String>>): List<T> {
        val num = q.p("pageNum")?.toIntOrNull() ?: 1; val size = q.p("pageSize")?.toIntOrNull() ?: 10
        return list.drop((num - 1).coerceAtLeast(0) * size).take(size)
    }

    // ---------------------------------------------------------------- AI chat (SSE)

    private fun completion(ex: HttpExchange) = ex.serve {
        // Any path under /api/v1/apps/ that ends in /completion is answered, whatever app id it
        // carries, and no Authorization header is read, unlike DashScope, which needs a valid API
        // key and an existing app id in the path.
        if (ex.requestMethod != "POST" || !ex.requestURI.path.endsWith("/completion"))
            return@serve send(ex, 404, "text/plain", "no such endpoint".toByteArray())
        val body = runCatching { JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject }.getOrElse { JsonObject() }
        val input = body.getAsJsonObject("input") ?: body
        val prompt = input.s("prompt")
        // The session id is echoed back, or a new one is made when none is sent, but no
        // conversation history is kept, so each answer depends on the prompt alone; DashScope
        // instead continues a multi-turn conversation from its session_id.
        val session = input.s("session_id").ifEmpty { UUID.randomUUID().toString().replace("-", "") }
        // The answer is built by matching the prompt against spot and route names from area.json,
        // not produced by the app's model as DashScope would produce it.
        val (prose, tail) = synchronized(lock) { guideAnswer(prompt) }
        val chunks = prose.chunked(10) + listOfNotNull(tail)
        // The reply is always a server-sent event stream, whether or not the request carries the
        // X-DashScope-SSE: enable header; DashScope returns one JSON body unless that header asks
        // for streaming.
        ex.responseHeaders.add("Content-Type", "text/event-stream;charset=UTF-8")
        ex.responseHeaders.add("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        val out = ex.responseBody
        val requestId = UUID.randomUUID().toString()
        chunks.forEachIndexed { i, c ->
            event(out, i + 1, requestId, session, c, "null", null); Thread.sleep(20)
        }
        // The last event ends the answer: finish_reason "stop" and the whole text; then the stream closes.
        event(out, chunks.size + 1, requestId, session, "", "stop", prose + (tail ?: ""))
    }

    private fun event(out: OutputStream, id: Int, requestId: String, session: String, content: String, finish: String, text: String?) {
        val output = mapOf("session_id" to session, "finish_reason" to finish, "text" to text,
            "workflow_message" to mapOf("node_id" to "End_1", "node_name" to "结束", "node_type" to "End",
                "node_status" to if (finish == "stop") "success" else "executing", "node_is_completed" to (finish == "stop"),
                "node_msg_seq_id" to id, "message" to mapOf("role" to "assistant", "content" to content)))
        // The token counts are not measured: input_tokens is always 0 and output_tokens is the
        // event's sequence number, whereas DashScope reports the tokens the call actually used.
        val usage = mapOf("models" to listOf(mapOf("model_id" to "stand-in", "input_tokens" to 0, "output_tokens" to id)))
        val json = gson.toJson(mapOf("output" to output, "usage" to usage, "request_id" to requestId))
        out.write("id:$id\nevent:result\n:HTTP_STATUS/200\ndata:$json\n\n".toByteArray()); out.flush()
    }

    /**
     * A guide's answer to [prompt] from the area's data: the prose, then (for a named spot or route)
     * the JSON tail the chat reads: scenicPointIds and locations ("lng,lat") for a spot, scenicRouteIds
     * for a route.
     */
    private fun guideAnswer(prompt: String): Pair<String, String?> {
        val asked = prompt.replace('{', '（').replace('}', '）').trim()
        val spots = spots(); val routes = routes()
        fun score(name: String) = if (asked.contains(name)) 100 else name.toSet().count { asked.contains(it) }
        val spot = spots.maxByOrNull { score(it.s("name")) }?.takeIf { score(it.s("name")) >= 2 }
        val route = routes.maxByOrNull { score(it.s("name")) }?.takeIf { score(it.s("name")) >= 2 }
        fun tail(pointIds: List<String>, routeIds: List<String>, locations: List<String>) = gson.toJson(mapOf(
            "question" to prompt, "content" to "", "imageUrls" to emptyList<String>(), "audioUrls" to emptyList<String>(),
            "scenicPointIds" to pointIds, "scenicRouteIds" to routeIds, "locations" to locations))
        return when {
            route != null && (spot == null || score(route.s("name")) >= score(spot.s("name"))) -> {
                val names = route.arr("scenicPoints").joinToString("、") { it.s("name") }
                "您问的是「$asked」。推荐${route.s("name")}：全程约${route.get("totalMileage").asDouble}公里，${route.s("playTime")}，" +
                        "途经$names。${route.s("introduction")}" to tail(emptyList(), listOf(route.s("id")), emptyList())
            }
            spot != null -> "您问的是「$asked」。${spot.s("name")}：${spot.s("introduction")}点击下方可以导航前往。" to
                    tail(listOf(spot.s("id")), emptyList(), listOf(spot.s("coordinates")))
            asked.contains("路线") || asked.contains("route", ignoreCase = true) ->
                "您问的是「$asked」。${area.s("name")}有${routes.size}条游览路线：${routes.joinToString("、") { it.s("name") }}。" to
                        tail(emptyList(), routes.map { it.s("id") }, emptyList())
            else -> "您好，我是${area.s("name")}的AI导游。您问的是「$asked」。景区共有${spots.size}个景点：" +
                    "${spots.joinToString("、") { it.s("name") }}，还有${routes.joinToString("、") { it.s("name") }}两条路线，欢迎问我其中任何一个。" to null
        }
    }

    // ---------------------------------------------------------------- media

    private fun media(ex: HttpExchange) = ex.serve {
        val name = ex.requestURI.path.removePrefix("/media/")
        val ext = name.substringAfterLast('.', "").lowercase()
        val seed = name.substringBeforeLast('.').substringBefore("_audioUrls").substringBefore("_tipsAudioUrls").hashCode()
        val upload = synchronized(lock) { uploads[name] }
        val (type, bytes) = when {
            upload != null -> "image/jpeg" to upload
            ext in setOf("png", "jpg", "jpeg", "gif", "webp") -> "image/png" to png(seed)
            ext in setOf("html", "htm") -> {
                // A news item's page holds its title and content; any other page its name and the area's.
                val news = data.arr("news").firstOrNull { it.s("linkUrl") == mediaBase + name }
                val title = news?.s("title") ?: name.substringBeforeLast('.')
                "text/html;charset=UTF-8" to
                    "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>${news?.s("content") ?: area.s("name")}</p></body></html>".toByteArray()
            }
            ext == "apk" -> "application/vnd.android.package-archive" to ByteArray(4096) { (it % 251).toByte() }
            else -> "audio/wav" to wav(seed)
        }
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.add("Content-Type", type); ex.responseHeaders.add("Content-Length", bytes.size.toString())
            ex.sendResponseHeaders(200, -1)
        } else send(ex, 200, type, bytes)
    }

    /** One second of a plain tone, 8 kHz 16-bit mono; the pitch differs per file. */
    private fun wav(seed: Int): ByteArray {
        val rate = 8000; val n = rate; val freq = 330.0 + abs(seed % 5) * 110
        val b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(rate).putInt(rate * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(n * 2)
        for (i in 0 until n) b.putShort((sin(2 * PI * freq * i / rate) * 6000 * minOf(1.0, (n - i) / 800.0)).toInt().toShort())
        return b.array()
    }

    /** A small solid square; the colour differs per file. */
    private fun png(seed: Int, size: Int = 48): ByteArray {
        val colours = listOf(0x2E7D32, 0x1565C0, 0xC62828, 0xEF6C00, 0x6A1B9A, 0x00838F, 0x795548)
        val c = colours[abs(seed % colours.size)]
        val raw = ByteArrayOutputStream()
        repeat(size) { raw.write(0); repeat(size) { raw.write(c shr 16); raw.write((c shr 8) and 255); raw.write(c and 255) } }
        val z = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw.toByteArray()) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            out.write(ByteBuffer.allocate(4).putInt(body.size).array())
            val tb = type.toByteArray() + body
            out.write(tb); out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(tb) }.value.toInt()).array())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", z.toByteArray()); chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    // ---------------------------------------------------------------- helpers

    /** AES-256-GCM with the app's placeholder key; Base64 of IV | ciphertext | tag. */
    private val key = SecretKeySpec("01234567".repeat(4).toByteArray(), "AES")

    private fun encrypt(plain: String): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val c = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv)) }
        return Base64.getEncoder().encodeToString(iv + c.doFinal(plain.toByteArray()))
    }

    private fun decrypt(text: String): String? = runCatching {
        val all = Base64.getDecoder().decode(text)
        val c = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, all, 0, 12)) }
        String(c.doFinal(all, 12, all.size - 12))
    }.getOrNull()

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, List<String>> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })

    private fun Map<String, List<String>>.p(name: String) = this[name]?.firstOrNull()
    private fun JsonElement.s(k: String) = asJsonObject.get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
    private fun JsonElement.i(k: String) = asJsonObject.get(k)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    private fun JsonElement.d(k: String) = asJsonObject.get(k)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
    private fun JsonElement.arr(k: String): List<JsonElement> = asJsonObject.getAsJsonArray(k)?.toList() ?: emptyList()

    /** A copy with creation and update times added. */
    private fun stamped(e: JsonElement, created: String = "createTime", updated: String = "updateTime") =
        e.asJsonObject.deepCopy().apply { if (!has(created)) addProperty(created, STAMP); if (!has(updated)) addProperty(updated, STAMP) }

    private fun now() = time(System.currentTimeMillis())
    private fun time(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))

    private inline fun HttpExchange.serve(block: () -> Unit) = try { block() } catch (e: Exception) {
        e.printStackTrace(); runCatching { sendResponseHeaders(500, -1) }
    } finally { close() }

    companion object {
        private const val STAMP = "2025-06-25 10:00:00"

        /** Starts on the given port (default 8080) and prints the URLs. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = StandInServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Stand-in server running\n  backend (HOST): ${s.backendBase}\n  AI (DashScope base): ${s.aiBase}\n  media: ${s.mediaBase}")
        }
    }
}
