/*
 * Shows a traveller's real-name record together with either their purchased service orders or a
 * recommended service list, and lets the user add, edit or delete that record and activate orders.
 * initView starts three background loads: credential types into listId, recommendations into
 * mListTj, and the stored user info. The user info result decides whether orders are then queried
 * by name, credential type and number. Saving or deleting through AddCusDialog calls
 * requestUpdateUser, whose success copies the values into the on-screen fields and the app-wide
 * SharedViewModel, then reloads orders or resets the screen. Activating an order first shows a tip
 * dialog whose text comes from the server, then sends the activation.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.util.DebounceClickUtil
import com.lm.znwl.commons.widget.dialog.AddCusDialog
import com.lm.znwl.commons.widget.dialog.AiServiceJhTipDialog
import com.lm.znwl.commons.widget.dialog.AiServiceTipDialog
import com.lm.znwl.commons.widget.weixin.WeChatMiniProgramUtil
import com.lm.znwl.databinding.ActivityTourPersionBinding
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.CustomerInfoEntity
import com.lm.znwl.entity.IdCardEntity
import com.lm.znwl.entity.Order
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.entity.VipServiceTjEntity
import com.lm.znwl.view.adapter.AiServiceAdapter
import com.lm.znwl.view.adapter.AiServiceTjAdapter
import com.lm.znwl.viewmodel.AiServiceModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.whr.baseui.adapter.BaseRecyclerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 纯 AI 服务
 */
class AiServiceActivity : BaseVBActivity() {
    internal val binding: ActivityTourPersionBinding by createBinding()
    private val aiServiceModel: AiServiceModel by viewModel()
    /**
     * Taken from the App instance rather than created per screen, so realName, credentialType and
     * credentialNum written here are the same values any other holder of appViewModel reads.
     */
    val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }
    /**
     * Replaced with a new dialog on every showDialog call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogAi: AiServiceTipDialog
    lateinit var dialogAiPhone : AiServiceJhTipDialog
    internal var adapter: AiServiceAdapter? = null
    private var adapterTj: AiServiceTjAdapter? = null
    var dialog: AddCusDialog? = null
    /**
     * Set only by the edit button handler; initShowDialog(1) reads it, so that mode must only run
     * after the handler has assigned it.
     */
    lateinit var cus: CustomerInfoEntity
    /**
     * Replaced by reference each time orders load; requestActiveUserVipServ indexes into it by the
     * adapter position, so it must still match what the adapter shows.
     */
    internal var mList : MutableList<Order> = ArrayList()
    internal var mListTj : MutableList<VipServiceTjEntity> = ArrayList()
    private var type : Int = 0
    /**
     * Holds the credential type code, not its display name. It is set from user info or a save,
     * and cleared on delete.
     */
    var cusType  = ""
    /**
     * Handed by reference to every AddCusDialog, so refilling it in place reaches a dialog that is
     * already open.
     */
    var listId  : MutableList<IdCardEntity> = ArrayList()

    override fun initData(savedInstanceState: Bundle?) {
        // Only the title bar is set up here; all requests start from initView.
        setAppBarView(binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarStyle(false)
        // Started first so credential names can be resolved when the edit button builds its
        // customer.
        requestCredentialType()
        binding.imgBack.setOnClickListener {
            returnResult()
        }
        binding.perAddCus.setOnClickListener {
            if (!DebounceClickUtil.checkCanClick(1000L)) return@setOnClickListener
            // The reload is asynchronous. The dialog opened next receives listId, which is filled
            // in place when the reload returns.
            if (listId.size < 1) {
                requestCredentialType()
            }
            initShowDialog(0)
        }
        binding.perAddEdit.setOnClickListener {
            if (!DebounceClickUtil.checkCanClick(1000L)) return@setOnClickListener
            // A fresh customer is built from what is currently displayed, so the edit dialog
            // starts from the saved record rather than from any earlier dialog input.
            cus = CustomerInfoEntity()
            cus.dtType = this@AiServiceActivity.cusType
            // Turns the stored code into its display name; for example, with cusType "A" and a
            // listId entry whose code is "A" and name is "Passport", dtTypeCode becomes
            // "Passport". If no entry matches, including when listId has not loaded yet, it
            // becomes "".
            cus.dtTypeCode = this@AiServiceActivity.listId.find { it.code == cus.dtType  }?.name ?: ""
            cus.dtCode = binding.perAddNo.text.toString().trim()
            cus.name = binding.perAddName.text.toString().trim()
            initShowDialog(1)
        }
        binding.perTip.setOnClickListener {
            if (!DebounceClickUtil.checkCanClick(1000L)) return@setOnClickListener
            LogUtil.e("我是1s点击呢")
            // Type "1" makes requestTipDialog open the plain info dialog in mode 1.
            requestTipDialog("1")
        }
        requestTj()
        val map = mutableMapOf<String, String>()
        // The key is the stored UserId, or an empty string when nothing is stored.
        map["userId"] = SPUtil.get("UserId", "")
        requestGetUserInfo(map)
    }

    /**
     * 弹窗
     */
    fun showDialogPhone(title : String ,content: String, data : Order, pos : Int) {
        // The 0 is passed as the dialog's type. The order and position are kept in this closure
        // for the OK button.
        dialogAiPhone = AiServiceJhTipDialog(this, R.style.MyDialog, content, 0,title )
        dialogAiPhone.setOnBtnClickListener(object : AiServiceJhTipDialog.OnBtnClickListener {
            override fun onCancelClick() {
                dialogAiPhone.dismiss()
            }

            override fun onOkClick() {
                if (!DebounceClickUtil.checkCanClick(1000L)) return
                // The dialog closes right away, without waiting for the activation result.
                requestActiveUserVipServ(data, pos) //激活服务
                dialogAiPhone.dismiss()
            }
        })
        dialogAiPhone.setCanceledOnTouchOutside(true)
        dialogAiPhone.setCancelable(true)
        dialogAiPhone.show()
    }


    fun showDialog(type:Int,title:String,msg: String) {
        // The type is 1 or 2, as chosen in requestTipDialog. This dialog has only a cancel action.
        dialogAi = AiServiceTipDialog(this,R.style.MyDialog, type,
            title,msg)
        dialogAi.setOnBtnClickListener(object: AiServiceTipDialog.OnBtnClickListener{
            override fun onCancelClick() {
                dialogAi.dismiss()
            }
        } )
        dialogAi.setCanceledOnTouchOutside(true)
        dialogAi.setCancelable(true)
        dialogAi.show()

    }


    private fun initShowDialog(dialogType: Int) {
        // Mode 0 opens a blank customer for adding, and any other mode reuses cus for editing.
        // Both carry the same listId reference.
        var cusFirst: CustomerInfoEntity? = null
        if (dialogType == 0) {
            cusFirst = CustomerInfoEntity()
            cusFirst.listId = listId
        } else {
            cus.listId = listId
        }
        dialog = AddCusDialog(
            this,
            R.style.BottomDialogAnimationAn,
            if (dialogType == 0)
                cusFirst!!
            else cus
        )
        dialog?.setOnBtnClickListener(object : AddCusDialog.OnBtnClickListener {
            override fun onSaveClick(cusInfo: CustomerInfoEntity) {
                if (!DebounceClickUtil.checkCanClick(1000L)) return
                // cusType is updated before the request runs, so it keeps the new type even if the
                // update fails.
                cusType = cusInfo.dtType
                requestUpdateUser(cusInfo.name,cusInfo.dtType,cusInfo.dtCode)

            }

            // The delete request sends empty name, type and number with addType 1. On success the
            // dialog closes and the shown name, number and shared values are cleared.
            override fun onDelClick(cusInfos: CustomerInfoEntity) {
                dialog?.clearCustomerInfo()
                requestUpdateUser("","","",1)
            }

            override fun onCancelClick() {

            }
        })
        // With outside touch and back disabled, the dialog closes only through its own buttons or
        // a successful update.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * State 2 hides the add button and its tip and shows the edit row, along with the list
     * sections and heading.
     */
    internal fun initVis(mType: Int) {
        // Any value other than 0, 1 or 2 leaves every view as it was.
        when (mType) {
            0 -> { // 没有购买过服务
                binding.perTjOrYgLl.visibility = View.GONE
                binding.perTjLl.visibility = View.VISIBLE
                binding.perRlvList.visibility = View.GONE
                binding.perRlvListNo.visibility = View.VISIBLE
                binding.perTjOrYg.text = "为您推荐"
                binding.perAddCusTip.visibility = View.VISIBLE
                binding.perAddCus.visibility = View.VISIBLE
                binding.perAddEditLl.visibility = View.GONE
            }
            1 -> { //购买过 有服务
                binding.perTjOrYgLl.visibility = View.VISIBLE
                binding.perTjLl.visibility = View.GONE
                binding.perRlvList.visibility = View.VISIBLE
                binding.perRlvListNo.visibility = View.GONE
                binding.perTjOrYg.text = "该游客已购服务"
                binding.perAddCusTip.visibility = View.GONE
                binding.perAddCus.visibility = View.GONE
                binding.perAddEditLl.visibility = View.VISIBLE
            }
            2 -> { //购买过 没服务
                binding.perTjOrYgLl.visibility = View.GONE
                binding.perTjLl.visibility = View.VISIBLE
                binding.perRlvList.visibility = View.GONE
                binding.perRlvListNo.visibility = View.VISIBLE
                binding.perTjOrYg.text = "为您推荐"
                binding.perAddCusTip.visibility = View.GONE
                binding.perAddCus.visibility = View.GONE
                binding.perAddEditLl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A new adapter and layout manager are created on every call instead of updating the old one,
     * so the list always redraws from the current mList.
     */
    internal fun refreshData() {
        binding.perRlvList.run {
            this@AiServiceActivity.adapter = AiServiceAdapter(this@AiServiceActivity)
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@AiServiceActivity.adapter
        }
        // The cast assumes mList is an ArrayList, which holds for the default value and for the
        // lists assigned from order results as cast in the code.
        adapter?.setDatas(mList as ArrayList<Order>)
        adapter?.setOnClickListener(object : AiServiceAdapter.onClickListener {
            override fun onActivateClick( data: Order, pos : Int) {
                // Type "3" leads to the activation confirmation, which carries this order and
                // position through to requestActiveUserVipServ.
                requestTipDialog("3",data,pos)
            }

            override fun onGzClick(data: Order) {
                requestTipDialog("2")
            }

        })
    }

    /**
     * Like refreshData, this rebuilds the adapter each call. Item clicks open the item's link.
     */
    internal fun refreshDataTj(mListTjs : MutableList<VipServiceTjEntity>) {
        binding.perRlvListNo.run {
            adapterTj = AiServiceTjAdapter(this@AiServiceActivity)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapterTj
        }
        adapterTj?.setDatas(mListTjs as ArrayList<VipServiceTjEntity>)
        adapterTj?.setOnItemClickListener(object : BaseRecyclerAdapter.onItemClickListener{
            override fun onItemClick(position: Int, data: Any?) {
                if (!DebounceClickUtil.checkCanClick(1000L)) return
                val bean = data as VipServiceTjEntity
                // linkType 1 opens a mini program by appId and path, 2 opens the URL in
                // MyWebActivity with mode 3, and any other value does nothing.
                when (bean.linkType) {
                    1 -> { //跳转小程序
                        WeChatMiniProgramUtil.jumpToReleaseMiniProgram(this@AiServiceActivity,
                            bean.appId, bean.linkUrl)
                    }
                    2 -> { //网页跳转
                        MyWebActivity.jumpToH5(this@AiServiceActivity, bean.linkUrl, 3)
                    }
                }
            }
            override fun onItemLongClick(position: Int, data: Any?) {

            }

        })
        adapterTj?.setOnClickListener(object : AiServiceTjAdapter.onClickListener {
            override fun onActivateClick(id: String) {
            }
        })

    }

    private fun requestTj() {
        val map = mutableMapOf<String, String>()
        // Only the status "1" filter is sent.
        map["status"] = "1"
        launchCollect({
            if (it) startRequest()
            else finishRequest()
        }, {
            aiServiceModel.requestVipServList(map)
        }) {
            onNetErr = {
            }
            onComp = {

            }
            onSucess = { _, _, data ->
                if (data?.size == 0 || data == null) {
                    // An empty result changes only these four list views. The add and edit
                    // controls keep whatever the user info request set.
                    binding.perTjOrYgLl.visibility = View.GONE
                    binding.perTjLl.visibility = View.VISIBLE
                    binding.perRlvList.visibility = View.GONE
                    binding.perRlvListNo.visibility = View.VISIBLE
                } else {
                    mListTj = data as MutableList<VipServiceTjEntity>
                    refreshDataTj(mListTj)
                }

            }
            onNetFail = { _, _ ->
            }
        }

    }

    /**
     * The result alone picks the layout: no orders gives initVis(2), and any orders gives
     * initVis(1) and redraws the list.
     */
    internal fun requestOrderList(name: String, type: String, num: String) {
        val actUserVips = ActVipInfoEntity()
        actUserVips.userId = SPUtil.get("UserId", "")
        actUserVips.realName = name
        actUserVips.credentialType = type
        actUserVips.credentialNum = num
        launchCollect({
            // Unlike the startup requests, this one uses showLoading and disLoading around the
            // call.
            if (it) showLoading()
            else disLoading()
        }, {
            aiServiceModel.requestExternalOrderListByRealName(actUserVips)
        }) {
            onNetErr = {
            }
            onComp = {

            }
            onSucess = { _, _, data ->
                if (data?.size == 0 || data == null) {
                    initVis(2)
                } else {
                    initVis(1)
                    mList = data as MutableList<Order>
                    refreshData()
                }

            }
            onNetFail = { _, _ ->
            }
        }
    }

    /**
     * 修改用户实名
     * addType 0添加，1删除
     */
    private fun requestUpdateUser(name: String, type: String, num: String, addType : Int = 0) {
        // The record is keyed by the stored UserId. A delete sends the same user with empty name,
        // type and number.
        val actUser = UserInfoEntity()
        actUser.id = SPUtil.get("UserId", "")
        actUser.realName = name
        actUser.credentialType = type
        actUser.credentialNum = num
        launchCollect({
            if (it) showLoading()
            else disLoading()
        }, {
            aiServiceModel.requestUpdateUserRealName(actUser)
        }) {
            onNetErr = {
            }
            onComp = {

            }
            onSucess = { _, _, _ ->
                if (addType == 0) { //保存
                    // On save, the dialog closes, the new values are displayed, the orders for
                    // that identity are reloaded, and the shared values are updated. Nothing
                    // changes on screen until the server accepts the update.
                    dialog?.dismiss()
                    binding.perAddName.text = name
                    binding.perAddNo.text = num
                    requestOrderList(name,type,num)
                    viewModel.realName.value = name
                    viewModel.credentialType.value = type
                    viewModel.credentialNum.value = num
                } else { //删除
                    dialog?.dismiss()
                    // Clearing cusType here means a later edit starts with no type selected.
                    cusType = ""
                    binding.perAddName.text = ""
                    binding.perAddNo.text = ""
                    initVis(0)
                    viewModel.realName.value = ""
                    viewModel.credentialType.value = ""
                    viewModel.credentialNum.value = ""
                }

            }
            onNetFail = { _, _ ->
            }
        }
    }

    /**
     * Both the displayed fields and the shared view model are filled from the server. If either
     * the name or the number is blank, the screen switches to the add-record layout; otherwise
     * orders are queried.
     */
    private fun requestGetUserInfo(map : Map<String, String>) {
        launchCollect({
            if (it) startRequest()
            else finishRequest()
        }, {
            aiServiceModel.requestUserByUserId(map)
        }) {
            onNetErr = {
            }
            onComp = {

            }
            // The stored credential type in cusType is what is sent to requestOrderList below.
            onSucess = { _, _, data ->
                binding.perAddName.text = if (data?.realName.isNullOrEmpty()) "" else data?.realName
                cusType = if (data?.credentialType.isNullOrEmpty()) "" else data?.credentialType!!
                binding.perAddNo.text = if (data?.credentialNum.isNullOrEmpty()) "" else data?.credentialNum

                viewModel.realName.value = binding.perAddName.text.toString()
                viewModel.credentialType.value = if (data?.credentialType.isNullOrEmpty()) "" else data?.credentialType!!
                viewModel.credentialNum.value = if (data?.credentialNum.isNullOrEmpty()) "" else data?.credentialNum

                if (binding.perAddNo.text.toString().trim().isNullOrEmpty() || binding.perAddName.text.toString().trim().isNullOrEmpty() ) { //当实名认证的姓名和证件为空的时候
                    // These view settings match initVis(0). The shared values written just above
                    // are then reset to empty, so a half-filled record is treated as no record.
                    binding.perTjOrYgLl.visibility = View.GONE
                    binding.perTjLl.visibility = View.VISIBLE
                    binding.perRlvList.visibility = View.GONE
                    binding.perRlvListNo.visibility = View.VISIBLE
                    binding.perTjOrYg.text = "为您推荐"
                    binding.perAddCusTip.visibility = View.VISIBLE
                    binding.perAddCus.visibility = View.VISIBLE
                    binding.perAddEditLl.visibility = View.GONE

                    viewModel.realName.value = ""
                    viewModel.credentialType.value = ""
                    viewModel.credentialNum.value  = ""

                } else {
                    //查询顾客订单
                    requestOrderList(binding.perAddName.text.toString().trim(), cusType, binding.perAddNo.text.toString().trim())
                }
            }
            onNetFail = { _, _ ->
            }
        }
    }


    /**
     * datas and pos matter only for type "3". For "1" and "2", the default empty Order and
     * position 0 are passed but never used.
     */
    private fun requestTipDialog(type:String, datas : Order = Order(), pos : Int = 0) {
        val map = mutableMapOf<String, String>()
        map["type"] = type
        launchCollect({
            if (it) startRequest()
            else finishRequest()
        }, {
            aiServiceModel.requestTipDialog(map)
        }) {
            onNetErr = {
            }
            onComp = {

            }
            onSucess = { _, _, data ->
                if (type == "1") { //跳转
                    // title and content must both be non-null, otherwise the !! throws
                    // NullPointerException inside the success callback.
                    showDialog(1,data?.title!!,data?.content!!)
                } else if (type == "2") {
                    showDialog(2,data?.title!!,data?.content!!)
                } else if (type == "3") { //激活
                    showDialogPhone(data?.title!!, data?.content!!,datas,pos)
                }
            }
            onNetFail = { _, _ ->

            }
        }
    }

    /**
     * Sends an empty parameter map. On success, listId is filled in place, so a list already
     * handed to an open dialog is updated too.
     */
    private fun requestCredentialType() {
        launchCollect({
            if (it) startRequest()
            else finishRequest()
        }, {
            aiServiceModel.requestCredentialType(mutableMapOf())
        }) {
            onNetErr = {
            }
            onComp = {

            }
            onSucess = { _, _, data ->
                val types = data as MutableList<IdCardEntity>
                listId.clear()
                listId.addAll(types)
            }
            onNetFail = { _, _ ->
            }
        }
    }


    /**
     * 激活
     */
    private fun requestActiveUserVipServ(datas : Order, pos : Int) {
        // The order id and the identity fields come from the chosen order, and the phone number
        // comes from the stored UserPhone.
        val activeVip = ActVipInfoEntity()
        activeVip.userId = SPUtil.get("UserId", "")
        activeVip.orderId = datas.id
        activeVip.realName = datas.realName
        activeVip.credentialType = datas.credentialType
        activeVip.credentialNum = datas.credentialNum
        activeVip.phoneNumber = SPUtil.get("UserPhone", "")
        launchCollect({
            if (it) showLoading()
            else disLoading()
        }, {
            aiServiceModel.requestActiveUserVipServ(activeVip)
        }) {
            onNetErr = {

            }
            onComp = {

            }
            // Three things happen here in this order. The order list reload runs in the background
            // and replaces mList only when it returns. Until then, the item at pos is marked activated (3)
            // locally. refreshData then redraws with that change.
            onSucess = { _, _, _ ->
                //请求订单列表
                requestOrderList(binding.perAddName.text.toString().trim(),cusType,binding.perAddNo.text.toString().trim())
                mList[pos].status = 3
                requestTipDialog("2")
                refreshData()
            }
            onNetFail = { _, _ ->

            }
        }
    }

    /**
     * 返回结果
     */
    private fun returnResult() {
        // The result is RESULT_OK with the "unLock" extra set to "name", returned only when the
        // back image is tapped.
        val intent = Intent()
        intent.putExtra("unLock", "name")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}
