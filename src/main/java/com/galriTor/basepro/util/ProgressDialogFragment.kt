/*
 * newInstance puts the message into the arguments, which the fragment keeps when it is recreated,
 * and onCreateView reads the message back into the view.
 */
package com.galriTor.basepro.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galriTor.basepro.databinding.DialogProgressBinding

/** The loading dialog: a spinner with its message. */
class ProgressDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(message: String) = ProgressDialogFragment().apply {
            arguments = Bundle().apply { putString("message", message) }
            // Back presses and outside taps do not close it, so whoever shows it has to dismiss
            // it.
            isCancelable = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogProgressBinding.inflate(inflater, container, false)
        // With no message in the arguments the text is left empty.
        binding.tvMessage.text = arguments?.getString("message")
        return binding.root
    }
}
