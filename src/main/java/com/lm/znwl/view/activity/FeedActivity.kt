/*
 * Runs a feedback screen where the user types a message, sees a live character count and submits
 * it. Tapping submit checks that the text is not blank and drops rapid repeat taps. It then builds
 * a FeedbackEntity from the trimmed text plus the stored user id and phone, and sends it through
 * FeedBackModel. A success toasts and closes the screen. Network errors and failures toast and
 * leave the screen open.
 */
package com.lm.znwl.view.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.util.ButtonOnClickUtil
import com.lm.znwl.databinding.ActivityFeedBackBinding
import com.lm.znwl.entity.FeedbackEntity
import com.lm.znwl.viewmodel.FeedBackModel
import com.lm.znwl.viewmodel.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedActivity : BaseVBActivity() {

    // Inflates the binding on first access, applies the status bar and sets it as content view
    private val binding: ActivityFeedBackBinding by object : Lazy<ActivityFeedBackBinding> {
        // Caches the inflated binding, so inflation, status bar setup and setContentView happen
        // only on the first read of binding, whichever lifecycle method reads it first.
        private var mBinding: ActivityFeedBackBinding? = null

        override val value: ActivityFeedBackBinding
            get() {
                var current = mBinding
                if (current == null) {
                    // Calls the binding class's static inflate(LayoutInflater) through reflection.
                    current = ActivityFeedBackBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, layoutInflater) as ActivityFeedBackBinding
                    setStatusBar()
                    setContentView(current.root)
                    mBinding = current
                }
                return current
            }

        override fun isInitialized(): Boolean = mBinding != null
    }

    /**
     * Casts applicationContext to App to get its application-wide shared model.
     */
    private val viewModel: SharedViewModel by lazy { (applicationContext as App).appViewModel }

    private val feedBackModel: FeedBackModel by viewModel()

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(binding.llTitleSec)
        binding.tvSubmit.setOnClickListener {
            // Whitespace-only input counts as empty: "   " trims to "" and is rejected with a
            // toast.
            if (binding.etMoodInput.text.toString().trim().isEmpty()) {
                Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // When isFastClick reports true, the tap is dropped without sending a request.
            if (ButtonOnClickUtil.isFastClick()) return@setOnClickListener
            requestSelectTripRecordList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener { finish() }
        setupWordCounter()
    }

    private fun requestSelectTripRecordList() {
        val data = FeedbackEntity()
        // Missing stored values fall back to empty strings rather than null.
        data.userId = SPUtil.get("UserId","")
        data.contact = SPUtil.get("UserPhone","")
        // Trimmed the same way as the emptiness check, so what is sent matches what was validated.
        data.content = binding.etMoodInput.text.toString().trim()

        launchCollect(
            isShowLoading = {

            },
            reqBlock = {
                feedBackModel.requestSaveFeedBack(data)
            }
        ) {
            onSucess = {code, msg, data ->
                Toast.makeText(this@FeedActivity,"提交成功",Toast.LENGTH_SHORT).show()
                finish()
            }
            onComp = {

            }
            // Maps the exception through ExceptionHandler only to log its errMsg; the non-null
            // assertion throws if no exception is passed.
            onNetErr = {
                val errException = ExceptionHandler.handleException(it!!)
                LogUtil.e("feedback"+errException.errMsg)
                Toast.makeText(this@FeedActivity,"提交失败",Toast.LENGTH_SHORT).show()
            }
            // Unlike success, a failure keeps the screen open so the text can be resubmitted.
            onNetFail = {code, msg ->
                Toast.makeText(this@FeedActivity,"提交失败",Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupWordCounter() {
        binding.etMoodInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0. A length of 181 turns the counter red, while 180
                // keeps the normal colour. Only the colour changes; submitting is not limited by
                // length.
                val length = s?.length ?: 0
                binding.tvWordCount.text = length.toString()
                if (length > 180) {
                    binding.tvWordCount.setTextColor(Color.RED)
                } else {
                    binding.tvWordCount.setTextColor(ContextCompat.getColor(this@FeedActivity,
                        R.color.text_0aaa6a
                    ))
                }
            }
        })
    }
}
