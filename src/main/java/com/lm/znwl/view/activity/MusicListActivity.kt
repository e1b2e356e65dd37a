/*
 * Displays MainJdEntity entries with audio in one or two RecyclerViews and keeps each row's
 * playing flag and progress percentage in step with the shared ExoPlayerHelper. initData reads the
 * extras and the cached MMKV lists, builds the adapters, and 100 ms later merges saved progress
 * from the shared view model into the lists before handing them to the adapters. initView then
 * attaches the tap handlers, so it depends on initData having set typePos and created the
 * adapters. Player callbacks drive updatePlayState and pausePlayback, which flip boolPlay, and
 * progress callbacks turn positions into percentages stored in timeTwo and saved through the view
 * model. currentPlayId and lastPlayId are the state that ties these callbacks to rows.
 */
package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.CustomProgress
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lm.znwl.App
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.music.PlayerStateCallback
import com.lm.znwl.commons.util.TitleLayout
import com.lm.znwl.commons.widget.CustomLayoutManager
import com.lm.znwl.databinding.ActivityMusicListBinding
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.view.adapter.MusicListAdapter
import com.lm.znwl.viewmodel.SharedViewModel
import com.whr.baseui.adapter.BaseRecyclerAdapter
import kotlin.math.roundToInt

class MusicListActivity : BaseVBActivity(), PlayerStateCallback, ExoPlayerHelper.ProgressListener {

    /**
     * Entries decoded from the MMKV key "listjd_data"; when typePos is 1, entries also present in
     * listJdLx are removed and the rest feed adapterTwo, otherwise adapter.
     */
    private var listJd: MutableList<MainJdEntity> = mutableListOf()
    /**
     * Filled only when typePos is 1, from the scenicPoints of the JSON under MMKV key "big_data";
     * it is then shown by adapter.
     */
    private var listJdLx: MutableList<MainJdEntity> = mutableListOf()

    // 当前正在播放的项ID
    private var currentPlayId: String? = null

    // 上一个播放的项ID
    private var previousPlayId: String? = null
    /**
     * The last non-null id reported with progress below 100. It is used instead of currentPlayId
     * when that is null, for example after pausePlayback cleared it, so progress still maps to a
     * row.
     */
    private var lastPlayId: String? = null
    var adapterTwo: MusicListAdapter? = null
    var adapter: MusicListAdapter? = null

    /**
     * Passed unchanged to the constructors of both adapters.
     */
    var uri: String = ""

    /**
     * Read from the "typePos" extra, defaulting to 0; the value 1 shows two lists, and any other
     * value hides the second list's views.
     */
    var typePos = 1

    // 首次访问时通过反射 inflate 布局并设置为内容视图
    private val bindingDelegate = MusicListBindingLazy(this)

    /**
     * The cast is needed because the delegate is typed as the ViewBinding supertype; the first
     * access inflates the layout and sets it as the content view.
     */
    private val binding: ActivityMusicListBinding
        get() = bindingDelegate.value as ActivityMusicListBinding

    /**
     * Taken from the App instance, so saved progress and triggerUpdate are shared with anything
     * else that uses the same App view model.
     */
    private val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This blocking dialog stays up until the first list's second completed layout pass (see
        // the layout callback below).
        mCustomDialog = CustomProgress(this, com.galriTor.basepro.R.style.Custom_Progress)
        mCustomDialog?.showNoBack(this, "请稍后")
        // Paired with unregisterCallback in onDestroy, so the registration lasts only as long as
        // this activity.
        ExoPlayerHelper.registerCallback(this)
        // A missing "uri" extra becomes the string "null", not an empty string, because a null
        // value is placed in a string template.
        uri = "${intent.getStringExtra("uri")}"
        typePos = intent.getIntExtra("typePos",0)
        setAppBarView(this@MusicListActivity, binding.musicBack)
        binding.musicBack.setTitleLayoutOnClickListener(object :
            TitleLayout.TitleLayoutOnClickListener {
            override fun setBTExit() {
                finish()
            }

            override fun setBTEnter() {

            }

        })
        // A missing or empty value skips decoding and leaves listJd empty.
        val str = App.singleton?.mmkv?.decodeString("listjd_data", "")
        if (!str.isNullOrEmpty()) {
            val useDataType = object : TypeToken<List<MainJdEntity>>() {}.type
            this.listJd =
                Gson().fromJson(str, useDataType)
        }

        if (typePos == 1){
            val str = App.singleton?.mmkv?.decodeString("big_data")
            this.listJdLx = Gson().fromJson(str, TourJdLxClassEntity::class.java).scenicPoints as
                    ArrayList<MainJdEntity>
        }else{
            binding.vv.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvTitleTwo.visibility = View.GONE
            binding.rvListTwo.visibility = View.GONE
        }
        if (typePos == 1)
            // Removes items that are equal, by MainJdEntity.equals, to an entry of listJdLx, so
            // the second list leaves out what the first list shows.
            listJd.removeAll(listJdLx)
        // 检查当前列表中是否有正在播放的项
        if (ExoPlayerHelper.controller.isPlaying) {
            currentPlayId = ExoPlayerHelper.muId
            if (typePos == 1)
                for (item in listJdLx) {
                    item.boolPlay = item.id == currentPlayId

                }
            for (item in listJd) {
                item.boolPlay = item.id == currentPlayId

            }
        }

        // The custom manager reports layout completion, which is used to dismiss the dialog; the
        // second list uses a plain LinearLayoutManager.
        val layoutManager = CustomLayoutManager(this)
        val layoutManager1 = LinearLayoutManager(context)
        binding.run {
            adapter = MusicListAdapter(this@MusicListActivity, 0, uri)
            rvList.layoutManager = layoutManager
            rvList.adapter = adapter
            // count starts at 0, so the first completed layout only raises it to 1 and the second
            // one dismisses the dialog; later passes change nothing visible.
            layoutManager.setOnLayoutCompleteCallback {
                if (count == 1) {
                    mCustomDialog?.dismiss()
                }
                count++
            }
            if (typePos == 1){
                adapterTwo = MusicListAdapter(this@MusicListActivity, 1, uri)
                rvListTwo.layoutManager = layoutManager1
                rvListTwo.adapter = adapterTwo
            }
        }
        // Runs 100 ms later on the current thread's looper. It copies saved percentages from the
        // view model into timeTwo of the matching items, then hands the lists to the adapters, so
        // rows show stored progress on their first bind.
        Handler().postDelayed({
            val mm = viewModel.loadLastPlayProgress()
            if (mm != null) {
                for ((key, value) in mm) {
                    // 遍历 MutableMap 中的每个键值对的操作
                    LogUtil.e("打印了啊啊 $value == $key")
                    // A key can match an item in either list; a key with no matching item is
                    // ignored.
                    listJdLx.find { item -> item.id == key }?.timeTwo = value
                    listJd.find { item -> item.id == key }?.timeTwo = value
                }
            }
            // With typePos 0 the first list shows listJd; otherwise the first list shows listJdLx
            // and the second shows listJd.
            if (typePos == 0){
                LogUtil.e("打印集合长度 ${listJd.size} == ${listJdLx.size}")
                adapter?.setDatas(listJd as ArrayList<MainJdEntity>)
            }else{
                adapterTwo?.setDatas(listJd as ArrayList<MainJdEntity>)
                adapter?.setDatas(listJdLx as ArrayList<MainJdEntity>)
            }
        }, 100)

    }

    var mCustomDialog: CustomProgress? = null
    /**
     * Counts completed layouts of the first list; only the pass on which it equals 1 acts.
     */
    var count = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Receives progress callbacks; it is unregistered in onDestroy.
        ExoPlayerHelper.registerListener(this)
        // Listeners attach only to adapters that initData already created; with a null adapter the
        // ?. call attaches nothing.
        if (typePos == 1)
            adapterTwo?.setOnClickListener(object :
                MusicListAdapter.ViewOnClickListener {
                override fun onPlayClick(id:String,data: MainJdEntity) {
                    // A different id starts that item: muId is switched, the player is started
                    // with the helper's current muri and audioUrls, the view model is told about
                    // the entity, and the floating dialog and AppUtil fields are refreshed.
                    // Tapping the id that is already current only toggles play and pause.
                    if (ExoPlayerHelper.muId != id) {
                        ExoPlayerHelper.muId = id
                        ExoPlayerHelper.play(ExoPlayerHelper.muri, ExoPlayerHelper.audioUrls)
                        // The second list shows `listJd` items, so the tapped entity is looked up
                        // there.
                        listJd.find { it.id == id }?.apply {
                            viewModel.triggerUpdate(this)
                        }
                        ExoPlayerHelper.play(ExoPlayerHelper.muri, ExoPlayerHelper.audioUrls)
                        // A floating dialog that is already visible only gets
                        // updateIconPlay(false); otherwise it is created through
                        // initFloatingMusicDialog(1).
                        if (floatingMusicDialog?.isShowing() == true) {
                            floatingMusicDialog?.updateIconPlay(false)
                        } else {
                            initFloatingMusicDialog(1)
                        }
                        // An empty image or audio list falls back to an empty string for the
                        // first-element fields.
                        floatingMusicDialog?.updateIcon(data.imageUrls.firstOrNull()?:"")
                        AppUtil.name = data.name
                        AppUtil.introduction = data.introduction
                        AppUtil.imageUrl = data.imageUrls.toMutableList()
                        AppUtil.urlPos = data.audioUrls.firstOrNull()?:""
                        AppUtil.urlPoss = data.audioUrls.toMutableList()
                    } else {
                        togglePlayPause()
                    }
                }

            })
        // Opens MyWebActivity with the tapped entry's name, first image, first tag, introduction,
        // distance and full image list.
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, data: Any?) {
                if (data is MainJdEntity) {
                    val mainJdEntity = data
                    val jdName = mainJdEntity.name
                    val jdImage = mainJdEntity.imageUrls.firstOrNull()?:""
                    val jdHot = mainJdEntity.tags.firstOrNull()?:""
                    val jdSb = mainJdEntity.introduction?:""
                    val jdLocalCs = mainJdEntity.coordinates
                    // The coordinates go through splitStr, which swaps the order of the two stored
                    // numbers.
                    val jdLocal: LatLng =
                        splitStr(jdLocalCs)
                    // Null unless the App holds both a current latitude and a current longitude.
                    val mLatLng =
                        App.singleton?.mCurrentLat?.let {
                            App.singleton?.mCurrentLon?.let { it1 ->
                                LatLng(it,
                                    it1
                                )
                            }
                        }
                    // The distance is truncated by toInt, so 1234.9 becomes 1234 and is passed as
                    // the string "1234".
                    val mJL = DistanceUtil.getDistance(mLatLng, jdLocal).toInt()
                    val mJLStr = mJL.toString()
                    // 创建一个 Intent，用于启动目标 Activity
                    val intent = Intent(context, MyWebActivity::class.java)
                    intent.putExtra("name", jdName) // 将第一个字符串作为额外数据传递给目标 Activity
                    intent.putExtra("topImage", jdImage) // 将第二个字符串作为额外数据传递给目标 Activity
                    intent.putExtra("distanceDesc", mJLStr) // 将第三个字符串作为额外数据传递给目标 Activity
                    intent.putExtra("tag", jdHot) // 将第四个字符串作为额外数据传递给目标 Activity
                    intent.putExtra(
                        "desc",
                        jdSb
                    ) // 将第五个字符串作为额外数据传递给目标 Activity
                    // The imageUrls extra is left out for an entry without images.
                    if (mainJdEntity.imageUrls.isNotEmpty())
                        intent.putStringArrayListExtra("imageUrls",
                            ArrayList(mainJdEntity.imageUrls)
                        )
                    // 启动目标 Activity
                    startActivity(intent)
                }
            }

            override fun onItemLongClick(position: Int, data: Any?) {
            }
        })

        // Puts the same extras as the first list's handler, for entries shown in the second list.
        adapterTwo?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, data: Any?) {
                if (data is MainJdEntity) {
                    val mainJdEntity = data
                    val jdName = mainJdEntity.name
                    val jdImage = mainJdEntity.imageUrls.firstOrNull()?:""
                    val jdHot = mainJdEntity.tags.firstOrNull()?:""
                    val jdSb = mainJdEntity.introduction?:""
                    val jdLocalCs = mainJdEntity.coordinates
                    val jdLocal: LatLng = splitStr(jdLocalCs)
                    val mLatLng = App.singleton?.mCurrentLat?.let {
                        App.singleton?.mCurrentLon?.let { it1 ->
                            LatLng(it,
                                it1
                            )
                        }
                    }
                    val mJL = DistanceUtil.getDistance(mLatLng, jdLocal).toInt()
                    val mJLStr = mJL.toString()
                    // 创建一个 Intent，用于启动目标 Activity
                    val intent = Intent(context, MyWebActivity::class.java)
                    intent.putExtra("name", jdName) // 将第一个字符串作为额外数据传递给目标 Activity
                    intent.putExtra("topImage", jdImage) // 将第二个字符串作为额外数据传递给目标 Activity
                    intent.putExtra("distanceDesc", mJLStr) // 将第三个字符串作为额外数据传递给目标 Activity
                    intent.putExtra("tag", jdHot) // 将第四个字符串作为额外数据传递给目标 Activity
                    intent.putExtra("desc", jdSb) // 将第五个字符串作为额外数据传递给目标 Activity
                    if (mainJdEntity.imageUrls.isNotEmpty())
                        intent.putStringArrayListExtra("imageUrls",
                            ArrayList(mainJdEntity.imageUrls)
                        )
                    // 启动目标 Activity
                    startActivity(intent)
                }
            }

            override fun onItemLongClick(position: Int, data: Any?) {
            }
        })
        // The first list's play handler; it passes the tapped data straight to triggerUpdate
        // instead of looking it up in listJd.
        adapter?.setOnClickListener(object :
            MusicListAdapter.ViewOnClickListener {
            override fun onPlayClick(id:String,data: MainJdEntity) {
                if (ExoPlayerHelper.muId != id) {
                    ExoPlayerHelper.muId = id
                    ExoPlayerHelper.play(ExoPlayerHelper.muri, ExoPlayerHelper.audioUrls)
                    viewModel.triggerUpdate(data)
                    ExoPlayerHelper.play(ExoPlayerHelper.muri, ExoPlayerHelper.audioUrls)
                    if (floatingMusicDialog?.isShowing() == true) {
                        floatingMusicDialog?.updateIconPlay(false)
                    } else {
                        initFloatingMusicDialog(1)
                    }
                    floatingMusicDialog?.updateIcon(data.imageUrls.firstOrNull()?:"")
                    AppUtil.name = data.name
                    AppUtil.introduction = data.introduction
                    AppUtil.imageUrl = data.imageUrls.toMutableList()
                    AppUtil.urlPos = data.audioUrls.firstOrNull()?:""
                    AppUtil.urlPoss = data.audioUrls.toMutableList()
                } else {
                    togglePlayPause()
                }

            }
        })

    }

    /**
     * Parses "a,b" into LatLng(b, a), so "116.4,39.9" gives latitude 39.9 and longitude 116.4, and
     * anything after a second comma is ignored. Null or empty input gives LatLng(0.0, 0.0); text
     * without a comma throws IndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    fun splitStr(str: String?): LatLng {
        if (str.isNullOrEmpty()) {
            return LatLng(0.0, 0.0)
        }
        val splitStrs = str.split(",")
        val splitStr0 = splitStrs[0] // 获取第一个字符串
        val splitStr1 = splitStrs[1] // 获取第二个字符串
        val del0 = splitStr0.toDouble()
        val del1 = splitStr1.toDouble()
        return LatLng(del1, del0)
    }


    /**
     * Decides from the controller's live isPlaying state, not from the rows' boolPlay flags.
     */
    fun togglePlayPause() {
        if (ExoPlayerHelper.controller.isPlaying) {
            ExoPlayerHelper.pause()
        } else {
            ExoPlayerHelper.play()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        LogUtil.e("ttttttttttttttttt $playbackState")
    }

    override fun onMediaItemTransition() {

    }

    /**
     * When playback starts, the row for muId is marked as playing; when it stops, pausePlayback
     * clears currentPlayId and unmarks that row.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            updatePlayState(ExoPlayerHelper.muId)
        } else {
            pausePlayback()
        }

    }

    /**
     * Undoes both registrations made in initData and initView before the base teardown runs.
     */
    override fun onDestroy() {
        ExoPlayerHelper.unregisterListener(this)
        ExoPlayerHelper.unregisterCallback(this)
        super.onDestroy()
    }

    /**
     * Reads a Serializable "callback" extra; the safe cast turns an absent or non-Callback extra
     * into a no-op.
     */
    fun triggerCallback() {
        // 获取回调对象并触发回调
        val callback = intent.getSerializableExtra("callback") as? Callback
        callback?.onCallbackFromB("Data from B")
    }

    interface Callback {
        fun onCallbackFromB(data: String)
    }

    /**
     * 当播放状态变化时调用，更新对应项的状态
     */
    fun updatePlayState(newId: String?) {
        // 1. 保存上一个播放项
        previousPlayId = currentPlayId
        // 2. 更新当前播放项
        currentPlayId = newId

        // 3. 更新普通列表的适配器
        updateAdapter(adapter, previousPlayId, currentPlayId)

        // 4. 更新第二个列表（typePos 为 1 时）
        if (typePos == 1)
            updateAdapter(adapterTwo, previousPlayId, currentPlayId)

    }

    /**
     * 更新单个适配器的状态
     */
    private fun updateAdapter(
        adapter: MusicListAdapter?,
        prevId: String?,
        newId: String?
    ) {
        // A null adapter, such as adapterTwo when typePos is not 1, is skipped.
        if (adapter == null) return

        // 在数据源中查找Item的位置
        var prevPos = -1
        var newPos = -1

        // Scans the whole list; if an id appears more than once, the last index wins.
        adapter.datas?.forEachIndexed { index, entity ->
            if (entity.id == prevId) prevPos = index
            if (entity.id == newId) newPos = index
        }

        // 更新数据源状态
        if (prevPos != -1) adapter.datas!![prevPos].boolPlay = false
        // When prevId equals newId both positions coincide: the flag is first set false and then
        // true, so it ends true.
        if (newPos != -1) adapter.datas!![newPos].boolPlay = true

        // 刷新界面（优化局部刷新）
        if (prevPos == newPos) {
            // 同一个位置：只触发一次更新
            if (newPos != -1) { // 确保有效
                // The payload reaches the payloads list of onBindViewHolder, so the adapter can
                // rebind only the play state.
                adapter.notifyItemChanged(
                    newPos,
                    "UPDATE_PLAY_STATE"
                )
            }
        } else {
            // 不同位置：分别更新
            if (prevPos != -1) {
                adapter.notifyItemChanged(
                    prevPos,
                    "UPDATE_PLAY_STATE"
                )
            }
            if (newPos != -1) {
                adapter.notifyItemChanged(
                    newPos,
                    "UPDATE_PLAY_STATE"
                )
            }
        }
    }

    /**
     * The last percentage from onProgressUpdateNew, from 0 to 100; reaching 100 makes the next
     * tick reset it to 0 instead of saving.
     */
    var cur: Int = 0

    /**
     * 当音乐暂停时调用
     */
    fun pausePlayback() {
        // 暂停播放，更新当前播放项的状态为 false
        val pausedId = currentPlayId
        // Cleared so that the next updatePlayState records null as the previous id, and so that
        // progress falls back to lastPlayId.
        currentPlayId = null

        // 更新所有适配器中该Item的状态
        updateItemState(adapter, pausedId, false)
        if (typePos == 1)
            updateItemState(adapterTwo, pausedId, false)

    }

    /**
     * 更新单个适配器中指定Item的播放状态
     */
    private fun updateItemState(
        adapter: MusicListAdapter?,
        targetId: String?,
        isPlaying: Boolean
    ) {
        if (adapter == null) return

        // indexOfFirst gives the first matching index, or -1 when no entry has targetId.
        val position = adapter.datas?.indexOfFirst { it.id == targetId }

        if (position != -1) {
            val entity = position?.let { adapter.datas?.get(it) }
            entity!!.boolPlay = isPlaying
            adapter.notifyItemChanged(
                position!!,
                "UPDATE_PLAY_STATE"
            )
        }
    }

    /**
     * Left empty; progress is handled in onProgressUpdateNew.
     */
    override fun onProgressUpdate(currentPosition: Long, totalDuration: Long) {
    }

    override fun onProgressUpdateNew(currentPosition: Long, totalDuration: Long) {
        LogUtil.e("updateItemTimetwosssssssssss ${calculatePercentageStepByStep(currentPosition, totalDuration)}")
        // Progress of a track whose muri contains "tip_audio" is neither shown nor saved, and a
        // non-positive duration is ignored.
        val bool = ExoPlayerHelper.muri.contains("tip_audio")

        if (!bool && totalDuration > 0) {
            if (cur < 100) {
                // While playback is paused, ticks neither update rows nor save progress.
                if (!ExoPlayerHelper.controller.isPlaying) return
                LogUtil.e("updateItemTimetwo ${calculatePercentageStepByStep(currentPosition, totalDuration)}")
                // For example, 30000 ms of 120000 ms gives 25, which is written to the row's
                // timeTwo and saved under currentPlayId, or under lastPlayId when currentPlayId is
                // null.
                cur = calculatePercentageStepByStep(currentPosition, totalDuration)
                updateCurrentItemTime(currentPlayId, calculatePercentageStepByStep(currentPosition, totalDuration))
                val idOne = currentPlayId ?: lastPlayId
                viewModel.savePlayProgress(idOne, cur)
                LogUtil.e("updateItemTimedd ==${cur} ${calculatePercentageStepByStep(currentPosition, totalDuration)} == $idOne" )

            }else if (cur == 100){
                LogUtil.e("updateItemTimetwo100 ${calculatePercentageStepByStep(currentPosition, totalDuration)}")
                // cur only reaches 100 through the branch above, so the tick after completion
                // resets it without saving, and saving resumes on the tick after that.
                cur = 0
            }
            LogUtil.e("updateItemTimedd1111 ==${cur} ${calculatePercentageStepByStep(currentPosition, totalDuration)} == " )
        }
        LogUtil.e("updateItemTimedd222 ==${cur} ${calculatePercentageStepByStep(currentPosition, totalDuration)} == $bool" )
    }


    /**
     * Rounds position divided by duration to a whole percent and clamps it to 0..100: 1 of 3 gives
     * 33, 2 of 3 gives 67, and a position past the end gives 100. A non-positive duration gives 0.
     */
    fun calculatePercentageStepByStep(currentPosition: Long, totalDuration: Long): Int {
        if (totalDuration <= 0) return 0 // 处理无效输入

        // 计算百分比并四舍五入到整数
        val percentage = ((currentPosition.toDouble() / totalDuration) * 100).roundToInt()

        // 确保百分比在0-100范围内
        val clampedValue = percentage.coerceIn(0, 100)

        LogUtil.e("calculatePercentageStepByStep ${clampedValue}")
        return clampedValue
    }

    /**
     * 更新当前播放项的进度
     * @param itemId 要更新的项ID
     * @param newTime 新的进度百分比
     */
    private fun updateCurrentItemTime(itemId: String?, newTime: Int) {

        // 更新普通列表
        updateItemTime(adapter, itemId, newTime)

        // 更新第二个列表（typePos 为 1 时）
        if (typePos == 1)
            updateItemTime(adapterTwo, itemId, newTime)

    }

    /**
     * 更新单个适配器中指定Item的时间进度
     */
    private fun updateItemTime(
        adapter: MusicListAdapter?,
        targetId: String?,
        newTime: Int
    ) {
        if (adapter == null ) return

        // Only progress under 100 updates lastPlayId, so an item that has finished does not
        // replace it.
        if (newTime < 100 && targetId != null) {
            lastPlayId = targetId
        }
        // A null targetId, when nothing is marked as playing, falls back to lastPlayId so the row
        // still updates.
        val id = targetId ?: lastPlayId

        // If datas is null, position is null, and the check below skips it just as it skips -1.
        LogUtil.e("updateItemTimeone $newTime == $id == ${adapter.datas?.size}")
        // 在数据源中查找目标位置
        val position = adapter.datas?.indexOfFirst { it.id == id }

        // 如果找到有效位置，更新数据并刷新界面
        if (position != null && position != -1) {
            // 更新数据源中的进度时间

            adapter.datas?.get(position)?.timeTwo = newTime

            // 局部刷新，只更新当前项的时间显示
            adapter.notifyItemChanged(
                position,
                "UPDATE_TIME"
            )
        }
    }

}
