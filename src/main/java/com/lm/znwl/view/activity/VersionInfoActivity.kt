/*
 * Shows an about screen with the launcher icon and the app's version name. Several rows open
 * MyWebActivity, each with its own title and address. All row listeners share one Intent carrying
 * type 3, and each click overwrites "uri" and "name" before starting it. For the agreement,
 * privacy and children's rows, the SPUtil value "MainLanguage" (default "Chinese") chooses between
 * the Chinese and English FinalUtil address.
 */
package com.lm.znwl.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.bumptech.glide.Glide
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.databinding.ActivityVersionInfoBinding

class VersionInfoActivity : BaseVBActivity() {

    private val binding: ActivityVersionInfoBinding by VersionInfoBindingLazy(this)

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView( binding.llTitleSec)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // This is one Intent reused by every click, so only the extras set in the latest click
        // differ.
        val intent = Intent(context, MyWebActivity::class.java)
        intent.putExtra("type", 3)
        Glide.with(this).load(R.mipmap.ic_launcher_round)
            .into(binding.verHead)
        // For example, a versionName of 1.2.0 gives the ver_no string followed by "V1.2.0".
        binding.verNo.text = getString(R.string.ver_no) + "V" + getAppVersionName( this)
        binding.verYhxy.setOnClickListener {
            intent.putExtra(
                "uri",
                if (SPUtil["MainLanguage", "Chinese"] == "Chinese")
                    FinalUtil.agreement else FinalUtil.agreementen
            )
            intent.putExtra("name", getString(R.string.web_agreement))
            startActivity(intent)
        }
        binding.verYszc.setOnClickListener {
            intent.putExtra(
                "uri",
                if (SPUtil["MainLanguage", "Chinese"] == "Chinese")
                    FinalUtil.privacy else FinalUtil.privacyen
            )
            intent.putExtra("name", getString(R.string.web_agreement_yszc))
            startActivity(intent)
        }
        binding.verXxqd.setOnClickListener {
            // These two rows use a fixed address whatever the language setting.
            intent.putExtra("uri", "https://baidu.com")
            intent.putExtra("name", getString(R.string.web_agreement_jd))
            startActivity(intent)
        }
        binding.verSfqd.setOnClickListener {
            intent.putExtra("uri", "https://baidu.com")
            intent.putExtra("name", getString(R.string.web_agreement_sf))
            startActivity(intent)
        }
        binding.verEtbhsm.setOnClickListener {
            intent.putExtra(
                "uri",
                if (SPUtil["MainLanguage", "Chinese"] == "Chinese")
                    FinalUtil.children else FinalUtil.childrenen
            )
            intent.putExtra("name", getString(R.string.web_agreement_bh))
            startActivity(intent)
        }
        binding.imgBack.setOnClickListener { finish() }
    }

    /**
     * Reads this package's versionName from PackageManager. If the package lookup throws
     * NameNotFoundException, the stack trace is printed and the initial empty string is returned.
     */
    fun getAppVersionName(context: Context): String {
        var versionName: String? = ""
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return "${versionName}"
    }


}
