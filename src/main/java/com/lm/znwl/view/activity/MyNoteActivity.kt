/*
 * Shows a scrolling list of note rows inside a pull-to-refresh layout, filled with blank
 * VipServiceTjEntity objects rather than loaded records. initView creates the MyNoteAdapter,
 * attaches it to the RecyclerView and seeds three rows. initData wires pull-to-refresh, which
 * replaces the rows with three, and load-more, which appends ten. A page counter goes back to 1 on
 * refresh and rises by one after each load-more. A separate observer collects EventChannel events
 * and toasts each one while the screen is started.
 */
package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.databinding.ActivityNoteSetBinding
import com.lm.znwl.entity.VipServiceTjEntity
import com.lm.znwl.view.adapter.MyNoteAdapter
import com.lm.znwl.viewmodel.MyNoteModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.EventChannel

class MyNoteActivity : BaseVBActivity() {
    /**
     * The first access inflates the layout and sets it as the content view, so whichever lifecycle
     * hook touches binding first installs the screen.
     */
    private val binding by lazy {
        ActivityNoteSetBinding.inflate(layoutInflater).apply {
            setStatusBar()
            setContentView(root)
        }
    }

    private val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }
    private val modelMyNote: MyNoteModel by viewModel()
    var adapter: MyNoteAdapter?=null

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this, binding.llTitleSec)

        // The refresh finishes at once because refreshData fills the list synchronously;
        // resetNoMoreData lets load-more fire again after a refresh.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshData()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        }
        // page is incremented after loadMoreData returns, so the first load-more leaves it at 2
        // and the next at 3 until a refresh sets it back to 1.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadMoreData()
//            加载更多功能  ,每次加载后page++
            page++
        }

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))

        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        // With auto load-more on, reaching the list end triggers the load-more listener without a
        // pull.
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableOverScrollDrag(true)

        binding.tvTrackHistory.setOnClickListener {
            startActivity(Intent(this, TrackHistoryActivity::class.java))
        }
    }

    private var page=1
    private fun refreshData() {
        // Clearing empties the old list object before a new three-item list replaces it; if
        // initView has not run, adapter is null and every call here is skipped.
        adapter?.datas?.clear()
        var list=ArrayList<VipServiceTjEntity>()
        for(a in 0 until 3){
            list.add(VipServiceTjEntity())
        }
        adapter?.datas=list
        adapter?.notifyDataSetChanged()
        page = 1
    }
    private fun loadMoreData() {
        var list=ArrayList<VipServiceTjEntity>()
        for(a in 0 until 10){
            list.add(VipServiceTjEntity())
        }
        adapter?.datas?.addAll(list)
        adapter?.notifyDataSetChanged()

        // Without finishLoadMore the footer would stay in its loading state.
        binding.refreshLayout.finishLoadMore()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener {
            finish()
        }

        var recyclerView=binding.rvList
        adapter= MyNoteAdapter(this)
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter=adapter
        var list=ArrayList<VipServiceTjEntity>()
        for(a in 0 until 3){
            list.add(VipServiceTjEntity())
        }
        adapter?.datas=list
        // A row's activate action reports its id in a short toast.
        adapter?.setOnClickListener(object:MyNoteAdapter.onClickListener{
            override fun onActivateClick(id: String) {
                Toast.makeText(this@MyNoteActivity, "点击了$id", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun observeAppEvents(){
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below, so toasts only appear while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                LogUtil.e("444444444444444444444")

                EventChannel.events.collect{
                    LogUtil.e("444444444444444444444rrr$it")
                    Toast.makeText(this@MyNoteActivity,"记录已删除: $it",Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
