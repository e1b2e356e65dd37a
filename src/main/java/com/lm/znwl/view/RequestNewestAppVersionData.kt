package com.lm.znwl.view

import com.lm.znwl.commons.util.Tools
import com.lm.znwl.entity.VersionInfoEntity

class RequestNewestAppVersionData(pMainActivity: MainActivity) : (Int, String?, VersionInfoEntity?) -> Unit {
    private val mainActivity = pMainActivity
    override fun invoke(code: Int, message: String?, entity: VersionInfoEntity?) {
        // No entity, or a version no newer than the app's, means no dialog; a missing downloadUrl
        // is passed as an empty string.
        if (entity!=null && mainActivity.compareVersions(entity.version ?: "0", Tools.getAppVersionName(mainActivity)) > 0){
            val boolean = entity.isMustUpgrade
            mainActivity.showDupdataVerDialog(entity.upgradeDesc.toString(),"App更新提示" ,0,boolean,entity.downloadUrl?:"")
        }//回调数据

    }
}
