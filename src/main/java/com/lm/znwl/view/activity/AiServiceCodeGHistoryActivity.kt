/*
 * Loads the current user's orders by the user id stored in SPUtil and lists them in a
 * RecyclerView. Tapping an item's "gz" action fetches a tip title and content from the server and
 * shows them in a cancellable dialog. Control runs from initView to requestOrderList, whose
 * success handler stores the orders and builds the list only when some came back. The back button
 * finishes through returnResult with RESULT_OK.
 */
package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.widget.dialog.AiServiceTipDialog
import com.lm.znwl.databinding.ActivityTourCodeHisBinding
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.Order
import com.lm.znwl.view.adapter.AiServiceAdapter
import com.lm.znwl.viewmodel.AiServiceModel
import com.lm.znwl.viewmodel.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiServiceCodeGHistoryActivity :BaseVBActivity(){
    /**
     * The first access to binding inflates the layout and calls setContentView, so views exist
     * only after that access.
     */
    private val binding: ActivityTourCodeHisBinding by lazy {
        ActivityTourCodeHisBinding.inflate(layoutInflater).apply {
            setStatusBar()
            setContentView(root)
        }
    }
    private val aiServiceModel: AiServiceModel by viewModel()
    private val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }

    lateinit var dialogAi : AiServiceTipDialog
    /**
     * Replaced as a whole by each successful order response; refreshData reads it.
     */
    var mList : MutableList<Order> = mutableListOf()
    private var adapter: AiServiceAdapter? = null


    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarStyle(true)
        setOnClickListeners()
        requestOrderList()


    }

    fun setOnClickListeners(){
        binding.imgBack.setOnClickListener {
            returnResult()
        }
    }


    private fun returnResult(){
        val intent = Intent()
        intent.putExtra("unLock", "name")
        setResult(RESULT_OK, intent)
        finish()
    }

    private  fun requestOrderList(){
        val entity = ActVipInfoEntity().apply {
            // If no id is stored, "" is sent; the stored value must be a String or the cast
            // throws.
            userId = SPUtil.get("UserId","") as String
        }
        launchCollect({
            // The argument is true when the request starts and false when it ends, which toggles
            // the loading indicator.
            if (it) {
                showLoading()
            } else {
                disLoading()
            }
        }, {
            aiServiceModel.requestInEffectUserVipServByUserIds(entity)
        },{
            setOnNetErr {
                ExceptionHandler.handleException(it!!)
            }
            setOnComp {

            }
            setOnSucess { _, _, datas ->
                var data = (datas as MutableList<Order>)
                mList = data
                // An empty result never builds the adapter, so the list stays blank.
                if (mList.isNotEmpty()){
                    refreshData()
                }
            }
            setOnNetFail { _, _ ->
            }
        })
    }


    fun refreshData(){
        binding.apply {
            // Each call creates a new adapter and layout manager. The cast of mList to ArrayList
            // needs the response list to be an ArrayList, or it throws ClassCastException.
            adapter = AiServiceAdapter(this@AiServiceCodeGHistoryActivity)
            perRlvList.layoutManager = LinearLayoutManager(context)
            perRlvList.adapter = adapter
            adapter?.setDatas(mList as ArrayList<Order>)
            adapter?.setOnClickListener(object :AiServiceAdapter.onClickListener{
                override fun onGzClick(data: Order) {
                    // Only this callback acts; it requests tip type "2", which leads to a type-2
                    // dialog.
                    requestTipDialog("2")
                }

                override fun onActivateClick(data: Order, pos: Int) {
                }
            })

        }
    }

    /**
     * Sends the map {"type": type}; on success only "1" and "2" show a dialog, and a null response
     * shows nothing.
     */
    private fun requestTipDialog(type : String, datas: Order = Order(), pos : Int =0) {
        val map: MutableMap<String, String> = mutableMapOf(
            "type" to type
        )
        launchCollect({
            if (it) {
                startRequest()
            } else {
                finishRequest()
            }
        }, {
            aiServiceModel.requestTipDialog(map)
        }, {
            setOnNetErr {
                ExceptionHandler.handleException(it!!)
            }
            setOnComp {

            }
            setOnSucess { _, _, data ->
                if (type == "1"){
                    data?.apply { showDialog(1,title,content) }
                } else if (type=="2"){
                    data?.apply {showDialog(2,title,content)}
                }
            }
            setOnNetFail { _, _ ->
            }
        })
    }

    fun showDialog(type :Int ,title:String ,msg : String){
        // Each call overwrites dialogAi, so the cancel button dismisses whichever dialog dialogAi
        // holds when it is clicked.
        dialogAi = AiServiceTipDialog(this, R.style.MyDialog,type,title,msg)
        dialogAi.setOnBtnClickListener(object : AiServiceTipDialog.OnBtnClickListener{
            override fun onCancelClick() {
                dialogAi.dismiss()
            }
        })
        dialogAi.setCanceledOnTouchOutside(true)
        dialogAi.setCancelable(true)
        dialogAi.show()
    }
}
