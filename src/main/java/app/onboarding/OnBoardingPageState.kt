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
)
