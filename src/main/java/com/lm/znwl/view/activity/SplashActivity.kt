/*
 * Splash screen that either asks for consent or, once consent is recorded, requests launch data
 * for this install's manifest channel and then opens MainActivity. initData picks the path from
 * StatusRecordBiz.ifAgree. Tapping agree in the dialog sets that flag, calls
 * App.singleton?.initAppInfo and then runs the same requestAppLanuch. Every outcome of that
 * request (success, failure, empty or network error) ends in goHome. Back key presses are
 * swallowed, so this screen stays up until goHome runs.
 */
package com.lm.znwl.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.channe.ChannelUtil
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.sp.StatusRecordBiz
import com.lm.znwl.databinding.ActivitySplashBinding
import com.lm.znwl.view.MainActivity
import com.lm.znwl.viewmodel.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseVBActivity() {
    private var isFirstIn: Boolean = false

    override val showFloatingMusicDialog: Boolean
        get() {
            return false
        }

    //xml布局
    private val binding: ActivitySplashBinding by lazy(LazyThreadSafetyMode.NONE) {
        // 反射调用生成的 inflate 方法，并将根布局设为内容视图
        val viewBinding = ActivitySplashBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySplashBinding
        // Status bar setup and setContentView happen only on the first access of binding, as side
        // effects of this lazy initializer.
        setStatusBar()
        setContentView(viewBinding.root)
        viewBinding
    }

    //viewModel
    private val model: SplashViewModel by viewModel()

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if the activity theme provides no action bar.
        supportActionBar!!.hide()

        // With consent already stored, isFirstIn is saved as false and the request starts at once.
        // Otherwise isFirstIn is saved as true and nothing more happens until the dialog's agree
        // button is tapped.
        if (StatusRecordBiz.ifAgree) {
            StatusRecordBiz.ifAgree = true
            SPUtil.put("isFirstIn", false)
            requestAppLanuch()
        } else {
            showPrivateAgreementDialog()
            SPUtil.put("isFirstIn", true)
            LogUtil.e("隐私政策：没同意了 splash")
        }
    }

    /**
     * Builds a one-entry map {"channel": manifest channel} and passes it to the view model. The
     * third lambda registers the result callbacks, and each one that reaches the network ends in
     * goHome.
     */
    fun requestAppLanuch() {
        val channelFromManifest =
            ChannelUtil.getChannelFromManifest(this)
        val map = mutableMapOf<String, String>()
        map["channel"] = channelFromManifest

        launchCollect({}, { model.requestAppLanuch(map) }, {
            //设置网络异常回调
            setOnNetErr {
                // If the reported error is null, the !! throws here and goHome is skipped.
                ExceptionHandler.handleException(it!!)
                goHome()
            }
            //网络加载完成回跳
            setOnComp({
            })
            // Stores "isReview" from isShowAgent. It falls back to true when either the result or
            // that field is null.
            setOnSucess({ code, msg,resultEntitiy ->
                SPUtil.put("isReview",resultEntitiy?.isShowAgent ?: true)
                goHome()
            })

            //网络返回错误
            setOnNetFail { _, _ ->
                goHome()
            }
            //网络数据返回为空
            setOnEmpty {
                goHome()
            }
        })
    }

    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    fun goHome() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    private fun goGuide() {
    }

    /**
     * 显示隐私政策、用户协议dialog
     */
    private fun showPrivateAgreementDialog() {
        // The layout supplies the title, two content views and the two buttons. Both link spans
        // open MyWebActivity with type 3.
        val builder = AlertDialog.Builder(this@SplashActivity)
        val dialogView = LayoutInflater.from(this@SplashActivity)
            .inflate(R.layout.dialog_private_agreement, null)
        //初始化界面控件
        val title = dialogView.findViewById<TextView>(R.id.private_dialog_title)
        val content = dialogView.findViewById<TextView>(R.id.private_dialog_content)
        val contentTwo = dialogView.findViewById<TextView>(R.id.private_dialog_content_two)
        val agreeBtn = dialogView.findViewById<TextView>(R.id.private_dialog_agree_btn)
        val notAgreeBtn = dialogView.findViewById<TextView>(R.id.private_dialog_not_agree_btn)
        title.text = resources.getString(R.string.investment_reminder_str)
        //创建可识别的字符串
        val info = SpannableStringBuilder()
        info.append(getString(R.string.ys_str_one).trimIndent())
        val contentStr = getString(R.string.ys_str_two).trimIndent()
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                //前往隐私政策
                val intent = Intent(this@SplashActivity, MyWebActivity::class.java)
                intent.putExtra("type", 3)
                // The URL depends on the "MainLanguage" preference, which defaults to "Chinese".
                // Any other stored value selects the English address.
                intent.putExtra(
                    "uri", if ((SPUtil.get("MainLanguage", "Chinese") as String).equals("Chinese")) {
                        FinalUtil.privacy
                    } else {
                        FinalUtil.privacyen
                    }
                )
                intent.putExtra("name", getString(R.string.version_yszc))
                startActivity(intent)
            }
        }

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                val intent = Intent(this@SplashActivity, MyWebActivity::class.java)
                intent.putExtra("type", 3)
                intent.putExtra(
                    "uri", if ((SPUtil.get("MainLanguage", "Chinese") as String).equals("Chinese")) {
                        FinalUtil.agreement
                    } else {
                        FinalUtil.agreementen
                    }
                )
                intent.putExtra("name", getString(R.string.agreement_str))
                startActivity(intent)
            }
        }

        // The offsets are fixed character positions in ys_str_one, so that resource's link text
        // must sit at 25–35 and 36–42. If the text is shorter than 42 characters, setSpan throws
        // IndexOutOfBoundsException.
        info.setSpan(clickableSpan1, 25, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        info.setSpan(clickableSpan2, 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.text = info
        info.setSpan(
            ForegroundColorSpan(Color.parseColor("#2C72DE")),
            25,
            35,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        info.setSpan(
            ForegroundColorSpan(Color.parseColor("#2C72DE")),
            36,
            42,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod. contentTwo
        // gets it too, for any links in its HTML.
        content.movementMethod = LinkMovementMethod.getInstance()
        contentTwo.movementMethod = LinkMovementMethod.getInstance()
        // Html.fromHtml treats raw newlines as whitespace, so they are turned into <br /> to keep
        // the line breaks.
        val privateAgreementString = contentStr.replace("\n", "<br />")
        // Set again now that the colour spans are also on the builder.
        content.text = info
        contentTwo.text = Html.fromHtml(privateAgreementString)

        agreeBtn.text = resources.getString(R.string.agree_with_str)
        notAgreeBtn.text = resources.getString(R.string.not_agree_str)

        //把控件设置到弹窗
        builder.setView(dialogView)
        //设置点击屏幕
        builder.setCancelable(false)
        // Because the dialog is not cancelable, only the agree button's cancel call closes it.
        val dialog = builder.show()
        //同意后
        agreeBtn.setOnClickListener(View.OnClickListener {
            // initAppInfo runs before the flag is saved and the request starts. If singleton is
            // null, this step is skipped.
            App.singleton?.initAppInfo()
            //取消dialog
            dialog.cancel()

            StatusRecordBiz.ifAgree = true
            requestAppLanuch()
        })
        //不同意
        notAgreeBtn.setOnClickListener(View.OnClickListener {
            // Declining stores false and shows a message. The dialog stays open, so the user can
            // still agree later.
            StatusRecordBiz.ifAgree = false
            Tools.showInfo(this, this.resources.getString(R.string.not_agree_private))
        })
    }

    /**
     * 屏蔽Home键和返回键
     * @param keyCode
     * @param event
     * @return
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so Back cannot close the splash during consent or
        // loading.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
