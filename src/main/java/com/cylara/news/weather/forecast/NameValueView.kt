/*
 * Shows a name and a value as two TextViews inflated into this LinearLayout. Their text and the
 * layout orientation come from XML attributes. After inflation, their layout params are rearranged
 * to suit the orientation. The name and value properties have no backing fields and read and write
 * the child views' text directly.
 */
package com.cylara.news.weather.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.nbcuni.telemundostation.houston.R
import app.util2.Utils

class NameValueView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * The getter and setter go straight to nameView, so this property is usable only after init
     * has assigned that view.
     */
    var name: CharSequence?
        get() = nameView.getText()
        set(v) {
            nameView.setText(v)
        }

    var value: CharSequence?
        get() = valueView.getText()
        set(v) {
            valueView.setText(v)
        }

    val nameView: TextView
    val valueView: TextView

    init {

        LayoutInflater.from(context)
            .inflate(R.layout.layout_name_value_view, this)
        nameView = findViewById<TextView>(R.id.name)
        valueView = findViewById<TextView>(R.id.value)

        // The name and value are set only after both views are found, because their setters write
        // into those views.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NameValueView, 0, 0)
        name = a.getString(1)
        value = a.getString(2)
        // The orientation falls back to VERTICAL when the attribute is absent.
        orientation = a.getInt(0, VERTICAL)
        // After recycle the TypedArray goes back to the shared pool, so it must not be read again.
        a.recycle()
    }

    // Stacks name above value when vertical, otherwise places them side by side
    override fun onFinishInflate() {
        // onFinishInflate runs only when this view is itself inflated from XML, so a NameValueView
        // built in code keeps the child params from its own layout file.
        super.onFinishInflate()

        if (orientation == VERTICAL) {
            // In vertical mode both children span the full width with no weight, and the value
            // sits 8dp below the name.
            var nameParams = nameView.layoutParams as LinearLayout.LayoutParams
            nameParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            nameParams.weight = 0f
            nameParams.setMargins(0, 0, 0, 0)
            nameView.layoutParams = nameParams

            var valueParams = valueView.layoutParams as LinearLayout.LayoutParams
            valueParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            valueParams.weight = 0f
            valueParams.setMargins(0, Utils.dpToPx(8), 0, 0)
            valueView.layoutParams = valueParams
        } else {
            var nameParams = nameView.layoutParams as LinearLayout.LayoutParams
            // In horizontal mode the name takes the leftover width through weight 1, with a 4dp
            // gap before the value, which wraps its content.
            nameParams.width = 0
            nameParams.weight = 1f
            nameParams.setMargins(0, 0, Utils.dpToPx(4), 0)
            nameView.layoutParams = nameParams

            var valueParams = valueView.layoutParams as LinearLayout.LayoutParams
            valueParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            valueParams.weight = 0f
            valueParams.setMargins(0, 0, 0, 0)
            valueView.layoutParams = valueParams
        }
    }
}
