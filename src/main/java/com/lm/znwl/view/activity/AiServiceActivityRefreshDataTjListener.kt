/*
 * Implements the Tj adapter's click listener; an activate click does nothing.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.view.adapter.AiServiceTjAdapter

class AiServiceActivityRefreshDataTjListener : AiServiceTjAdapter.onClickListener {
    override fun onActivateClick(id: String) {

    }
}
