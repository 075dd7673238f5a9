package app.onboarding

import androidx.annotation.StringRes

/**
 * Both image fields are typed Any. header and description are string resource ids.
 */
data class OnBoardingPageState(
    val backgroundImage: Any,
    val playerImage: Any? = null,
    val pageNo: Int,
    @StringRes val header: Int,
    @StringRes val description: Int,
) {
    /** The form the page fragments and the scaffold's preview build it in: page number, texts, then the background. */
    constructor(
        pageNumber: Int,
        @StringRes textHeadingRes: Int,
        @StringRes textSubtitlesRes: Int,
        imageBackgroundRes: Any
    ) : this(backgroundImage = imageBackgroundRes, pageNo = pageNumber, header = textHeadingRes, description = textSubtitlesRes)

    /** The background the scaffold shows (read as image). */
    val image: Any get() = backgroundImage
}
