/*
 * Shows the details of one order. initData reads the "id" extra, and requestOrderDetail sends it
 * to AiServiceModel through launchCollect, which also toggles the loading indicator. On success,
 * the returned ServiceDetEntity goes to initOrderInfo, which fills the text views from its order.
 * setViewsVisibility then shows the activation, expiry and phone rows only for status 3 or 4,
 * filling them from userVipServ. A missing id is sent as an empty string.
 */
package com.lm.znwl.view.activity

import android.os.Bundle
import android.view.View
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.widget.dialog.AddCusDialog
import com.lm.znwl.databinding.ActivityDetPersionBinding
import com.lm.znwl.entity.ServiceDetEntity
import com.lm.znwl.entity.UserVipServ
import com.lm.znwl.viewmodel.AiServiceModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiServiceDetActivity : BaseVBActivity() {
    private val binding by createBinding<ActivityDetPersionBinding>()
    private val aiServiceModel by viewModel<AiServiceModel>()
    var dialog: AddCusDialog? = null

    override fun initData(savedInstanceState: Bundle?) {
        //状态栏
        setAppBarView(binding.llTitleSec)
        //获取传递的id
        requestOrderDetail(intent.getStringExtra("id") ?: "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarStyle(true)
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    /**
     * When data or its order is null, the plain fields get null text, and the string templates
     * show the word null, for example price null gives "null元".
     */
    fun initOrderInfo(data: ServiceDetEntity?) {
        binding.apply {
            tvShopName.text = data?.order?.servName
            // Any type other than 1, including null, gets the second label.
            tvType.text = if (data?.order?.type == 1) "单票" else "组合票"
            tvName.text = FinalUtil.maskLastName(data?.order?.realName, 1)
            tvId.text = FinalUtil.maskLastName(data?.order?.credentialNum, 2)
            tvMoney.text = "${data?.order?.price}元"
            tvNum.text = "${data?.order?.orderNum}"
            tvTime.text = "${data?.order?.playDate}"
            tvOrderTime.text = data?.order?.createAt
            // A null status or any code outside 0 to 6 falls through to the else label.
            tvStatus.text = when (data?.order?.status) {
                0 -> "未付款"
                1 -> "已付款"
                2 -> "已退款"
                3 -> "已激活"
                4 -> "已使用"
                5 -> "已过期"
                6 -> "不可用"
                else -> "未知"
            }
            //控制显示隐藏
            setViewsVisibility(this, (data?.order?.status == 3
                    || data?.order?.status == 4),data?.userVipServ)
        }
    }

    private fun setViewsVisibility(
        binding: ActivityDetPersionBinding,
        isVisible: Boolean,
        userVipServ: UserVipServ?
    ) {
        with(binding) {
            // GONE rather than INVISIBLE, so hidden rows take no layout space.
            rltActiveTime.visibility = if (isVisible) View.VISIBLE else View.GONE
            rltExpireTime.visibility = if (isVisible) View.VISIBLE else View.GONE
            rltTheme.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The texts are set only when the rows are shown, so hidden rows keep whatever text
            // the layout had.
            if (isVisible){
                tvActiveTime.text = userVipServ?.beginTime
                tvExpireTime.text = userVipServ?.endTime
                // The phone number is passed through toString before masking, and a null number
                // leaves the row empty.
                tvTheme.text = userVipServ?.phoneNumber?.let { FinalUtil.hideMiddlePhoneNumber(it.toString()) } ?: ""
            }
        }
    }

    private fun requestOrderDetail(id: String) {
        val data = mutableMapOf<String, String>()
        data["id"] = id
        // The first lambda receives the loading flag, the second issues the request and the third
        // registers the result callbacks.
        launchCollect(
            {
                if (it) showLoading() else disLoading()
            },
            {
                aiServiceModel.requestExternalOrderDetailVOByOrderId(data)
            },
            {
                onNetErr = {
                    ExceptionHandler.handleException(it!!)
                }
                onComp = {
                }
                onSucess = { order, api, item ->
                    initOrderInfo(item)

                }
                // A failed request only dismisses the loading indicator and leaves the fields
                // unfilled.
                onNetFail = { order, api ->
                    disLoading()
                }
            }
        )

    }
}
