/*
 * A screen that lists dialing codes and returns the one the user picks to the activity that
 * started it. The view binding is created lazily through the delegate in
 * CodeNoActivityBindingLazy, so the first access to binding inflates the layout and installs it as
 * the content view. initView builds the RecyclerView with CodeNoListAdapter and feeds it
 * countryCodeList. The adapter's click callback then leads to returnResult, which sets RESULT_OK
 * with a "name" extra and closes the screen.
 */
package com.lm.znwl.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.R
import com.lm.znwl.entity.CountryCode
import com.lm.znwl.view.adapter.CodeNoListAdapter

class CodeNoActivity : BaseVBActivity() {
    var adapter: CodeNoListAdapter? = null
    var name: String = ""

    /**
     * Whichever of initData or initView reads binding first triggers the inflate and
     * setContentView; later reads reuse the cached instance.
     */
    private val binding by CodeNoActivityBindingLazy(this)
    /**
     * Entries run in ascending order of dialing code, and "+1" appears twice (United States and
     * Canada), so a code string alone does not identify one country.
     */
    val countryCodeList = listOf(
        CountryCode("+1", "美国", "United States"),
        CountryCode("+1", "加拿大", "Canada"),
        CountryCode("+7", "俄罗斯", "Russian Federation"),
        CountryCode("+31", "荷兰", "Netherlands"),
        CountryCode("+33", "法国", "France"),
        CountryCode("+34", "西班牙", "Spain"),
        CountryCode("+36", "匈牙利", "Hungary"),
        CountryCode("+39", "意大利", "Italy"),
        CountryCode("+40", "罗马尼亚", "Romania"),
        CountryCode("+41", "瑞士", "Switzerland"),
        CountryCode("+43", "奥地利", "Austria"),
        CountryCode("+44", "英国", "United Kingdom"),
        CountryCode("+45", "丹麦", "Denmark"),
        CountryCode("+48", "波兰", "Poland"),
        CountryCode("+49", "德国", "Germany"),
        CountryCode("+52", "墨西哥", "Mexico"),
        CountryCode("+54", "阿根廷", "Argentina"),
        CountryCode("+55", "巴西", "Brazil"),
        CountryCode("+60", "马来西亚", "Malaysia"),
        CountryCode("+61", "澳洲", "Australia"),
        CountryCode("+62", "印度尼西亚", "Indonesia"),
        CountryCode("+63", "菲律宾", "Philippines"),
        CountryCode("+64", "新西兰", "New Zealand"),
        CountryCode("+65", "新加坡", "Singapore"),
        CountryCode("+66", "泰国", "Thailand"),
        CountryCode("+81", "日本", "Japan"),
        CountryCode("+82", "韩国", "Korea, Republic of"),
        CountryCode("+84", "越南", "Vietnam"),
        CountryCode("+86", "中国", "China"),
        CountryCode("+91", "印度", "India"),
        CountryCode("+92", "巴基斯坦", "Pakistan"),
        CountryCode("+95", "缅甸", "Myanmar"),
        CountryCode("+98", "伊朗", "Iran, Islamic Republic of"),
        CountryCode("+213", "阿尔及利亚", "Algeria"),
        CountryCode("+225", "科特迪瓦", "Côte d'Ivoire"),
        CountryCode("+353", "爱尔兰共和国", "Ireland"),
        CountryCode("+354", "冰岛", "Iceland"),
        CountryCode("+355", "阿尔巴尼亚", "Albania"),
        CountryCode("+358", "芬兰", "Finland"),
        CountryCode("+375", "白俄罗斯", "Belarus"),
        CountryCode("+376", "安道尔", "Andorra"),
        CountryCode("+506", "哥斯达黎加", "Costa Rica"),
        CountryCode("+507", "巴拿马", "Panama"),
        CountryCode("+593", "厄瓜多尔", "Ecuador"),
        CountryCode("+852", "中国香港", "Hong Kong"),
        CountryCode("+853", "中国澳门", "Macao"),
        CountryCode("+855", "柬埔寨", "Cambodia"),
        CountryCode("+856", "老挝", "Lao People's Democratic Republic"),
        CountryCode("+880", "孟加拉国", "Bangladesh"),
        CountryCode("+886", "中国台湾", "Taiwan, Province of China"),
        CountryCode("+972", "以色列", "Israel"),
        CountryCode("+977", "尼泊尔", "Nepal"),
        CountryCode("+995", "乔治亚", "Georgia")
    )

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(binding.llTitleSec)
        binding.tvTitle.text = getString(R.string.login_code_no)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Finishing here skips setResult, so the caller gets Android's default RESULT_CANCELED and
        // no "name" extra.
        binding.imgBack.setOnClickListener {
            finish()
        }

        binding.rvList.apply {
            // Inside apply, a bare adapter would mean RecyclerView.adapter, so the label is needed
            // to store the new adapter in the activity's own field.
            this@CodeNoActivity.adapter = CodeNoListAdapter(this@CodeNoActivity)
            layoutManager = LinearLayoutManager(this@CodeNoActivity.context)
            adapter = this@CodeNoActivity.adapter
        }

        // ArrayList(...) passes the adapter a new mutable copy, leaving the read-only
        // countryCodeList untouched.
        adapter?.setDatas(ArrayList(countryCodeList))
        adapter?.setOnClickListener(object : CodeNoListAdapter.ViewOnClickListener {
            // The string from the callback is passed to returnResult unchanged.
            override fun onPlayClick(code: String) {
                returnResult(code)
            }
        })
    }

    /**
     * The caller reads the chosen value from the "name" extra of the result Intent; finish()
     * closes the screen right after the result is set.
     */
    private fun returnResult(name: String) {
        val intent = Intent().apply {
            putExtra("name", name)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
