/*
 * Shows a bottom sheet with a single message taken from the fragment arguments. newInstance stores
 * the message, onCreate reads it back, and onViewCreated puts it in the title. The action button,
 * the optional nav icon and the toolbar navigation all just dismiss the sheet.
 */
package com.cylara.news.weather.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.BaseBottomSheetDialogFragment
import com.cylara.news.core.extensions.viewBindingDelegate
import com.cylara.news.home.databinding.FragmentMessageDialogBinding
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_message_dialog) {

    private val binding by viewBindingDelegate(FragmentMessageDialogBinding::bind)

    private var message = ""

    companion object {
        const val KEY_ARGS_MESSAGE = "args_message"

        /**
         * Keeping the message in the arguments lets it survive fragment recreation.
         */
        fun newInstance(message: String) = MessageDialogFragment().apply {
            arguments = bundleOf(KEY_ARGS_MESSAGE to message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the title empty instead of failing.
        message = requireArguments().getString(KEY_ARGS_MESSAGE) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(message)
        binding.actionButton.setOnClickListener {
            dismiss()
        }
        // The nav icon exists only in some layout variants, hence the safe call.
        binding.navIcon?.setOnClickListener {
            dismiss()
        }
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
    }
}
