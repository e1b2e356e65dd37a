/*
 * Shows the stored phone number masked and offers two account actions, each confirmed through a
 * dialog that cannot be dismissed except by its buttons. Confirming type 1 sends the logout
 * request, and any other type sends the reqLogOut request. Both requests follow the same path:
 * send the stored user id, toggle a loading indicator, and on success clear the stored session
 * values and finish through returnResult. The binding is created lazily, so its first access also
 * sets the content view.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.widget.dialog.MyExitDialog
import com.lm.znwl.databinding.ActivitySafeBinding
import com.lm.znwl.viewmodel.LoginViewModel
import com.lm.znwl.viewmodel.MyInfoModel
import com.lm.znwl.viewmodel.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 安全设置界面
 */
class SafeActivity : BaseVBActivity() {

  /**
   * initData reads this first, which inflates the layout and sets the status bar and content view
   * at that point.
   */
  private val binding: ActivitySafeBinding by lazy { createBinding() }
  private val modelLogin: LoginViewModel by viewModel()
  private val modelMyInfo: MyInfoModel by viewModel()

  /**
   * Uses the instance held by the App object rather than a per-activity view model.
   */
  private val viewModel: SharedViewModel by lazy {
    (applicationContext as App).appViewModel
  }

  /** 通知对话框 */
  lateinit var dialogExit: MyExitDialog

  /**
   * Looks up the binding class's static inflate(LayoutInflater) method and invokes it with a null
   * receiver because the method is static.
   */
  private fun createBinding(): ActivitySafeBinding =
    (ActivitySafeBinding::class.java.getMethod(
      "inflate",
      LayoutInflater::class.java
    ).invoke(
      null,
      layoutInflater
    ) as ActivitySafeBinding).also {
      setStatusBar()
      setContentView(it.root)
    }

  override fun initData(savedInstanceState: Bundle?) {
    setAppBarView(binding.llTitleSec)
  }

  override fun initView(savedInstanceState: Bundle?) {
    // Falls back to an empty string when no phone number is stored.
    val hidePhone = FinalUtil.hideMiddlePhoneNumber(SPUtil.get("UserPhone", ""))
    binding.perPhone.text = hidePhone
    //退出登录
    binding.perOurLogin.setOnClickListener {
        showDialogExit(1)
    }

    binding.imgBack.setOnClickListener {
      finish()
    }

    //注销
    binding.perZxLogin.setOnClickListener {
      showDialogExit(2)
    }
  }

  private fun returnResult(){
      // Notifies the shared model with 2 and returns type 1 in the result, whichever of the two
      // actions succeeded.
      viewModel.triggerUpdateLogin(2)
      val intent = Intent()
      intent.putExtra("type", 1)
      setResult(Activity.RESULT_OK, intent)
      finish()
  }

  //退出登录
  private fun requestLoginOut() {
    val params: HashMap<String, String> = HashMap()
    params["userId"] = SPUtil.get("UserId", "")
    launchCollect({
      // Skips showing or hiding the loading indicator once the activity is destroyed.
      if (!isDestroyed) {
        if (it) showLoading() else disLoading()
      }
    }, {
      modelLogin.loginOutRes(params)
    }, {
      setOnNetErr {
        // The `!!` throws if the callback receives a null error.
        ExceptionHandler.handleException(it!!)
      }
      setOnComp {

      }
      setOnSucess {
          string, code, it ->
        Toast.makeText(this@SafeActivity, getString(R.string.exit_success), Toast.LENGTH_SHORT).show()

          //直接保存
          SPUtil.put("ISVIP", false)
          SPUtil.put("LogToken", "")
          SPUtil.put("UserName", "")
          SPUtil.put("UserHead", "")
          SPUtil.put("UserPhone", "")
          SPUtil.put("UserId", "")
          returnResult()
      }
      // On failure the loading indicator is hidden and the stored session is left unchanged.
      setOnNetFail { msg, code ->
          disLoading()
      }
    })
  }

  //注销
  private fun requestLoginExit() {
      val params: HashMap<String, String> = HashMap()
      params["userId"] = SPUtil.get("UserId", "")
      launchCollect({
          if (!isDestroyed) {
              if (it) showLoading() else disLoading()
          }
      }, {
          modelLogin.reqLogOut(params)
      }, {
          setOnNetErr {
              ExceptionHandler.handleException(it!!)
          }
          setOnComp {

          }
          setOnSucess {
                  string, code, it ->
              Toast.makeText(this@SafeActivity, getString(R.string.logout_success), Toast.LENGTH_SHORT).show()

              //直接保存
              SPUtil.put("ISVIP", false)
              SPUtil.put("LogToken", "")
              SPUtil.put("UserName", "")
              SPUtil.put("UserHead", "")
              SPUtil.put("UserPhone", "")
              SPUtil.put("UserId", "")
              returnResult()
          }
          setOnNetFail { msg, code ->
              disLoading()
          }
      })
  }

  //展示对话框
  fun showDialogExit(type: Int) {
      // Each call builds a new dialog and replaces the field; a type of 1 selects logout on OK,
      // and any other value selects the second request.
      dialogExit = MyExitDialog(this, R.style.MyDialog, R.layout.my_exit_dialog, "", type)
      dialogExit.setOnBtnClickListener(object : MyExitDialog.OnBtnClickListener {
          override fun onOkClick() {
              if(type==1){
                  requestLoginOut()
              }else{
                  requestLoginExit()
              }
          }

          override fun onCancelClick() {
              dialogExit.dismiss()
          }
      })
      dialogExit.setCanceledOnTouchOutside(false)
      dialogExit.setCancelable(false)
      dialogExit.show()
  }

}
