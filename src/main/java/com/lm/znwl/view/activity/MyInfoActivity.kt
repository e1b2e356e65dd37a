/*
 * Drives the profile and settings screen. It reads the login token and the profile fields from
 * SPUtil, fills in the header, and sends each row tap either to the login screen or to a feature
 * screen, based on whether "LogToken" is non-empty. Screens opened through startForResult send
 * back an int "type" extra that picks the update: storing a voice name, resetting to the
 * logged-out header, or refetching the user. That refetch goes through MyInfoModel, writes the
 * avatar and nickname back to SPUtil, and calls triggerUpdateLogin(3) on the app-wide
 * SharedViewModel. The screen also collects that view model's updateUILogin flow.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.databinding.ActivityPersioninfoBinding
import com.lm.znwl.viewmodel.MyInfoModel
import com.lm.znwl.viewmodel.SharedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyInfoActivity : BaseVBActivity() {
    /**
     * Whichever code first reads binding triggers inflation and setContentView, so the layout is
     * attached on that first access.
     */
    private val bindingDelegate = PersioninfoBindingLazy(this)

    /**
     * The cast is needed because the delegate is typed as Lazy<ViewBinding>. createBinding only
     * ever builds an ActivityPersioninfoBinding, so the cast holds.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: ActivityPersioninfoBinding
        get() = bindingDelegate.value as ActivityPersioninfoBinding

    private val modelMyInfo: MyInfoModel by viewModel()

    /**
     * This is the instance held by App rather than one scoped to this activity, so flows and
     * triggers here are shared with other screens using the same App field.
     */
    val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }


    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // If the result has no intent, this is null and no branch runs. If the intent lacks a
            // "type" extra, the default 0 sends it into the voice-name branch.
            when (result.data?.getIntExtra("type", 0)) {
                0 -> {
                    val resStr = result.data?.getStringExtra("name")
                    binding.perYsName.text = resStr
                    SPUtil.put("VoiceName", resStr.toString())
                }

                1 -> {
                    // This restores the same default avatar and login prompt that initView shows
                    // when no token is stored.
                    Glide.with(this).load(R.mipmap.ic_mr_head).into(binding.perHead)
                    binding.perName.text = getString(R.string.login_wallet_str)
                }

                2, 3 -> {}
             10 ->{
                 // Type 10 refreshes the header from the server instead of trusting the cached
                 // profile.
                 requestUserByUserId()
             }
            }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this, binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The "isReview" flag defaults to false, so the llAi row stays hidden unless that flag was
        // stored as true.
        if (SPUtil.get("isReview", false)) {
            binding.llAi.visibility = View.VISIBLE
        } else {
            binding.llAi.visibility = View.GONE
        }


        // Logged-out state is decided only by the stored "LogToken". Name and avatar are read from
        // cache, not fetched here.
        if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
            binding.perName.text = getString(R.string.login_wallet_str)
            binding.tvEdit.visibility=View.GONE
        } else {
            Glide.with(this).load(SPUtil.get("UserHead", "")).into(binding.perHead)
            binding.perName.text = SPUtil.get("UserName", "")
            binding.tvEdit.visibility=View.VISIBLE
        }

        // Each click handler re-reads "LogToken" at tap time rather than reusing the check above,
        // so a login made after the screen opened is honoured.
        binding.llCk.setOnClickListener {
            if (Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(this, AiServiceCodeActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        binding.tvEdit.setOnClickListener{
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                startForResult.launch(Intent(this, EditMyInfoActivity::class.java))

            }
        }


        binding.perInLogin.setOnClickListener {
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

        binding.perYsSetting.setOnClickListener {
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                val intent = Intent(this, TimbreActivity::class.java)
                startForResult.launch(intent)
            }
        }

        // Language and version screens open without a login check. They use startForResult, so any
        // OK result they return is routed through the "type" switch above.
        binding.perLanSetting.setOnClickListener {
            val intent = Intent(this, LanguageActivity::class.java)
            startForResult.launch(intent)
        }

        binding.perMyNoteSetting.setOnClickListener {
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                startActivity(Intent(this, TrackHistoryActivity::class.java))
            }
        }

        binding.perFeedbackSetting.setOnClickListener {
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                startActivity(Intent(this, FeedActivity::class.java))
            }
        }

        binding.perZh.setOnClickListener {
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                val intent = Intent(this, SafeActivity::class.java)
                startForResult.launch(intent)
            }
        }

        binding.perBbInfo.setOnClickListener {
            val intent = Intent(this, VersionInfoActivity::class.java)
            startForResult.launch(intent)
        }

        // "MainLanguage" defaults to "Chinese", so an unset preference opens FinalUtil.aboutus.
        // Any other stored value opens FinalUtil.aboutusen.
        binding.perAbout.setOnClickListener {
            val intent = Intent(context, MyWebActivity::class.java)
            intent.putExtra("type", 3)
            intent.putExtra("name", getString(R.string.setting_about))
            intent.putExtra(
                "uri",
                if (SPUtil.get(
                        "MainLanguage", "Chinese"
                    ) as String == "Chinese"
                ) FinalUtil.aboutus else FinalUtil.aboutusen
            )
            startActivity(intent)
        }

        binding.imgBack.setOnClickListener { finish() }

        // The collector reacts only to 1 and re-reads the header from SPUtil instead of from the
        // emitted value. For example, the 3 sent by requestUserByUserId does not trigger a redraw
        // here.
        lifecycleScope.launch {
            viewModel.updateUILogin.collect {
                if (it == 1) {
                    Glide.with(this@MyInfoActivity).load(SPUtil.get("UserHead", ""))
                        .into(binding.perHead)
                    binding.perName.text = SPUtil.get("UserName", "")
                    binding.tvEdit.visibility = View.VISIBLE
                }
            }
        }
        // The preview opens only when there is both a token and a stored avatar URL, so it is
        // never started with an empty image. The download button is hidden.
        binding.perHead.setOnClickListener {
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                return@setOnClickListener
            } else {
                if (!Tools.isNotEmptyString(SPUtil.get("UserHead", "")))
                {
                    return@setOnClickListener
                }

                ImagePreview.getInstance().with(this)
                    .setShowDownButton(false).setImage(SPUtil.get("UserHead", ""))
                    .start()
            }
        }
    }

    /**
     * This works only on 11-character strings. For example, "13812345678" keeps indices 0–2 and
     * 7–10 and becomes "138****5678". Any other length is returned unchanged.
     */
    fun String.hideMiddlePhoneNumber(): String {
        if (this.length == 11) {
            return "${this.substring(0, 3)}****${this.substring(7)}"
        }
        return this
    }

    private fun requestUserByUserId() {
        val params: MutableMap<String, String> = mutableMapOf()
        // The user id comes from cache and defaults to "" when none is stored.
        params["userId"] = SPUtil.get("UserId", "")

        launchCollect({}, {
            modelMyInfo.requestUserByUserId(params)
        }, {
            setOnNetErr { e ->
                val exception = ExceptionHandler.handleException(e!!)
                LogUtil.e("editInfoModel" + exception.errMsg)
            }
            setOnComp {
            }
            setOnSucess { code, msg, data ->
                val avatarUrl = data?.avatarUrl ?: SPUtil.get("UserHead", "")
                SPUtil.put("UserHead", avatarUrl)
                val nickName = data?.nickName ?: SPUtil.get("UserName", "")
                SPUtil.put("UserName", nickName)

                // The header is redrawn from SPUtil after the writes, so the view matches exactly
                // what was just stored.
                Glide.with(this@MyInfoActivity).load(SPUtil.get("UserHead", ""))
                    .into(binding.perHead)
                binding.perName.text = SPUtil.get("UserName", "")
                viewModel.triggerUpdateLogin(3)
            }
            setOnNetFail { code, msg ->
                Toast.makeText(this@MyInfoActivity, msg.toString(), Toast.LENGTH_SHORT).show()

            }

        })

    }

}
