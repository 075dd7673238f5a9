/*
 * Holds the onboarding alert selection result, which starts as Loading.
 */
package app.onboarding

import app.alerts.DataIndex
import app.auth.Result

data class OnBoardingState(
    val alertSelectionState: Result<List<DataIndex>> = Result.Loading,
)
