/*
 * Shows the onboarding alert's header and sub-header strings as two stacked texts in a column,
 * with the header in the theme's large headline style.
 */
package com.cylara.news.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nbcuni.telemundostation.houston.R

@Composable
fun ColumnScope.OnBoardingAlertScaffoldContent() {
    Text(
        text = stringResource(id = R.string.onboard_alert_header),
        style = MaterialTheme.typography.headlineLarge,
    )
    // The bottom padding leaves space before whatever the caller places next in the column.
    Text(
        text = stringResource(id = R.string.onboard_alert_sub_header),
        modifier = Modifier.padding(top = 16.dp, bottom = 46.dp)
    )
}
