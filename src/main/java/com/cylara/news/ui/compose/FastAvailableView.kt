/*
 * Renders an "available on" label above a centered row of platform logos, each loaded
 * asynchronously from an item's image URL or model. FastAvailableOn works out one logo width from
 * the screen width, capped by a dimension resource in large mode. It passes that width to
 * LoadPlatformLogos for each item that has a non-empty image. Nothing at all is drawn when the
 * list's items are null.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import app.model2.SubItem
import app.model2.TitledItemList
import coil.compose.AsyncImage
import com.nbcuni.telemundostation.houston.R
import theme.AppFonts

@Composable
fun FastAvailableOn(data: TitledItemList, large: Boolean) {
    val configuration = LocalConfiguration.current
    // Declared as var because large mode may lower it to the fast_page_width dimension.
    var pageWidth = configuration.screenWidthDp.dp
    if (large) {
        pageWidth = min(pageWidth, dimensionResource(id = R.dimen.fast_page_width))
    }
    // Subtracts 96dp, then splits the rest into six slots when large and five otherwise; for
    // example, a 400dp screen in normal mode gives (400 - 96) / 5 = 60.8dp per logo.
    val logoWidth = (pageWidth - 96.dp) / if (large) 6 else 5

    // A null list hides the label as well as the row, while an empty list still shows the label
    // with no logos.
    if (data.items != null) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.available_on),
                modifier = Modifier.padding(top = 40.dp, bottom = dimensionResource(R.dimen.available_on_text_bottom_padding)),
                color = colorResource(R.color.grey1),
                style = TextStyle(
                     fontSize = if(large) 20.sp else 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.secondary,
                    lineHeight = if(large) 20.sp else 20.sp
                ),
                overflow = TextOverflow.Ellipsis
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (item in data.items) {
                    // Items whose image is null or empty are skipped, so the row may hold fewer
                    // logos than items.
                    if (!item.getImage().isNullOrEmpty()) {
                        LoadPlatformLogos(item, logoWidth)
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
@Composable
fun  LoadPlatformLogos(item: SubItem, logoWidth: Dp){
    // The 8dp padding on each side means every logo takes logoWidth plus 16dp of row width.
    Box(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp)
    ) {

        // A fixed height from the platform_logo_height resource gives every logo cell the same
        // size, with the image centered vertically in it.
        Column(
            modifier = Modifier
                .width(logoWidth)
                .height(dimensionResource(id = R.dimen.platform_logo_height)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // ContentScale.Fit scales the logo to fit inside the cell without cropping, and the
            // placeholder drawable shows while it loads; a missing title yields an empty content
            // description.
            AsyncImage(
                model = item.getImage(),
                contentDescription = item.getTitle() ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                placeholder = painterResource(id = R.drawable.placeholder),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }
    }
}
