/*
 * A bottom sheet that lets the user pick a chart graph type. It takes the starting type from its
 * arguments and shows it as checked. A click on an option stores the new type and dismisses the
 * sheet. Every dismissal reports the current type to dismissListener, so closing without a pick
 * reports the starting type. graphType is only set in onViewCreated, so it must run before
 * onDismiss reads it.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.binding.GraphTypeToolbarBinding as FragmentGraphTypeSelectorBinding
import com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType
import com.nbcuni.telemundostation.houston.R
import delegates.viewBindingDelegate
import app.ui.BaseBottomSheetDialogFragment

class GraphTypeSelectorFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_graph_type_selector) {
    private val binding by viewBindingDelegate(FragmentGraphTypeSelectorBinding::bind)
    private lateinit var graphType: GraphType
    var dismissListener: GraphTypeDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is notified before the base dismissal runs.
        dismissListener?.onDismissed(graphType)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were supplied.
        val type = requireArguments().get(ARGS_GRAPH_TYPE) as GraphType
        graphType = type
        binding.graphTypeSelection.setGraphTypeClickListener(object :
            GraphTypeClickListener {
            override fun onGraphTypeClicked(graphType: GraphType) {
                // The field is updated before dismiss() so that onDismiss reports the clicked
                // type.
                this@GraphTypeSelectorFragment.graphType = graphType
                dismiss()
            }
        })
        // This sets the starting option's checked state.
        binding.graphTypeSelection.setGraphType(graphType)

        with(binding) {
            root.setOnClickListener { dismiss() }
            // icon is nullable in this binding, so a handler is attached only when the view
            // exists.
            icon?.setOnClickListener { dismiss() }
            toolbar.setNavigationOnClickListener { dismiss() }
        }
    }

    interface GraphTypeDismissListener {
        fun onDismissed(graphType: GraphType)
    }

    interface GraphTypeClickListener {
        fun onGraphTypeClicked(graphType: GraphType)
    }


    companion object {
        /**
         * Key under which the arguments carry the starting type. This class only reads it.
         */
        private const val ARGS_GRAPH_TYPE = "args_graph_type"
    }

}
