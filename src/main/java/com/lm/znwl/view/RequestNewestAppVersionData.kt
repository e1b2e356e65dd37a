package com.lm.znwl.view

import com.lm.znwl.entity.VersionInfoEntity

class RequestNewestAppVersionData(pMainActivity: MainActivity) : (Int, String?, VersionInfoEntity?) -> Unit {
    private val mainActivity = pMainActivity
    override fun invoke(code: Int, message: String?, entity: VersionInfoEntity?) {
        // No entity means no dialog; a missing downloadUrl is passed as an empty string.
        if (entity!=null){
            val boolean = entity.isMustUpgrade
            mainActivity.showDupdataVerDialog(entity.upgradeDesc.toString(),"App更新提示" ,0,boolean,entity.downloadUrl?:"")
        }//回调数据

    }
}
