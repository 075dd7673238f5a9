/*
 * Draws one onboarding page as a column: a cropped image on top fills whatever height is left, and
 * below it sits an info block with the page number, header and description. The info block has an
 * orientation-dependent minimum height. On tablets it also has a fixed width, which the
 * description reuses as its minimum width. Behind the text, a cyan-tinted grain image is placed
 * with ConstraintLayout and negative margins so it pokes out above and left of the column.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.nbcuni.telemundostation.houston.R
import app.onboarding.OnBoardingPageState
import theme.appFontFamily
import theme.dimensions
import theme.themedBody
import util.isTablet

/**
 * The default state describes page 1, so the Nexus 10 preview renders without any arguments.
 */
@Composable
@Preview(device = "name:Nexus 10")
fun OnBoardingPageScaffold(
	pageState: OnBoardingPageState =
		OnBoardingPageState(
			1,
			R.string.onboarding_news_header,
			R.string.onboarding_news_desc,
			R.drawable.onboarding_news_bg
		),
	bitmap: ImageBitmap? = ImageBitmap.imageResource(tv.freewheel.ad.R.drawable.icon)
) {
	// Landscape gives 155dp and portrait 250dp, so the info block keeps at least this height and
	// the image shrinks instead.
	val minHeight = (if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 155 else 250).dp

	Column(modifier = Modifier.fillMaxSize()) {
		// A Column measures unweighted children first, so the info block takes its height and this
		// weighted surface gets the remainder.
		Surface(
			modifier = Modifier.weight(1f),
			shadowElevation = 8.dp
		) {
			AsyncImage(
				model = pageState.image,
				contentDescription = null,
				alignment = Alignment.BottomCenter,
				contentScale = ContentScale.Crop
			)
		}

		// On tablets the info section gets a fixed width, which is also the description's minimum width
		var tabletHeaderSpacing: Dp? = null
		// The branch also assigns tabletHeaderSpacing; it stays null on phones, so the
		// description's minimum width falls back to 0dp.
		val infoModifier = if (isTablet(LocalContext.current)) {
			tabletHeaderSpacing = MaterialTheme.dimensions.tabletContentWidth
			Modifier
				.padding(top = 36.dp)
				.width(tabletHeaderSpacing)
				.defaultMinSize(minHeight = minHeight)
		} else {
			Modifier
				.padding(top = 36.dp)
				.padding(horizontal = 40.dp)
				.defaultMinSize(minHeight = minHeight)
				.fillMaxWidth()
		}

		// Centering matters on tablets, where the block's fixed width can be narrower than the
		// screen.
		ConstraintLayout(modifier = infoModifier.align(Alignment.CenterHorizontally)) {
			val (image, infoSection) = createRefs()

			// It is declared before the column, so it draws underneath the text.
			AsyncImage(
				model = R.drawable.ic_grain,
				contentDescription = null,
				modifier = Modifier.constrainAs(image) {
					// The margins put the grain 20dp left of and 36dp above the column's top-left
					// corner, outside the layout's content area.
					start.linkTo(infoSection.start, margin = (-20).dp)
					top.linkTo(infoSection.top, margin = (-36).dp)
				}.size(175.dp, 164.dp),
				colorFilter = ColorFilter.tint(Color.Cyan)
			)

			Column(modifier = Modifier
				.constrainAs(infoSection) { top.linkTo(parent.top); start.linkTo(parent.start) },
				verticalArrangement = Arrangement.spacedBy(16.dp)) {

				// The zero prefix turns page 1 into "01".
				Text(text = "0${pageState.pageNo}",
					fontFamily = appFontFamily,
					style = MaterialTheme.typography.headlineLarge,
					color = MaterialTheme.colorScheme.secondary)

				Text(text = stringResource(id = pageState.header)
					,fontFamily = appFontFamily,
					style = MaterialTheme.typography.headlineLarge,
					color = MaterialTheme.colorScheme.primary)

				val themedTextStyle = MaterialTheme.typography.themedBody()
				Text(
					text = stringResource(id = pageState.description),
					style = themedTextStyle,
					modifier = Modifier
						.defaultMinSize(minWidth = tabletHeaderSpacing ?: 0.dp)
						.padding(bottom = 8.dp)
				)
			}
		}
	}
}
