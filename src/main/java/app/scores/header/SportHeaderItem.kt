/*
 * A feed entry that shows a score module as a sport header, with view type 19 and the sport_header
 * layout.
 */
package app.scores.header

import app.article.FeedItem
import app.model2.ScoreModule
import com.nbcuni.telemundostation.houston.R

class SportHeaderItem(
    val scoreModule: ScoreModule,
    val compact: Boolean,
) : FeedItem {
    override val viewType: Int
        get() = 19

    override val layoutId: Int
        get() = R.layout.sport_header
}
