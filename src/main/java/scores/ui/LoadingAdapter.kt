package scores.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingScoreCardBinding

/**
 * The placeholder adapter of a scores list: a few loading score cards shown until the first
 * scoreboard arrives, when the list's adapter is swapped for the real one.
 */
class LoadingAdapter : RecyclerView.Adapter<LoadingAdapter.LoadingViewHolder>() {

    class LoadingViewHolder(val binding: LoadingScoreCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingViewHolder =
        LoadingViewHolder(LoadingScoreCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = PLACEHOLDER_CARDS

    companion object {
        /** How many loading cards fill the list while the scoreboard loads. */
        const val PLACEHOLDER_CARDS = 6
    }
}
