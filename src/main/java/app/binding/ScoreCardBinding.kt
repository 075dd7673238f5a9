/*
 * Binds a ScoreCard to a game score card. setVariable stores the item for variable id 19 and marks
 * bit 0x1, invalidateAll marks 0x2, and executeBindings rebinds every view when either bit is set.
 * From the item, its game and its two teams it derives the status text, team ids, scores, logos,
 * winner markers, and the broadcast and start-time display used before a game.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.adapters.BindingAdapters
import com.google.android.material.card.MaterialCardView
import com.cylara.frescoZoom.NbcZoomableDraweeView
import com.cylara.news.nbcsports.scores.model.ScoreCard
import com.nbcuni.telemundostation.houston.R
import java.util.Locale

class ScoreCardBinding private constructor(
        _bindingComponent: DataBindingComponent?,
        _root: View,
        bindings: Array<Any?>
) :
        ScoreCardBindingBase(_bindingComponent, _root,
            bindings[1] as NbcZoomableDraweeView,
            bindings[2] as TextView,
            bindings[3] as TextView,
            bindings[4] as ImageView,
            bindings[9] as TextView,
            bindings[11] as TextView,
            bindings[5] as NbcZoomableDraweeView,
            bindings[6] as TextView,
            bindings[7] as TextView,
            bindings[8] as ImageView,
            bindings[10] as TextView,
            bindings[13] as View
    ) {

    /**
     * mapBindings fills a 15-slot array; slots 12 to 14 come from sViewsWithIds, and only the
     * divider in slot 13 reaches the base class.
     */
    constructor(_root: View, _bindingComponent: DataBindingComponent?) :
            this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 15, null, sViewsWithIds))

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.teamNameBarrier,12)
            put(R.id.verticalDivider,13)
            put(R.id.rightArrow,14)
        }
    }

    /**
     * 0x1 means the item changed and 0x2 means a full invalidation; init replaces the initial -1
     * with 0x2 through invalidateAll.
     */
    var mDirtyFlags = -1L

    /**
     * Clears the binding tags on the mapped views, including the root card in slot 0, then
     * schedules the first full bind.
     */
    init {
        awayLogo.tag = null
        awayTeamIdView.tag = null
        awayScoreView.tag = null
        awayTeamWon.tag = null
        broadcastInfo.tag = null
        gameStatus.tag = null
        homeLogo.tag = null
        homeTeamIdView.tag = null
        txtTeamIdText.tag = null
        homeTeamWon.tag = null
        (bindings[0] as MaterialCardView).tag = null
        gameTime.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2.toLong()
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    /**
     * Only id 19 is accepted; it stores the item first, then marks 0x1 and schedules a rebind,
     * while any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (19 == variableId) {
            this.item = variable as ScoreCard?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1.toLong()
            }
            notifyPropertyChanged(19)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var awayLogoUrl: String? = null
        var awayTeamId: String? = null
        var awayScoreText: String? = null
        var awayWon = false
        var broadcastInfoText: String? = null
        var showBroadcastInfo = false
        var gameStatusText: String? = null
        var homeLogoUrl: String? = null
        var homeTeamId: String? = null
        var homeScoreText: String? = null
        var homeWon = false
        var startTime: String? = null
        var showStart = false
        // Read and clear under the lock so that a concurrent setVariable sets a new bit rather
        // than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0.toLong()
        }
        val item = this.item
        // A null item leaves every local at its default, so all texts become null and every
        // setVisible call gets false.
        if (dirtyFlags and 0x3.toLong() != 0.toLong()) {
            if (item != null) {
                awayWon = item.awayWon
                val itemGame = item.game
                // Matching ignores case but the original text is shown: "Final" matches "final"
                // and displays as "Final", while an unlisted status such as "Halftime" displays
                // "---".
                val gameItemGameStatusLowerCase = itemGame.gameStatus.lowercase(Locale.ROOT)
                // Only known statuses are shown; anything else gets a placeholder
                gameStatusText = when (gameItemGameStatusLowerCase) {
                    "suspended", "pre-game", "in-progress", "final", "cancelled", "delayed", "postponed" ->
                        itemGame.gameStatus
                    else -> "---"
                }
                startTime = item.startTime
                val awayTeam = item.awayTeam
                // Unlike the status match above, this comparison is exact, so "Pre-Game" keeps its
                // status text but hides the start time and broadcast info.
                showStart = item.game.gameStatus == "pre-game"
                // Broadcast info is visible only before the game and only with non-empty call
                // letters; empty letters also give null text.
                showBroadcastInfo = if (item.game.gameStatus == "pre-game")
                    !item.game.stationCallLetters.isNullOrEmpty()
                else
                    false
                homeWon = item.homeWon
                val homeTeam = item.homeTeam
                val gameItemStationCallLetters = item.game.stationCallLetters
                broadcastInfoText = if (gameItemStationCallLetters.isNullOrEmpty())
                    null
                else
                    gameItemStationCallLetters
                // A missing team leaves its score, logo URL and id null, which clears those views.
                if (awayTeam != null) {
                    awayScoreText = awayTeam.scoreText
                    // The team's city value is what the logo view receives as its image URL.
                    awayLogoUrl = awayTeam.city
                    awayTeamId = awayTeam.teamId
                }
                if (homeTeam != null) {
                    homeScoreText = homeTeam.scoreText
                    homeLogoUrl = homeTeam.city
                    homeTeamId = homeTeam.teamId
                }
            }
        }
        if (dirtyFlags and 0x3.toLong() != 0.toLong()) {
            BindingAdapters.setImageUrl(this.awayLogo, awayLogoUrl)
            TextViewBindingAdapter.setText(this.awayTeamIdView, awayTeamId)
            TextViewBindingAdapter.setText(awayScoreView, awayScoreText)
            BindingAdapters.setVisible(this.awayTeamWon, awayWon)
            TextViewBindingAdapter.setText(broadcastInfo, broadcastInfoText)
            BindingAdapters.setVisible(broadcastInfo, showBroadcastInfo)
            TextViewBindingAdapter.setText(gameStatus, gameStatusText)
            BindingAdapters.setImageUrl(homeLogo, homeLogoUrl)
            TextViewBindingAdapter.setText(homeTeamIdView, homeTeamId)
            // The home score is written into txtTeamIdText, while the home team id goes to
            // homeTeamIdView.
            TextViewBindingAdapter.setText(txtTeamIdText, homeScoreText)
            BindingAdapters.setVisible(homeTeamWon, homeWon)
            TextViewBindingAdapter.setText(gameTime, startTime)
            BindingAdapters.setVisible(gameTime, showStart)
        }
    }
}
