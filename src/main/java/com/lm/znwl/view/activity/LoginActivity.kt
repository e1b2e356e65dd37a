package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.databinding.LoginLayoutBinding
import com.lm.znwl.entity.PostLoginEntity
import com.lm.znwl.viewmodel.LoginViewModel
import com.lm.znwl.viewmodel.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 登录：手机号 + 短信验证码。登录成功后保存 LogToken、UserId、UserName、UserHead、UserPhone，
 * 通知其他界面(updateUILogin 1)并关闭。
 */
class LoginActivity : BaseVBActivity() {

    private val binding by createBinding<LoginLayoutBinding>()
    private val modelLogin: LoginViewModel by viewModel()
    private val viewModel: SharedViewModel by lazy { (applicationContext as App).appViewModel }

    /** 上次获取验证码返回的 id，登录时带上 */
    private var verifyCodeId = ""

    /** 国家区号：CodeNoActivity 以 "name" 返回所选区号 */
    private val codeNoForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringExtra("name")?.let { binding.tvSpinnerText.text = it }
        }

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener { finish() }
        binding.llQh.setOnClickListener {
            codeNoForResult.launch(Intent(this, CodeNoActivity::class.java))
        }
        val chinese = SPUtil["MainLanguage", "Chinese"] == "Chinese"
        binding.mLoginGetSchemsFw.setOnClickListener {
            openAgreement(if (chinese) FinalUtil.agreement else FinalUtil.agreementen)
        }
        binding.mLoginGetSchemsYs.setOnClickListener {
            openAgreement(if (chinese) FinalUtil.privacy else FinalUtil.privacyen)
        }
        binding.mLoginSmsCode.setOnClickListener {
            val phone = binding.mLoginMobile.text.toString().trim()
            if (phone.isEmpty()) {
                showToast(getString(R.string.login_input_mobile_str))
                return@setOnClickListener
            }
            requestPhoneVerifyCode(phone)
        }
        binding.mLoginSubmit.setOnClickListener {
            val phone = binding.mLoginMobile.text.toString().trim()
            val code = binding.mLoginPwd.text.toString().trim()
            when {
                phone.isEmpty() -> showToast(getString(R.string.login_input_mobile_str))
                code.isEmpty() -> showToast(getString(R.string.n_input_code))
                !binding.cbAgree.isChecked -> showToast(getString(R.string.login_tip))
                else -> reqLogin(phone, code)
            }
        }
    }

    /** 协议页 */
    private fun openAgreement(url: String) {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("fromPage", url))
    }

    private fun postEntity(phone: String) = PostLoginEntity(
        deviceId = SPUtil.get("DeviceId", ""),
        verifyCodeId = verifyCodeId,
        countryCode = binding.tvSpinnerText.text.toString(),
        phonenum = phone
    )

    //获取验证码
    private fun requestPhoneVerifyCode(phone: String) {
        val params = postEntity(phone)
        launchCollect({ if (it) showLoading() else disLoading() }, {
            modelLogin.requestPhoneVerifyCode(params)
        }) {
            setOnNetErr { ExceptionHandler.handleException(it) }
            setOnSucess { _, _, data ->
                verifyCodeId = data.verifyCodeId
                showToast(getString(R.string.verification_code_sending))
                binding.mLoginSmsCode.text = getString(R.string.login_cx_smscode)
            }
            setOnNetFail { _, msg -> showToast(msg.toString()) }
        }
    }

    //登录
    private fun reqLogin(phone: String, code: String) {
        val params = postEntity(phone).apply { verifyCode = code }
        launchCollect({ if (it) showLoading() else disLoading() }, {
            modelLogin.loginRes(params)
        }) {
            setOnNetErr { ExceptionHandler.handleException(it) }
            setOnSucess { _, _, data ->
                SPUtil.put("LogToken", data.accessToken)
                SPUtil.put("UserId", data.userId)
                SPUtil.put("UserName", data.nickName)
                SPUtil.put("UserHead", data.avatarUrl)
                SPUtil.put("UserPhone", data.phoneNum)
                viewModel.triggerUpdateLogin(1)
                finish()
            }
            setOnNetFail { _, msg -> showToast(msg.toString()) }
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
