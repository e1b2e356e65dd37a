/*
 * Shows one of several tab pages, chosen by an integer "type" that newInstance(type) stores in the
 * arguments and onCreate reads back before initView runs. For type 0 the two text views get click
 * handlers: one may show a short toast, and the other may toast and then fills a SparseArray with
 * small byte arrays, logging how many milliseconds the fill took. Types 1 to 4 only set the
 * message text, and any other value leaves the inflated layout unchanged.
 */
package com.lm.znwl.view.fragment

import android.os.Bundle
import android.util.SparseArray
import android.widget.Toast
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.isToastLogEnabled
import com.galriTor.basepro.view.BaseVBFragment
import com.lm.znwl.databinding.FragmentEnterpriseBinding
import kotlinx.coroutines.runBlocking

class EnterpriseFragment : BaseVBFragment<FragmentEnterpriseBinding>() {

    var type = 0
    var sparse = SparseArray<ByteArray>()
    var hash = HashMap<Int, ByteArray>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no arguments (plain newInstance()) or no "type" key, the value falls
        // back to 0, so the page takes the type 0 branch.
        type = arguments?.getInt("type", 0) ?: 0
    }

    override fun initView() {
        getMBinding().enterprise.isNestedScrollingEnabled = true
        when (type) {
            0 -> {
                getMBinding().tvMessage.setOnClickListener {
                    if (isToastLogEnabled()) {
                        Toast.makeText(AppUtil.appContext, "1", Toast.LENGTH_SHORT).show()
                    }
                }
                getMBinding().tvSparse.setOnClickListener {
                    if (isToastLogEnabled()) {
                        Toast.makeText(AppUtil.appContext, "2", Toast.LENGTH_SHORT).show()
                    }
                    // runBlocking holds the calling thread until the block finishes, so the fill
                    // runs synchronously inside the click handler.
                    runBlocking {
                        val startTime = System.currentTimeMillis()
                        // The range is inclusive, so a LENGTH of 10000 gives 10001 puts, with keys
                        // 0 to 10000, each holding a new 10-byte array; later clicks overwrite the
                        // same keys.
                        for (i in 0..LENGTH) {
                            sparse.put(i, ByteArray(10))
                        }
                        val endTime = System.currentTimeMillis()
                        LogUtil.e("===== sparse time${endTime - startTime}")
                    }
                }
            }
            1 -> {
                getMBinding().tvMessage.text = "鲸品购物"
            }
            2 -> {
                getMBinding().tvMessage.text = "朋友"
            }
            3 -> {
                getMBinding().tvMessage.text = "社区"
            }
            4 -> {
                getMBinding().tvMessage.text = "我的"
            }
        }
    }

    override fun lazyLoad() {

    }

    companion object {
        /**
         * Also exposes the getter as a static method to Java callers.
         */
        @JvmStatic
        val LENGTH = 1000 * 10

        fun newInstance() = EnterpriseFragment()

        fun newInstance(type: Int) = EnterpriseFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
