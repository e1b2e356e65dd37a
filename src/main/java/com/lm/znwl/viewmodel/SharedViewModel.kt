/*
 * Holds state shared between screens: plain fields for UI flags, chat data, real-name info and the
 * latest picture answer, plus MutableSharedFlows that turn trigger calls into one-shot events
 * launched in viewModelScope. Play progress is kept in an in-memory map that savePlayProgress
 * merges with a JSON copy in MMKV. pointAll checks the current location from App against each
 * fence in pointFencesList, using splitStr to parse the points.
 */
package com.lm.znwl.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lm.znwl.App
import com.lm.znwl.commons.Gender
import com.lm.znwl.entity.ChatMessage
import com.lm.znwl.entity.ImageTag
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.view.adapter.MusicListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SharedViewModel : BaseViewModel() {
    var isInitialized = false

    /**
     * 帅选框是否展开
     */
    var expand = false

    //所有的路线
    var pointFencesList: List<List<String>>? = null

    /**
     * With no replay or buffer, emit waits until current collectors take the value, and the value
     * is lost if nobody is collecting.
     */
    private val _updateUI = MutableSharedFlow<MainJdEntity>() // 用于触发更新UI事件
    val updateUI: SharedFlow<MainJdEntity> = _updateUI.asSharedFlow()

    private val _updateLogin = MutableSharedFlow<Int>() // 用于触发更新UI Login事件
    val updateUILogin: SharedFlow<Int> = _updateLogin.asSharedFlow()

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    private val _updatePermissions = MutableSharedFlow<Boolean>()
    val updatePermissions: SharedFlow<Boolean> = _updatePermissions.asSharedFlow()

    var genderList: MutableList<Gender> = mutableListOf() //男女儿童列表
    val messageList: MutableList<ChatMessage> = mutableListOf() // 聊天列表
    var setRolePos = -1 //当前手动切换角色存储的pos

    var isTransparent = true //输入框
    var sessionId = ""  //对话框的sessionId
    var audioUrls = "" // 最近一次图文回答的音频
    var images: List<ImageTag> = emptyList() // 最近一次图文回答的图片和说明

    fun updateImages(audioUrls: String, images: List<ImageTag>) {
        this.audioUrls = audioUrls
        this.images = images
    }
    // 实名信息: real name and credential last saved on the real-name screen
    val realName = MutableLiveData<String>()
    val credentialType = MutableLiveData<String>()
    val credentialNum = MutableLiveData<String>()
    private val _updateDragGif = MutableSharedFlow<Boolean>()
    val updateDragGif: SharedFlow<Boolean> = _updateDragGif.asSharedFlow()

    // 触发更新UI事件
    fun triggerUpdate(value: MainJdEntity) {
        viewModelScope.launch {
            _updateUI.emit(value)
        }
    }

    // 触发更新UI Login事件
    fun triggerUpdateLogin(value: Int) {
        viewModelScope.launch {
            _updateLogin.emit(value)
        }
    }

    fun loadData(
        adapter: MusicListAdapter,
        adapterTwo: MusicListAdapter,
        listJdLx: List<MainJdEntity>,
        listJdLx2: List<MainJdEntity>,
    ) {
        // Set before the launch so observers see loading before work starts; postValue so the
        // caller may be on any thread.
        _loadingState.postValue(true) // 开始加载

        // 在主线程更新列表
        viewModelScope.launch(Dispatchers.Main) {
            // 加载第一个 RecyclerView 的数据
            adapter.setDatas(ArrayList(listJdLx))
            // 加载第二个 RecyclerView 的数据
            adapterTwo.setDatas(ArrayList(listJdLx2))
            // This runs on the main thread after both setDatas calls, so loading ends only once
            // both adapters have their own copy of the lists.
            _loadingState.postValue(false) // 加载完成
        }
    }

    // 触发权限更新
    fun triggerUpdatePermissions(value: Boolean) {
        viewModelScope.launch {
            _updatePermissions.emit(value)
        }
    }

    // 触发拖拽动画
    fun triggerUpdateDragGif(value: Boolean) {
        viewModelScope.launch {
            _updateDragGif.emit(value)
        }
    }


    /**
     * 保存上一次播放的位置（按id保存）
     */
    private val playProgressMap = mutableMapOf<String, Int>() // 使用可变Map

    // 保存播放进度
    fun savePlayProgress(id: String?, progress: Int) {
        // A null id saves nothing.
        if (id == null) return
        // 加载已有的进度数据
        val existingProgress = loadLastPlayProgress()?.toMutableMap() ?: mutableMapOf()
        // 更新进度
        existingProgress[id] = progress
        // 更新内存中的Map
        playProgressMap.putAll(existingProgress)
        // 序列化并保存到MMKV
        val json = Gson().toJson(playProgressMap)
        // If App.singleton or its mmkv is null, the memory map is still updated but nothing is
        // saved.
        App.singleton?.mmkv?.encode("last_play_progress", json)
    }

    // 加载所有保存的进度数据
    fun loadLastPlayProgress(): Map<String, Int>? {
        val mmkv = App.singleton?.mmkv ?: return null
        val json = mmkv.decodeString("last_play_progress") ?: return null
        return try {
            // 使用完整的Map类型解析
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val rawMap: Map<String, Any> = Gson().fromJson(json, type)
            // 安全转换每个值到Int
            rawMap.mapValues { entry ->
                when (val value = entry.value) {
                    is Int -> value
                    is Double -> value.toInt()
                    is String -> value.toIntOrNull() ?: 0
                    else -> 0
                }
            }
        } catch (e: Exception) {
            // Malformed JSON is logged and handled the same as having no saved data.
            LogUtil.e("Failed to parse play progress: ${e.message}")
            null
        }
    }

    // 根据ID获取保存的进度
    fun getProgressById(id: String): Int? {
        // Only the memory map is read, and only savePlayProgress fills it, so this returns null
        // until a save has run on this instance, even if MMKV holds data.
        return playProgressMap[id]
    }

    fun calculatePercentageStepByStep(position: Long, duration: Long): Int {
        // A zero or negative duration gives 0 instead of dividing by it.
        if (duration <= 0) return 0
        val rawPercentage = (position.toDouble() / duration.toDouble()) * 100
        var intermediate = rawPercentage.toInt()
        val edge1 = 0
        val edge2 = 100
        // A position of 30000 with a duration of 120000 gives 25.0, so 25; a position past the end
        // clamps to 100 and a negative one to 0.
        return intermediate.coerceIn(edge1, edge2)
    }

    /**
     * 校验ν坐标点是否在围栏区域内
     * @return 点是否在围栏区域内
     */
    fun pointAll(): Boolean {
        //判断是否在轨迹内
        val list = arrayListOf<LatLng>()
        // The !! operators throw if App.singleton or either current coordinate is null.
        val lat = App.singleton?.mCurrentLat!!
        val longitude = App.singleton?.mCurrentLon!!
        val currentPoint = LatLng(lat, longitude)

        pointFencesList?.let { fencesList ->
            for (item in fencesList) {
                // 每个围栏单独构成一个多边形
                list.clear()
                for (k in 0 until item.size) {
                    val fencesPoint = item[k]
                    list.add(splitStr(fencesPoint))
                }
                // This returns true at the first fence that contains the point; a null or empty
                // fence list falls through to false.
                if (SpatialRelationUtil.isPolygonContainsPoint(list, currentPoint)) {
                    return true
                }
            }
        }
        LogUtil.e("应该走了几遍1 ${false}")
        return false
    }


    /**
     * 解析围栏中的字符串 100.0,100.0
     */
    fun splitStr(str: String?): LatLng {
        // A null or empty entry becomes LatLng(0.0, 0.0) and still joins the polygon.
        if (str.isNullOrEmpty()) {
            return LatLng(0.0, 0.0)
        }
        // An entry without a comma, or with a part that is not a number, throws, and nothing here
        // or in pointAll catches it.
        val split = str.split(",")
        val lat = split[0].toDouble()
        val lon = split[1].toDouble()
        // The second number becomes the latitude and the first the longitude, so "10.5,20.5" gives
        // latitude 20.5 and longitude 10.5.
        return LatLng(lon, lat)
    }


}
