package app.teampicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.Team
import com.facebook.drawee.view.SimpleDraweeView
import com.nbcuni.telemundostation.houston.R

/**
 * The team strip of the top news feed: one logo card per team; tapping a card tells [listener]
 * which team was picked. Setting [teams] replaces the whole strip.
 */
class TeamPickerAdapter(private val listener: TeamPickerListener?) :
    RecyclerView.Adapter<TeamPickerAdapter.TeamViewHolder>() {

    interface TeamPickerListener {
        fun onSectionSelected(team: Team)
    }

    var teams: ArrayList<Team>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = teams?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.team_picker_list_item, parent, false)
        return TeamViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        val team = teams!![position]
        // The picker art is meant for this strip; the main logo stands in when it is missing.
        holder.logo?.setImageURI(team.logo?.picker ?: team.logo?.main)
        holder.itemView.contentDescription = team.name
        holder.itemView.setOnClickListener { listener?.onSectionSelected(team) }
    }

    class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: SimpleDraweeView? = view.findViewWithTag("binding_1") ?: (view as? ViewGroup)?.getChildAt(0) as? SimpleDraweeView
    }
}
