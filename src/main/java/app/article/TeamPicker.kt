/*
 * Feed item carrying teams and a selection listener, shown with the fixed team_picker layout as
 * view type 26.
 */
package app.article

import app.config.Team
import app.teampicker.TeamPickerAdapter.TeamPickerListener
import com.nbcuni.telemundostation.houston.R

data class TeamPicker(val teams: ArrayList<Team>, val listener: TeamPickerListener) : FeedItem {
    override val layoutId = R.layout.team_picker

    override val viewType get() = 26
}
