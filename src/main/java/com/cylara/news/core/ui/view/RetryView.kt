/*
 * Retry prompt that inflates its error layout into itself and serves as the retry button's click
 * listener. A click hides the prompt first and then runs the stored callback, if one is set, while
 * show sets the content description and makes the prompt visible.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.nbcuni.telemundostation.houston.R
import app.binding.ErrorRetryBinding

@StabilityInferred(parameters = 0)
class RetryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0), View.OnClickListener {
    /**
     * Holds at most one callback; setListener replaces any earlier one, and a click before any is
     * set only hides the view.
     */
    private var listener: (() -> Unit)? = null
    val binding: ErrorRetryBinding =
            ErrorRetryBinding.inflate(LayoutInflater.from(context), this, true).also {
                it.retryButton.setOnClickListener(this)
            }

    override fun onClick(view: View) {
        visibility = GONE
        listener?.invoke()
    }

    /** Hides the retry prompt once content has arrived. */
    fun hideAll() {
        visibility = GONE
    }

    /** Shows the retry prompt; [reason] (the failure) becomes its content description. */
    fun show(reason: String?) {
        contentDescription = reason
        visibility = VISIBLE
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }
}
