/*
 * Draws a titled section whose body is a horizontally scrolling lazy row. The caller fills the row
 * through a LazyListScope lambda and may pass its own scroll state. A non-empty title appears
 * upper-cased above a two-part accent divider. An empty title skips both.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.colors
import theme.sectionTitle

/**
 * The default state is remembered at this call site, so scroll position survives recomposition;
 * pass a hoisted state to share or restore it.
 */
@Composable
fun HorizontalScrollScaffold(
    title: String,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    topPadding: Dp = 20.dp,
    content: LazyListScope.() -> Unit
) {
    Column(modifier = modifier) {
        // With an empty title, neither the header text nor the divider is drawn, leaving only the
        // row and its top padding.
        if (title.isNotEmpty()) {
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.sectionTitle
            )
            DecorativeDivider()
        }
        // The top padding applies whether or not a header was drawn, so the default 20.dp gap also
        // appears above a headerless row.
        LazyRow(
            modifier = Modifier.padding(top = topPadding),
            state = state,
            content = { content() }
        )
    }
}

@Composable
fun DecorativeDivider() {
    // Inside the 16.dp side padding, an 86.dp accent segment sits first and a plain line follows
    // it.
    Row(Modifier.padding(horizontal = 16.dp)) {
        Divider(
            modifier = Modifier.width(86.dp),
            thickness = 2.dp,
            color = MaterialTheme.colors.dividerAccent.value
        )
        // In a Row, fillMaxWidth takes only the width left after the 86.dp segment, so the two
        // lines together span the padded width.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = MaterialTheme.colors.dividerLine.value
        )
    }
}
