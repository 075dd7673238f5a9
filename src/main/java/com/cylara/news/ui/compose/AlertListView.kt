/*
 * Shows a scrollable list of alert topics, but only once the onboarding state's alert selection
 * has loaded as Result.Success. Each item holds a remembered on/off value, seeded from its tag's
 * isUserPreferenceEnable flag and copied back onto the tag whenever the item recomposes. Items of
 * type 1 are uppercase section headers, and items of type 2 are rows with a label and a switch.
 * Tapping a row's label or switch flips that value and passes the new value to the view model's
 * onPreferenceChange. On phones, each row also shows a 32dp icon, taken from a bundled drawable or
 * from a saved tag's logo template filled with the current light or dark theme.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.auth.Result
import app.onboarding.OnBoardingState
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.nbcuni.telemundostation.houston.R
import theme.AppColors
import theme.AppTypography

/**
 * Because it reads state.value, the list recomposes whenever the onboarding state changes; any
 * alertSelectionState other than Result.Success renders nothing at all. When hideSecondary is
 * true, header items are skipped and rows lose their fixed height.
 */
@Composable
fun AlertsListView(
    state: State<OnBoardingState>,
    viewModel: OnBoardingStateViewModel,
    hideSecondary: Boolean = false
) {

    state.value.alertSelectionState.let { it1 ->
        if (it1 is Result.Success) {
            LazyColumn {
                // One lazy item is created per entry, in list order, and each item reads its tag
                // and type from the entry at its index.
                items(it1.data.size) { index ->
                    val tag = it1.data[index].tag
                    val type = it1.data[index].type
                    // Item type 1 is a section header, type 2 a row with a switch
                    if (type != 1 || !hideSecondary) {
                        // remember has no key, so the tag's flag is read only once, when the item
                        // first composes; after that this local state decides what is shown.
                        val osTriggered: MutableState<Boolean> =
                            remember { mutableStateOf(tag.isUserPreferenceEnable) }
                        // This keeps the tag object in step with the switch: for example, if the
                        // value was seeded true and the user turns it off, the next recomposition
                        // sets tag.isUserPreferenceEnable to false.
                        if (tag.isUserPreferenceEnable != osTriggered.value) {
                            tag.isUserPreferenceEnable = osTriggered.value
                        }
                        // Any type other than 1 or 2 draws nothing here, though its remembered
                        // state is still created.
                        when(type) {
                            1 -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                ) {
                                    Text(
                                        text = (tag.label ?: "").uppercase(),
                                        modifier = Modifier
                                            .padding(top = 40.dp, bottom = 8.dp)
                                            .clickable {
                                                // A header tap flips the local value but does not
                                                // call the view model, so the change reaches only
                                                // the tag, through the write-back above.
                                                osTriggered.value = !osTriggered.value
                                            },
                                        color = AppColors.get(MaterialTheme).background.secondary,
                                        style = TextStyle(
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = AppTypography.secondaryFontFamily,
                                            letterSpacing = 0.9.sp,
                                            lineHeight = 11.sp
                                        )
                                    )
                                }
                            }
                            2 -> {
                                // When hideSecondary is false the row is a fixed 40dp tall;
                                // otherwise its height follows its content.
                                Box(
                                    modifier = if (!hideSecondary) Modifier
                                        .fillMaxWidth()
                                        .height(40.dp) else Modifier.fillMaxWidth()
                                ) {
                                    Row(
                                        modifier = Modifier.align(Alignment.CenterStart),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        if (MarketUtils.instance.isPhone()) {
                                            // The icon is chosen in this order: names ending in
                                            // "-trending" (case-sensitive), then names ending in
                                            // "exclusives" (any case), and otherwise a saved logo.
                                            // The result is either a drawable id or a string, and
                                            // AsyncImage accepts both as its model.
                                            val trendingIcon = if (tag.name?.endsWith(
                                                    "-trending") == true) {
                                                R.drawable.trending_tag_icon
                                            } else if (tag.name?.endsWith(
                                                    "exclusives",
                                                    true
                                                ) == true
                                            ) {
                                                R.drawable.ic_exclusive_tag
                                            } else {
                                                // A saved tag matches when its name equals this
                                                // tag's label after both are lowercased, with null
                                                // counting as an empty string on either side.
                                                val logo =
                                                    viewModel.savedTags?.firstOrNull { savedTag ->
                                                        (savedTag.name?.lowercase() ?: "") == (tag.label?.lowercase() ?: "")
                                                    }?.logo?.main
                                                // The logo is treated as a format template. For
                                                // example, a template ending in "/%s/logo.png"
                                                // becomes ".../dark/logo.png" when the system is in
                                                // dark theme.
                                                val theme = if (isSystemInDarkTheme()) "dark" else "light"
                                                String.format(
                                                    logo ?: "",
                                                    theme
                                                )
                                            }
                                            // The same placeholder drawable is used while the
                                            // image loads and when the load fails.
                                            AsyncImage(
                                                model = trendingIcon,
                                                contentDescription = tag.label,
                                                modifier = Modifier.size(32.dp),
                                                placeholder = painterResource(R.drawable.placeholder),
                                                error = painterResource(R.drawable.placeholder)
                                            )
                                            // The padding on an empty Spacer works as a 10dp
                                            // horizontal gap between the icon and the label.
                                            Spacer(modifier = Modifier.padding(start = 10.dp))
                                        }
                                        Text(
                                            text = tag.label
                                                ?: "",
                                            style = if (MarketUtils.instance.isPhone()) {
                                                // Phones use the shared typography from
                                                // AppTypography.get; other devices use a fixed 14sp
                                                // bold style.
                                                AppTypography.get(MaterialTheme.typography)
                                            } else {
                                                TextStyle(
                                                    fontFamily = AppTypography.fontFamily,
                                                    fontWeight = FontWeight.Bold,
                                                    fontSize = 14.sp,
                                                    lineHeight = 18.sp
                                                )
                                            },
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .clickable(interactionSource = remember {
                                                    // A remembered interaction source with a null
                                                    // indication makes the label tappable without a
                                                    // ripple effect.
                                                    MutableInteractionSource()
                                                }, indication = null) {
                                                    // The value is flipped before the view model call,
                                                    // so the view model receives the new state, not the
                                                    // old one.
                                                    osTriggered.value = !osTriggered.value
                                                    viewModel.onPreferenceChange(tag, osTriggered.value)
                                                },

                                            )
                                    }

                                    // Only the checked thumb and the unchecked thumb and track
                                    // colors are overridden; everything else keeps the
                                    // SwitchDefaults values.
                                    val switchColors = SwitchDefaults.colors(
                                        checkedThumbColor = AppColors.get(MaterialTheme).inverseBackground.value,
                                        uncheckedThumbColor = Color.White,
                                        uncheckedTrackColor = AppColors.get(MaterialTheme).background.primary
                                    )
                                    // onCheckedChange flips the local value instead of assigning
                                    // `it`, but it reports `it` to the view model. The two agree
                                    // because the callback's value is the opposite of `checked`,
                                    // which is what the local value holds.
                                    Switch(
                                        colors = switchColors,
                                        checked = osTriggered.value,
                                        modifier = Modifier
                                            .align(Alignment.TopEnd),
                                        onCheckedChange = {
                                            osTriggered.value = !osTriggered.value
                                            viewModel.onPreferenceChange(tag, it)
                                        })
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
