package app.article

import androidx.databinding.BaseObservable
import app.config.Team

/**
 * One row of the team picker list: the team whose picker logo the row shows. The row binding
 * observes it, so after changing [team] the owner calls notifyChange() to rebind.
 */
class VideoItem(@JvmField var team: Team? = null) : BaseObservable()
