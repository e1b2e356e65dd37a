/*
 * Success callback for the tip-dialog request; the type given at construction chooses the dialog.
 * Types 1 and 2 show a plain dialog with the returned title and content, and type 3 shows a phone
 * dialog tied to the order and its row position.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.entity.Order
import com.lm.znwl.entity.TipDialogEntity

class AiServiceActivityRequestTipDialogSuccess(private val type: String, private val activity: AiServiceActivity, private val order: Order, private val pos: Int) : Function3<Int, String?, TipDialogEntity?, Unit> {
    override fun invoke(p1: Int, p2: String?, p3: TipDialogEntity?) {
        // A null reply, or any type other than 1, 2 or 3, shows nothing.
        when (type) {
            "1" -> {
                if (p3 != null) activity.showDialog(1, p3.title, p3.content)
            }

            "2" -> {
                if (p3 != null) activity.showDialog(2, p3.title, p3.content)
            }

            "3" -> {
                if (p3 != null) {
                    val phone = SPUtil.get("UserPhone", "")
                    // Every __phone__ placeholder is replaced by the saved UserPhone value, so
                    // "Call __phone__" with 123 saved becomes "Call 123".
                    val showStr: String = p3.content.replace("__phone__", phone)
                    activity.showDialogPhone(p3.title, showStr, order, pos)
                }
            }
        }

    }
}
