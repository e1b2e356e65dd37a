/*
 * Shows a list of selectable voices loaded through MyInfoModel and lets the user pick one or play
 * a sample of it. When the list loads, the voice whose voiceParam matches the stored "TimbreType"
 * preference is marked as selected. Picking a row saves that voiceParam to the preference. The
 * shared name field is updated both on load and on each pick. Leaving through the back button or
 * back key clears playback and returns the latest name in the "name" extra.
 */
package com.lm.znwl.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.databinding.ActivityTimbreSetBinding
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.view.adapter.TimbreListAdapter
import com.lm.znwl.viewmodel.MyInfoModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimbreActivity : BaseVBActivity() {

    var adapter:TimbreListAdapter?=null
    /**
     * The first read of binding inflates the layout and calls setContentView, so no view can be
     * used before it.
     */
    private val binding:ActivityTimbreSetBinding by lazy(LazyThreadSafetyMode.NONE) {
        val mBinding = ActivityTimbreSetBinding.inflate(layoutInflater)
        setStatusBar()
        setContentView(mBinding.root)
        mBinding
    }

    private val modelMyInfo by viewModel<MyInfoModel>()
    /**
     * Stays empty if no loaded voice matches the preference and none is picked, and is then
     * returned as-is.
     */
    var name = ""
    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this, binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener {
            returnResult(name)
        }

        binding.rvList.also {
            adapter = TimbreListAdapter(this)
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        requestSelectTtsVoice()
        adapter?.setOnClickListener(
            object :TimbreListAdapter.ViewOnClickListener{
                override fun onPlayClick(id: String) {
                    // Keeps a single selection: picking B from [A, B, C] sets B to 1 and A and C
                    // to 0, and stores B's voiceParam and voiceName.
                    adapter?.datas?.forEach {
                        if(id==it.id){
                            name = it.voiceName
                            SPUtil.put("TimbreType",it.voiceParam)
                            it.isDefault = 1
                        }else{
                            it.isDefault = 0
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
                override fun onPlayStClick(id: String) {
                    // Only plays the sample; it changes neither the selection nor the preference.
                    ExoPlayerHelper.playTest(id)
                }
            }
        )
    }


    private fun returnResult(name: String?) {
        val intent = Intent()
        intent.putExtra("name", name)
        // 停止播放音乐
        ExoPlayerHelper.controller.clearMediaItems() // 立刻清空播放列表并停止播放
        // RESULT_OK is sent on every exit, even when name is still empty.
        setResult(RESULT_OK, intent)
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun requestSelectTtsVoice(){
        val map = mutableMapOf<String,String>()
        // Sends a fixed provider and model name as request parameters.
        map["modelProvider"] = "阿里百炼"
        map["modelName"] = "cosyvoice-v2"
        launchCollect(
            isShowLoading = { state ->
                if (state) showLoading() else disLoading()
            },
            reqBlock = {
                modelMyInfo.requestSelectTtsVoice(map)
            },
            listener = {
                onNetErr = {
                    ExceptionHandler.handleException(it!!)
                }
                onComp = {
                }
                onSucess = { code, msg, bean ->
                    val arrayList = ArrayList<VoiceEntity>()
                    bean?.forEach {
                        // Every item matching the stored preference is flagged, but if several
                        // match, name keeps the last one.
                        if (it.voiceParam == SPUtil.get("TimbreType",""))
                        {
                            it.isDefault = 1
                            name = it.voiceName
                        }
                        else
                        {
                            it.isDefault = 0
                        }
                        arrayList.add(it)
                    }
                    adapter?.setDatas(arrayList)
                }
                onNetFail = { code, errMsg ->
                    disLoading()
                }
            }
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult(name)
            // Returns false without calling super, after returnResult has already finished the
            // activity.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
