/*
 * Holds an inflated SwitchBinding with one AlertTagState built from the click handler, which the
 * adapter refills on each bind.
 */
package app.alerts

import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchBinding
import com.cylara.news.onboarding.OnBoardingAlertClickHandler

class AlertListViewHolder(val binding: SwitchBinding,
                          listener: OnBoardingAlertClickHandler) : RecyclerView.ViewHolder(binding.root) {
    val item: AlertTagState = AlertTagState(listener)
}
