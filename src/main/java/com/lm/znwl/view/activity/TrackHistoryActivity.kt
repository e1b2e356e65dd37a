/*
 * Shows the user's trip records as a paged list with pull-to-refresh and load-more, plus a batch
 * mode for deleting several records at once. Every list load goes through
 * requestSelectTripRecordList, which sends page number and a fixed page size of 10 and then
 * replaces or appends adapter data depending on isMore. The page field is shared by the refresh
 * and load-more listeners and the request callbacks, which step it back when a load-more fails.
 * Deletion collects items flagged isDelete, asks for confirmation, sends their ids, and on success
 * removes the flagged items locally.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.widget.CustomDialog
import com.lm.znwl.commons.widget.dpToPx
import com.lm.znwl.databinding.ActivityTrackHistoryBinding
import com.lm.znwl.entity.IdsEntity
import com.lm.znwl.entity.TripHistoryEntity
import com.lm.znwl.view.adapter.TrackHistoryAdapter
import com.lm.znwl.viewmodel.SharedViewModel
import com.lm.znwl.viewmodel.TrackHistoryModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.whr.baseui.adapter.BaseRecyclerAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrackHistoryActivity : BaseVBActivity() {
    // 首次访问时加载布局并设为内容视图
    private val binding: ActivityTrackHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTrackHistoryBinding.inflate(layoutInflater).also {
            setStatusBar()
            setContentView(it.root)
        }
    }
    /**
     * Assigned only in dialogInit, which every path in this class runs before reading it.
     */
    lateinit var dialogExit: CustomDialog
    /**
     * Created in initView; every use goes through a safe call, so any call before initView does
     * nothing.
     */
    var adapter: TrackHistoryAdapter? = null
    private val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }
    private val trackHistoryModel by viewModel<TrackHistoryModel>()
    var isBatchManage = false//是否批量删除
    var isAllSelected = false // 全选状态标志
    /**
     * One-based page number sent as pageNum: reset to 1 on refresh, raised before each load-more,
     * lowered again when that load-more errors or fails.
     */
    private var page = 1

    /**
     * Registered when the activity is constructed. A RESULT_OK reply carrying a "deletedTrackId"
     * of, say, 42 removes the row with id 42; a missing intent or the -1 default leaves the list
     * alone.
     */
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val deletedId = result.data?.getLongExtra("deletedTrackId", -1L)
            if (deletedId != null && deletedId != -1L) {
                // 从列表中删除项并刷新
                adapter?.datas?.removeIf { it.id == deletedId }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(
            this@TrackHistoryActivity, binding.llTitleSec
        )
        // finishRefresh runs right after the request is launched, not when it answers, and
        // resetNoMoreData clears any no-more-data state on the footer.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshData()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        }
        // 设置上拉加载监听
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            page++
            loadMoreData()
        }
        // 设置刷新和加载更多
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setEnableAutoLoadMore(true) // 自动加载
        binding.refreshLayout.setEnableOverScrollDrag(true) // 允许越界拖动
    }

    private fun refreshData() {
        page = 1
        requestSelectTripRecordList(false)
    }

    private fun loadMoreData() {
        requestSelectTripRecordList(true)
        // Like refresh, the footer is closed as soon as the request starts rather than after the
        // response.
        binding.refreshLayout.finishLoadMore()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener {
            finish()
        }
        // apply returns the RecyclerView, so the trailing assignment hands it the adapter just
        // stored in the activity property inside the block.
        binding.rvListTrack.apply {
            this@TrackHistoryActivity.adapter = TrackHistoryAdapter(this@TrackHistoryActivity)
            layoutManager = LinearLayoutManager(context)
        }.adapter = adapter
        // Initial load of page 1 as a replace, not an append.
        requestSelectTripRecordList(false)
        // item点击事件
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int, data: Any?) {
                if (isBatchManage) return // 批量管理模式下不处理点击
                // Assumes every adapter item is a TripHistoryEntity; anything else would throw
                // here.
                val mData = data as TripHistoryEntity
                openDetail(mData.id)
            }

            override fun onItemLongClick(position: Int, data: Any?) {
            }
        })
        // 全选状态回调
        adapter?.setOnClickListener(object : TrackHistoryAdapter.onClickListener {
            // Only the select-all icon follows the adapter's report; item flags are left as the
            // adapter set them.
            override fun onActivateClick(bool: Boolean) {
                isAllSelected = bool
                if (isAllSelected) {
                    binding.ivSelect.setBackgroundResource(R.mipmap.ic_pl_selected)
                } else {
                    binding.ivSelect.setBackgroundResource(R.mipmap.ic_pl_select)
                }
            }
        })
        // 批量管理点击事件
        binding.tvBatchManage.apply {
            setOnClickListener {
                // Toggling writes the mode into isSelect on every item; while in batch mode
                // refresh and load-more are disabled so the list cannot change under the
                // selection, and 70 dp of bottom margin is reserved while llBottom is shown.
                isBatchManage = !isBatchManage
                adapter?.datas?.forEach {
                    it.isSelect = isBatchManage
                }
                adapter?.notifyDataSetChanged()
                if (isBatchManage) {
                    binding.refreshLayout.setEnableRefresh(false)
                    binding.refreshLayout.setEnableLoadMore(false)
                    binding.tvBatchManage.text = getString(R.string.button_qx)
                    binding.tvBatchManage.setTextColor(getColor(R.color.jq_05A35A))
                    binding.llBottom.visibility = View.VISIBLE
                    setBottomMargin(binding.rvListTrack, 70.dpToPx())
                } else {
                    binding.refreshLayout.setEnableRefresh(true)
                    binding.refreshLayout.setEnableLoadMore(true)
                    binding.tvBatchManage.text = getString(R.string.ai_batch_manage)
                    binding.llBottom.visibility = View.GONE
                    binding.tvBatchManage.setTextColor(getColor(R.color.text_999999_black))
                    setBottomMargin(binding.rvListTrack, 0)
                }
            }
        }
        // 全选点击
        binding.tvSelectAll.setOnClickListener {
            selectAllItems()
        }
        binding.ivSelect.setOnClickListener {
            selectAllItems()
        }
        binding.ivSelect.setOnClickListener {
            selectAllItems()
        }
        // 删除点击
        binding.tvDelete.setOnClickListener {
            // Deletion collects items by isDelete, not isSelect, and waits for the confirm dialog.
            // An empty selection only shows a toast.
            val selectedList = adapter?.datas?.filter { it.isDelete }?.map { it.id }.orEmpty()
            if (selectedList.isNotEmpty()) {
                dialogInit(selectedList)
            } else {
                Toast.makeText(this, "请选择要删除的记录", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Flips the select-all state and copies it into isDelete on every item, the flag the delete
     * button later reads.
     */
    fun selectAllItems() {
        isAllSelected = !isAllSelected
        if (isAllSelected) {
            binding.ivSelect.setBackgroundResource(R.mipmap.ic_pl_selected)
        } else {
            binding.ivSelect.setBackgroundResource(R.mipmap.ic_pl_select)
        }
        adapter?.datas?.forEach { it.isDelete = isAllSelected }
        adapter?.notifyDataSetChanged()
    }

    fun setBottomMargin(view: View, margin: Int) {
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams;
        // reassigning them makes the change take effect.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = margin
        view.layoutParams = layoutParams
    }

    private fun requestSelectTripRecordList(isMore: Boolean) {
        val entity = mutableMapOf<String, String>()
        // A missing stored user id is sent as an empty string.
        entity["userId"] = SPUtil.get("UserId", "")
        entity["scenicAreaId"] = FinalUtil.scenicAreaID
        entity["pageNum"] = page.toString()
        entity["pageSize"] = "10"
        launchCollect({
            // 请求之前的操作
        }, {
            trackHistoryModel.requestSelectTripRecordList(entity)
        }, {
            setOnNetErr {
                // Assumes the error is non-null; a null would throw here.
                val data = ExceptionHandler.handleException(it!!)
                LogUtil.e("tip点首页的tip点${data.errMsg}")
                // Rolling back lets the next load-more request the same page again.
                if (isMore) page--
            }
            setOnComp {
                // 请求之后的操作
            }
            setOnSucess { code, msg, data ->
                if (data.isNullOrEmpty()) {
                    if (!isMore) adapter?.datas = ArrayList()
                    Toast.makeText(this@TrackHistoryActivity, "没有更多数据了", Toast.LENGTH_SHORT).show()
                } else {
                    if (isMore) {
                        adapter?.addDatas(data as ArrayList<TripHistoryEntity>)
                    } else {
                        // Refresh clears the old rows before setting the new page so results are
                        // not appended to stale data.
                        adapter?.datas?.clear()
                        adapter?.setDatas(data as ArrayList<TripHistoryEntity>)
                    }
                }
            }
            // A failed response rolls back a load-more page just as a network error does.
            setOnNetFail { code, msg ->
                if (isMore) page--

            }
        })
    }

    private fun openDetail(trackId: Long) {
        val intent = Intent(this, TrackDetActivity::class.java).apply {
            // The id is passed as a String, while the detail screen's reply is read back as a
            // Long.
            putExtra("trackId", trackId.toString())
        }
        detailLauncher.launch(intent)
    }

    fun dialogInit(deletedIds: List<Long>) {
        // A new dialog is built on every call, replacing the previous reference.
        dialogExit = CustomDialog(
            this@TrackHistoryActivity, R.style.MyDialog, R.layout.exit_dialog, "删除后将无法找回", 4
        )
        dialogExit.setCancelable(true)
        dialogExit.onBtnClickListener = (object :
            CustomDialog.OnBtnClickListener {
            override fun onOkClick() {
                // The dialog closes immediately after sending; success or failure is reported
                // later by the request callbacks.
                requestDeleteBatchTripRecordByIds(deletedIds)
                dialogExit.dismiss()
            }

            override fun onCancelClick() {
                dialogExit.dismiss()
            }
        })
        dialogExit.show()
    }

    private fun requestDeleteBatchTripRecordByIds(deletedIds: List<Long>) {
        val entity = IdsEntity().apply {
            // If the entity's ids list is null, addAll is skipped and no ids are added.
            ids?.addAll(deletedIds)
        }
        launchCollect({
            // 请求之前的操作
        }, {
            trackHistoryModel.requestDeleteBatchTripRecordByIds(entity)
        }, {
            setOnNetErr {
                val data = ExceptionHandler.handleException(it!!)
                LogUtil.e("删除轨迹哦：${data.errMsg}")
            }
            setOnComp {
                // 请求之后的操作
            }
            setOnSucess { code, msg, data ->
                if (data == true) {
                    Toast.makeText(
                        this@TrackHistoryActivity,
                        getString(R.string.ai_delete_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Removal re-reads isDelete at response time instead of using the sent ids, so
                    // rows flagged after sending are also removed.
                    adapter?.datas?.removeIf { it.isDelete }
                    adapter?.notifyDataSetChanged()
                }
            }
            setOnNetFail { code, msg ->

            }
        })
    }

}
