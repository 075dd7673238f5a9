/*
 * Shows podcasts as a horizontally scrolling row of fixed-width cards. PodcastLayout gets a list
 * scroll state from ComposeViewModel, keyed by the row title, and passes it to
 * HorizontalScrollScaffold. The scaffold emits one PodcastItemView per feed item, with spacers
 * around each card. Each card stacks a 240dp square image over a title box of the same width, and
 * pads the title to three lines so the cards in a row match in height.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import vh.Article
import app.article.FeedItem
import coil.compose.AsyncImage
import theme.extendedColors

@Composable
fun PodcastItemView(podcast: Article, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
        ) {
            // The image is scaled to fit inside its 240dp square rather than cropped.
            AsyncImage(
                model = podcast.largeImage,
                contentDescription = "",
                modifier = Modifier.size(240.dp),
                contentScale = ContentScale.Fit
            )
            Box(
                modifier = Modifier
                    .width(240.dp)
                    .background(
                        MaterialTheme.extendedColors.cardBackground,
                    ),
                contentAlignment = Alignment.TopStart

            ) {
                // Holds the line breaks added after the first layout; it starts empty and is
                // remembered across recompositions of this card.
                var newLineAddition by remember { mutableStateOf("") }
                Text(
                    text = (podcast.title ?: "") + newLineAddition,

                    modifier = Modifier.padding(10.dp),
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,

                    // Pads the title with line breaks so every item takes up three lines
                    onTextLayout = { textLayoutResult ->
                        val diff = 3 - textLayoutResult.lineCount
                        if(diff > 0) {
                            // Example: a one-line title gives diff 2, so this becomes two line
                            // breaks; the text then lays out at three lines, diff is 0 and no more
                            // are added.
                            newLineAddition = newLineAddition.padEnd(diff, '\n')
                        }
                    },
                    style = MaterialTheme.typography.titleSmall
                )
            }

        }
    }
}

@Composable
fun PodcastLayout(
    podcasts: List<FeedItem>,
    title: String,
    selectArticle: ((Article) -> Unit)? = null
) {
    val viewModel: ComposeViewModel = viewModel()

    // The scroll position comes from the view model by title, not from this composition.
    val state = viewModel.getLazyListStateFor(title)

    HorizontalScrollScaffold(
        title,
        Modifier.padding(vertical = 16.dp),
        state
    ) {
        items(podcasts.size) {
            val podcast = podcasts[it]
            // Only index 0 gets a leading spacer, and every card gets a trailing one, so the row
            // starts with a gap and cards are spaced evenly; each spacer is 16dp across (8dp
            // padding on each side).
            if(it == 0)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Spacer(modifier = Modifier.padding(8.dp))
                    }
            // Each entry must be an Article for this cast to succeed; when selectArticle is null,
            // clicking a card does nothing.
            PodcastItemView(podcast as Article,

                modifier = Modifier.wrapContentWidth().clickable { selectArticle?.invoke(podcast) }
            )
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.padding(8.dp))
            }
        }
    }
}
