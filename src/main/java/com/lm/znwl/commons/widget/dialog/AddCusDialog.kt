/*
 * Collects or edits a customer's name, ID type and ID number in a bottom-sheet dialog, and reports
 * cancel, save or delete to a listener set before the dialog is shown. onCreate inflates the
 * layout, sizes and anchors the window, then fills the fields from cusInfo. The ID-type field is
 * chosen through a nested IdCusDialog picker built from cusInfo.listId. Saving validates the form,
 * then passes the same mutated cusInfo object to the listener.
 */
package com.lm.znwl.commons.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.isToastLogEnabled
import com.lm.znwl.R
import com.lm.znwl.databinding.BottomAddCusDialogBinding
import com.lm.znwl.entity.CustomerInfoEntity

class AddCusDialog(context: Context, themeResId: Int, var cusInfo: CustomerInfoEntity) : Dialog(context, themeResId),
    View.OnClickListener {

    /**
     * Holds the most recently created picker; a new one replaces it on every tap of addId.
     */
    var dialog: IdCusDialog? = null
    private lateinit var binding: BottomAddCusDialogBinding

    /**
     * Uses the bottom animation style and a new default entity, so the view state depends only on
     * that entity's fields.
     */
    constructor(context: Context) : this(context, R.style.BottomDialogAnimationAn,CustomerInfoEntity())

    /**
     * 按钮点击事件的监听
     */
    private var onBtnClickListener: OnBtnClickListener? = null
    fun setOnBtnClickListener(listener: OnBtnClickListener) { onBtnClickListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomAddCusDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initDig()
        initViews()
    }

    private fun initViews() {
        // A non-empty name means an existing customer: delete is shown and the fields are
        // prefilled. A null or empty name hides delete.
        if (cusInfo.name?.isNotEmpty() == true){
            binding.addDel.visibility = View.VISIBLE
            binding.addName.setText(cusInfo.name)
            binding.addZjType.setText(cusInfo.dtTypeCode)
            binding.addZjNumber.setText(cusInfo.dtCode)
        }else{
            binding.addDel.visibility = View.GONE
        }
        binding.addCancel.setOnClickListener(this)
        binding.addSave.setOnClickListener(this)
        binding.addDialog.setOnClickListener(this)
        binding.addDel.setOnClickListener(this)
        binding.addId.setOnClickListener {
            initShowDialog()
        }


    }

    private fun initShowDialog() {
        val listData = ArrayList<String>()

        // Picker entries are the names from listId, in list order.
        cusInfo.listId.forEach {
            listData.add(it.name)
        }

        val curText = binding.addZjType.text
        // Preselects the current type text's position, or index 0 when the text matches no entry.
        val pos = listData.indexOf(curText)

        dialog = IdCusDialog(
            context,
            R.style.BottomDialogAnimationAn,
            listData,
            if (pos == -1) 0 else pos
        ).apply {
            setOnBtnClickListener(object : IdCusDialog.OnBtnClickListener {
                override fun onSaveClick(cusInfo: String) {
                    // Only the display name is written back here; the matching code is looked up
                    // on save.
                    this@AddCusDialog.binding.addZjType.setText(cusInfo)
                }

                override fun onCancelClick() {
                }

            })
            // The picker can then be closed only through its own buttons.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        dialog?.show()
    }

    /**
     * 初始化弹窗
     */
    fun initDig() {
        val window = window
        // window is null before the dialog is attached, in which case layout and gravity are left
        // at the theme defaults.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BottomDialogAnimationAn)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Every branch that does not return early ends in dismiss(), so cancel, save and
            // delete all close the dialog.
            R.id.addCancel,R.id.addDialog -> {
                onBtnClickListener?.onCancelClick()
            }
            R.id.addSave -> {
                val idtName = binding.addZjType.text.toString().trim()
                // Type name is matched by exact equality against listId; for example, a typed name
                // found in no entry gives dtType "".
                val dt= cusInfo.listId.firstOrNull { it.name == idtName }
                val idType=dt?.code?: ""
                // Fields are copied into cusInfo before validation, so a failed check still leaves
                // the entity changed. The return keeps the dialog open.
                cusInfo.name =  binding.addName.text.toString().trim()
                cusInfo.dtType =  idType
                cusInfo.dtCode =  binding.addZjNumber.text.toString().trim()
                if (cusInfo.name?.isEmpty() == true) {
                    val toastMsg =context.getString(R.string.add_in_name)
                    // The toast appears only when isToastLogEnabled() is true; otherwise the save
                    // fails silently.
                    if(isToastLogEnabled()){
                        Toast.makeText(AppUtil.appContext, toastMsg, Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                if (cusInfo.dtCode?.isEmpty() == true) {
                    val toastMsg = context.getString(R.string.add_in_no )
                    if(isToastLogEnabled()){
                        Toast.makeText(AppUtil.appContext, toastMsg, Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                onBtnClickListener?.onSaveClick(cusInfo)
            }
            R.id.addDel -> {
                onBtnClickListener?.onDelClick(cusInfo)
            }
        }
        dismiss()
    }

    /**
     * 接口
     */
    interface OnBtnClickListener {
        fun onCancelClick()
        fun onSaveClick(cusInfo: CustomerInfoEntity)
        fun onDelClick(cusInfo: CustomerInfoEntity)
    }

    override fun dismiss() {
        super.dismiss()
        // dismiss() may run before onCreate has assigned binding, and reading it then would throw
        // UninitializedPropertyAccessException.
        if (!::binding.isInitialized) return
        binding.addCancel.setOnClickListener(null)
        binding.addSv.setOnClickListener(null)
        binding.addDel.setOnClickListener(null)
    }

    fun clearCustomerInfo(){
        // Views are filled from cusInfo only in onCreate, so a reset entity shows up only in a
        // dialog created after this call.
        cusInfo=CustomerInfoEntity()
    }
}
