/*
 * Renders a horizontal strip of fixed-size schedule cards for a list of media items, treating the
 * first card as the one playing now. FastGuideView feeds each item into GuideItemView inside
 * HorizontalScrollScaffold's lazy item scope, and GuideItemView picks background, status text and
 * colors from the onNow flag. Only the now-playing card gets a blinking red dot and a
 * ScheduleTimeTracker, which slides a red line topped by a Triangle across the card. ShowTitle
 * draws the item title below the status row.
 */
package com.cylara.news.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.MediaItem2
import collections.asList
import com.nbcuni.telemundostation.houston.R
import theme.AppFonts
import theme.ColorResources
import java.util.Locale

/**
 * Every card is sized to this width and height; the tracker's start and end positions are also
 * derived from guideWidth.
 */
val guideWidth = 157.dp
val guideHeight = 90.dp


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FastGuideView(guide: List<MediaItem2>){

    HorizontalScrollScaffold(
        "",
        topPadding = 0.dp) {
        // Items are keyed by id, so ids in the list must be unique; lazy lists reject duplicate
        // keys, and the keys let animateItem follow an item when the list reorders.
        items(guide.size, key = { guide[it].id }) {
                // Only position 0 is marked as on now, whatever the item's own data says.
                GuideItemView(Modifier.animateItem(), guide[it], onNow = it == 0)
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A Spacer with no size plus 2.dp padding on each side measures 4.dp square,
                    // giving the gap after each card.
                    Spacer(modifier = Modifier.padding(2.dp))
                }

            }
    }

}

// Red marker that moves from the given offset to the end of the item over `duration` milliseconds.
@Composable
fun ScheduleTimeTracker(width: Dp, offset: Dp, duration: Int) {

    val heightInDp = 6.dp
    val widthInDp = 8.dp

    // Remembered with no key, so only the offset passed on first composition becomes the start
    // point; later changes to offset do not restart the marker.
    val value = remember {
        mutableStateOf(offset)
    }
    // A negative duration draws nothing, because it returns before any layout is emitted.
    if (duration < 0) return
    // The first target is the start offset, so the animation starts there with no movement until
    // the LaunchedEffect below changes the target.
    val animatedPadding by animateDpAsState(
        targetValue = value.value,
        animationSpec = tween(durationMillis = duration, easing = LinearEasing),
        label = "time tracker"
    )
    // offset with one argument shifts only x, so the 8.dp-wide marker box moves horizontally
    // inside the card.
    Box(modifier = Modifier
        .width(widthInDp)
        .offset(animatedPadding),
        contentAlignment = Alignment.TopCenter)
    {

        // A 1.dp red line centered in the 8.dp box runs the full card height.
        Spacer(modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(Color.Red))

        // The explicit 8 by 6 size comes first in the chain, so it overrides the 72.dp default
        // inside Triangle.
        Triangle(Color.Red, Modifier.size(widthInDp,heightInDp))
    }
    // Runs once after first composition and sets the end target to width minus the marker width.
    // For example, with width 157.dp and progress 0.5, the marker goes from 78.5.dp to 149.dp
    // linearly over duration milliseconds.
    LaunchedEffect(key1 = true){
        value.value = width - 8.dp
    }
}

@Composable
fun ShowTitle(modifier: Modifier,  item: MediaItem2) {

    val style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fontFamily,
        lineHeight = 19.sp)

    // The explicit fontSize and lineHeight take precedence over the style's 14.sp and 19.sp, so
    // only the style's weight and font family apply.
    Text(
        text = item.title,
        modifier = modifier,
        color = Color.White,
        fontSize = 13.sp,
        lineHeight = 17.sp,
       overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = style
    )
}

@Composable
fun Triangle(color: Color, modifier: Modifier = Modifier) {
    // The 72.dp size is only used when the caller sets no size; an earlier size in the caller's
    // modifier constrains it.
    Box(modifier = modifier
        .size(72.dp)
        .clip(shape = GenericShape { size, _ ->
            lineTo(0f, 0f)
            lineTo(size.width, 0f)
            // The path runs along the top edge, then to a point at half the height, 1 px right of
            // center, so the filled triangle points down and fills only the top half of the box.
            // For an 8 by 6 box the triangle is 3.dp tall.
            lineTo(size.width / 2 + 1.0f, size.height / 2)
        })
        .background(color = color)
    )
}

@Composable
fun GuideItemView(
    modifier: Modifier,
    guideItem: MediaItem2,
    onNow: Boolean = false) {

    // The now-playing card uses a vertical gradient between two colors; every other card uses the
    // grey8 color resource.
    val brush: Brush =
            if (onNow) Brush.verticalGradient(asList(
                Color(0xFF192F5E), Color(0x7A192F5E)
             ))
            else SolidColor(ColorResources.getColor(LocalContext.current.resources, R.color.grey8))

    // Alpha goes from 1 to 0 in 500 ms and back, so the dot fades out and in once per second for
    // as long as the card stays composed.
    val transition = rememberInfiniteTransition(label ="blinker")
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        ), label = "blinker_dot"
    )

    Box( modifier = modifier
        .background(brush)
        .width(guideWidth)
        .height(guideHeight)) {

        // The start offset is the card width scaled by progress, e.g. progress 0.25 gives
        // 39.25.dp. The item's index value is passed as the duration. It is placed before the
        // Column, so the text draws on top of it.
        if (onNow) ScheduleTimeTracker(guideWidth, (guideWidth.value * guideItem.progress).dp, guideItem.index)
        Column(
            Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top
        ) {

                Row(horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top) {
                    if (onNow) {
                        Image(
                            painterResource(R.drawable.red_dot),
                            contentDescription = stringResource(R.string.on_now),
                            modifier = Modifier
                                .size(6.dp)
                                .alpha(alpha).align(Alignment.CenterVertically))
                    }

                    // The now-playing card shows the on_now string in upper case for the default
                    // locale; other cards show the item's url as the status text.
                    val status = if (onNow) stringResource(R.string.on_now).uppercase(Locale.getDefault())
                        else guideItem.url
                    val statusColor = if (onNow) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.secondary

                    val style = TextStyle(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.fontFamily,
                        lineHeight = 11.sp
                    )

                    // This fontWeight argument takes precedence over the style's Medium weight, so
                    // the on-now status is bold.
                    val fontWeight = if (onNow) FontWeight.Bold else FontWeight.Medium

                    Text(
                        text = status,
                        color = statusColor,
                        fontWeight = fontWeight,
                        modifier = Modifier
                            .padding(bottom = 2.dp)
                            .align(Alignment.CenterVertically),
                        style = style
                    )
                }
            // fillMaxHeight gives the title the height left in the padded column, and CenterStart
            // centers the title vertically within it.
            Box( Modifier.fillMaxHeight(), contentAlignment = Alignment.CenterStart)
            {
                ShowTitle(Modifier, guideItem)
            }
        }
    }
}
