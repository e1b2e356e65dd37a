/*
 * Shows a paged list of messages with pull-to-refresh and load-more, fetching ten items per page
 * through MsgModel and opening a tapped item's link in MyWebActivity. The page counter is shared
 * state: refresh sets it back to 1 and replaces the adapter's list, while load-more increments it
 * and appends. Every request goes through requestSelectTripRecordList, whose isLoadMore flag
 * decides both how results are merged and whether a failure rolls the page back.
 */
package com.lm.znwl.view.activity

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.databinding.ActivityMyMsgBinding
import com.lm.znwl.entity.MyMsgEntity
import com.lm.znwl.view.adapter.MyMsgAdapter
import com.lm.znwl.viewmodel.MsgModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.whr.baseui.adapter.BaseRecyclerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyMsgActivity : BaseVBActivity() {
    private val binding by createBinding<ActivityMyMsgBinding>()

    private val viewModel by lazy {
        (applicationContext as App).appViewModel
    }

    private val msgModel by viewModel<MsgModel>()
    var adapter: MyMsgAdapter? = null
    /**
     * One-based page number sent as pageNum. It is changed before the request starts, so a failed
     * load-more must undo its own increment.
     */
    var page = 1
    /**
     * Limits the start and finish loading callbacks to the first request only. Later refreshes and
     * load-mores show no loading indicator.
     */
    var isFirst = true
    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this, binding.llTitleSec)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
            // The header is closed right after the request is launched, not when the response
            // arrives.
            it.finishRefresh()
            it.resetNoMoreData()//保证每次下拉后重新加载
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // For example, with pages 1 and 2 shown, page becomes 3 and pageNum=3 is requested. On
            // an error it drops back to 2, so the next scroll asks for page 3 again.
            page++
            loadMoreData()
        }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableOverScrollDrag(true)

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.apply {
            adapter = MyMsgAdapter(this@MyMsgActivity).apply {
                msgList.layoutManager = LinearLayoutManager(this@MyMsgActivity.context)
                msgList.adapter = this
            }
            // The initial load runs in replace mode with page still at 1.
            requestSelectTripRecordList(false)
            adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
                override fun onItemClick(position: Int, data: Any?) {
                    // The cast assumes the adapter only holds MyMsgEntity items.
                    val linkUrl = (data as MyMsgEntity).linkUrl
                    MyWebActivity.jumpToH5(
                        this@MyMsgActivity,
                        linkUrl,
                        3,
                        getString(com.lm.znwl.R.string.pw_info)
                    )
                }

                override fun onItemLongClick(position: Int, data: Any?) {

                }

            })
        }
    }

    private fun refreshData() {
        page = 1
        requestSelectTripRecordList(false)
    }

    private fun loadMoreData() {
        requestSelectTripRecordList(true)
        // The footer is ended as soon as the request is launched, without waiting for the result.
        binding.refreshLayout.finishLoadMore()
    }

    private fun requestSelectTripRecordList(isLoadMore: Boolean) {
        val map = linkedMapOf<String, String>()
        map["pageNum"] = page.toString()
        map["pageSize"] = 10.toString()
        map["status"] = "1"
        launchCollect({
            // The boolean passed in marks the start (true) or end (false) of the request. Clearing
            // isFirst on the end stops later requests from touching the loading state.
            if (isFirst) {
                if (it) {
                    startRequest()
                } else {
                    finishRequest()
                    isFirst = false
                }
            }
        }, reqBlock = {
            msgModel.requestUpdateUserInfo(map)!!
        }, listener = {
            setOnNetErr {
                // Errors are only logged, with no message shown to the user. A failed load-more
                // still rolls the page back.
                val errMsg = ExceptionHandler.handleException(it!!)
                LogUtil.e("MyMsgActivity" + errMsg.errMsg)
                if (isLoadMore) page--
            }
            setOnComp {}
            setOnSucess { code, message, data: List<MyMsgEntity>? ->
                (data ?: ArrayList<MyMsgEntity>()).let {
                    // An empty page shows a toast; on refresh it also empties the list, on
                    // load-more the current list is left untouched.
                    if (it.isNotEmpty()) {
                        // Load-more appends to the current list. A refresh clears the old items
                        // and installs the new page as the whole list.
                        if (isLoadMore) {
                            adapter?.addDatas(it as ArrayList<MyMsgEntity>)
                        } else {
                            adapter?.datas?.clear()
                            adapter?.datas = it as ArrayList<MyMsgEntity>
                        }
                    } else {
                        if (!isLoadMore) {
                            adapter?.datas = ArrayList<MyMsgEntity>()
                        }
                        Toast.makeText(this@MyMsgActivity, "没有更多数据了", Toast.LENGTH_SHORT).show()

                    }

                }

            }


            setOnNetFail { code, message ->
                if (isLoadMore) page--
            }

        })
    }


}
