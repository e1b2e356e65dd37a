/*
 * Success callback for the update-user request: it records the customer type on the activity, then
 * branches on addType.
 */
package com.lm.znwl.view.activity

internal class AiServiceActivityRequestUpdateUser33(
    private val activity: AiServiceActivity,
    private val type: String,
    private val addType: Int,
    private val name: String,
    private val num: String
) : Function3<Int, String?, Boolean?, Unit> {
  override fun invoke(
    code: Int, msg: String?, result: Boolean?
) {
    activity.cusType = type
    // With addType 1, it calls initVis(0), clears both input fields and triggers login update 2;
    // any other value fills the fields with name and num, calls initVis(1) and triggers update 1.
    if (addType == 1) {
      activity.initVis(0)
      activity.binding.perAddName.setText("")
      activity.binding.perAddNo.setText("")
      activity.viewModel.triggerUpdateLogin(2)
    } else {
      activity.binding.perAddName.setText(name)
      activity.binding.perAddNo.setText(num)
      activity.initVis(1)
      activity.viewModel.triggerUpdateLogin(1)
      // Uses the cusType assigned above, so the order query runs with the newly set type.
      activity.requestOrderList(name, activity.cusType, num)
    }
  }
}
