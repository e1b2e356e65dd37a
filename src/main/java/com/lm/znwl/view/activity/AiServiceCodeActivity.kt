/*
 * Lets the user activate a VIP service with an activation code and shows a list of recommended
 * services below the input. On start, initView loads the recommendation list through
 * AiServiceModel and wires every click handler. The list response rebuilds the RecyclerView, and
 * tapping an item opens a WeChat mini program or an H5 page. Submitting a code sends it with the
 * stored user id and phone. On success it toasts, signals the app-wide SharedViewModel and closes
 * the screen. Each request runs through launchCollect with a progress callback and a set of result
 * handlers.
 */
package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.util.DebounceClickUtil
import com.lm.znwl.commons.widget.dialog.AiServiceTipDialog
import com.lm.znwl.commons.widget.weixin.WeChatMiniProgramUtil
import com.lm.znwl.databinding.ActivityTourCodeBinding
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.Order
import com.lm.znwl.entity.VipServiceTjEntity
import com.lm.znwl.view.adapter.AiServiceTjAdapter
import com.lm.znwl.viewmodel.AiServiceModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.whr.baseui.adapter.BaseRecyclerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiServiceCodeActivity : BaseVBActivity() {
    /**
     * Inflation, setStatusBar and setContentView all run on the first access to binding, so
     * whichever lifecycle method reads binding first attaches the layout.
     */
    private val binding by lazy {
        ActivityTourCodeBinding.inflate(layoutInflater).also {
            setStatusBar()
           setContentView(it.root)
        }
    }
    private val aiServiceModel by viewModel<AiServiceModel>()
    /**
     * Taken from the App instance rather than scoped to this activity, so triggerUpdateLogin on it
     * reaches whatever else observes the application's view model.
     */
    private val viewModel: SharedViewModel by lazy { (applicationContext as App).appViewModel }

    private var adapterTj: AiServiceTjAdapter?= null
    /**
     * Replaced wholesale by each recommendation-list response rather than appended to.
     */
    var mListTj = mutableListOf<VipServiceTjEntity>()
    /**
     * Assigned only in showDialog, so reading it before any dialog has been shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogAi: AiServiceTipDialog

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this@AiServiceCodeActivity, binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarStyle(true)
        requestTj()
        setOnClickListeners()
    }

    fun setOnClickListeners() {
        binding.codeSubmit.setOnClickListener {
            // A null or empty field only shows a toast; any other text, after trimming, is sent to
            // the activation request.
            if (binding.etTourCode.text == null || binding.etTourCode.text!!.isEmpty()) {
                Toast.makeText(this@AiServiceCodeActivity, "请输入激活码", Toast.LENGTH_SHORT).show()
            } else {
                requestActiveUserVipServ()
            }
        }

        // Back here returns RESULT_OK with an extra through returnResult instead of simply
        // finishing.
        binding.imgBack.setOnClickListener {
            returnResult()
        }

        binding.codeTip.setOnClickListener {
            // Type "4" is the only value the success handler in requestTipDialog turns into a
            // dialog.
            requestTipDialog("4")
        }

        binding.codeRecord.setOnClickListener {
            val intent = Intent(this, AiServiceCodeGHistoryActivity::class.java)
            startActivity(intent)
        }

        binding.tvBindCard.setOnClickListener {
            val intent = Intent(this, AiServiceActivity::class.java)
            startActivity(intent)
        }

        binding.etTourCode.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()

                // 正则表达式：提取“激活码为”后面 12 位数字
                val regex = "激活码为(\\d{12})。".toRegex()
                val matchResult = regex.find(text)

                matchResult?.let {
                    val activationCode = it.groupValues[1] // 提取第一个捕获组内容
                    // For example, pasting "…激活码为123456789012。…" leaves "123456789012" in the
                    // field. This setText fires afterTextChanged again, but the new text lacks the
                    // prefix, so it does not match and does not recurse.
                    binding.etTourCode.setText(activationCode) // 填入到 EditText

                    binding.etTourCode.clearFocus()
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // The token is null when the view is not attached to a window, and then the
                    // keyboard is left as is.
                    binding.etTourCode.windowToken?.let { token ->
                        imm.hideSoftInputFromWindow(token, 0)
                    }
                }
            }
        })
    }

    /**
     * Each call builds a new dialog and overwrites dialogAi. The cancel button, the back key and a
     * touch outside all dismiss it.
     */
    fun showDialog(type: Int, title: String, msg: String) {
        dialogAi = AiServiceTipDialog(this, R.style.MyDialog, type, title, msg)
        dialogAi.setOnBtnClickListener(object :
            AiServiceTipDialog.OnBtnClickListener {
            override fun onCancelClick() {
                dialogAi.dismiss()
            }
        })
        dialogAi.setCanceledOnTouchOutside(true)
        dialogAi.setCancelable(true)
        dialogAi.show()
    }

    /**
     * 小贴士content
     */
    private fun requestTipDialog(type: String, datas: Order=Order(), pos:Int=0){
        val params: MutableMap<String, String> = LinkedHashMap()
        params["type"] = type
        // The first lambda receives true when the request begins and false when it ends, which drives the
        // progress state.
        launchCollect({
            if (it) startRequest() else finishRequest()
        }, {
            aiServiceModel.requestTipDialog(params)
        }, {
            setOnNetErr {
                ExceptionHandler.handleException(it!!)
            }
            setOnComp {

            }
            setOnSucess { code, msg, data ->
                if (type == "4") {
                    // An empty or missing title means no dialog is shown at all.
                    if (data != null && data.title.isNotEmpty()) {
                        showDialog(4, data.title, data.content)
                    }
                }

            }
            setOnNetFail { code, msg ->

            }
        })
    }

    /**
     * 推荐列表
     */
    private fun requestTj(){
        val params: MutableMap<String, String> = LinkedHashMap()
        // Status "1" is sent as the filter for the recommendation list.
        params["status"] = "1"
        launchCollect({
            if (it) startRequest() else finishRequest()
        }, {
            aiServiceModel.requestVipServList(params)
        }, {
            setOnNetErr {
                ExceptionHandler.handleException(it!!)
            }
            setOnComp {

            }
            setOnSucess { code, msg, data ->
                mListTj = data as MutableList<VipServiceTjEntity>
                refreshDataTj(mListTj)

            }
            setOnNetFail { code, msg ->

            }
        })
    }

    /**
     * Each call creates a fresh adapter and layout manager, so the whole list is rebuilt rather
     * than diffed. setDatas needs the list to really be an ArrayList.
     */
    fun refreshDataTj(mListTjs: MutableList<VipServiceTjEntity>) {
        binding.codeRecycler.run {
            adapterTj = AiServiceTjAdapter(this@AiServiceCodeActivity, 1)
            layoutManager = LinearLayoutManager(context)
            adapter = adapterTj
            adapterTj?.setDatas(mListTjs as ArrayList<VipServiceTjEntity>)
            adapterTj?.setOnItemClickListener(object :
                BaseRecyclerAdapter.onItemClickListener {
                override fun onItemClick(position: Int, data: Any?) {
                    // Taps within 1000 ms of a previous allowed click are ignored, which keeps a
                    // double tap from opening two pages.
                    if (!DebounceClickUtil.checkCanClick(1000L)){
                        return
                    }
                    val linkEnti = data as VipServiceTjEntity
                    // A linkType of 1 opens the mini program given by appId, with linkUrl as its
                    // path. A linkType of 2 opens linkUrl in MyWebActivity with mode 3. Any other
                    // value does nothing.
                    when(linkEnti.linkType){
                        1->{ //小程序
                            WeChatMiniProgramUtil.jumpToReleaseMiniProgram(this@AiServiceCodeActivity, linkEnti.appId, linkEnti.linkUrl)
                        }
                        2->{//h5
                            val url = linkEnti.linkUrl
                            MyWebActivity.jumpToH5(this@AiServiceCodeActivity, url, 3)
                        }
                    }
                }

                override fun onItemLongClick(position: Int, data: Any?) {
                }
            })
        }
    }
    private fun returnResult(){
        val returnedIntent= Intent()
        // The caller receives "unLock" set to "name" together with RESULT_OK.
        returnedIntent.putExtra("unLock", "name")
        setResult(RESULT_OK, returnedIntent)
        finish()
    }

    /**
     * 通过激活码激活会员服务
     */
    private fun requestActiveUserVipServ(){
        val activeVip = ActVipInfoEntity()
        // Missing stored values fall back to an empty string, so the request is still sent.
        activeVip.userId = SPUtil.get("UserId","")
        activeVip.activeNum = binding.etTourCode.text.toString().trim()
        activeVip.phoneNumber = SPUtil.get("UserPhone","")
        launchCollect({
            // Uses the blocking loading indicator rather than startRequest/finishRequest, unlike
            // the two list requests.
            if (it) showLoading() else disLoading()
        }, {
            aiServiceModel.requestActiveShiLinUserVipServByActiveNum(activeVip)
        }, {
            setOnNetErr {
                ExceptionHandler.handleException(it!!)
            }
            setOnComp {

            }
            setOnSucess { code, msg, key ->
                Toast.makeText(this@AiServiceCodeActivity, "激活成功", Toast.LENGTH_SHORT).show()
                // Tells other screens to refresh login state before this one closes.
                viewModel.triggerUpdateLogin(1)
                finish()
            }
            // Server-side failures show the returned message. An empty result shows whatever
            // setOnEmpty receives.
            setOnNetFail { code, msg ->
                Toast.makeText(this@AiServiceCodeActivity, msg.toString(), Toast.LENGTH_SHORT).show()
            }
            setOnEmpty {
                Toast.makeText(this@AiServiceCodeActivity, it.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }
}
