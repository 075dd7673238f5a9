/*
 * Shows a stream's title, taken from the link, above its description text, taken from the block,
 * in a column with 16.dp side padding, both in grey1. Either argument or its text may be null, and
 * each piece is drawn only when present.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.nbcuni.telemundostation.houston.R

import app.model2.StateLink
import app.model2.TextBlock

import theme.streamDescription
import theme.streamTitle

@Composable
fun SetStreamDescription(link: StateLink?, block: TextBlock?) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // The title is read into a local so the null check smart-casts it for Text.
        val title = link?.title
        if (title != null) {
            Text(
                text = title, color = colorResource(
                    id = R.color.grey1
                ), style = MaterialTheme.typography.streamTitle
            )
            // The 10.dp gap is only added after a title, so a lone description has no space above
            // it.
            Spacer(modifier = Modifier.height(10.dp))
        }
        // If both the title and the description are null, the column renders empty but keeps its
        // padding.
        val description = block?.text
        if (description != null) {
            Text(text = description, style = MaterialTheme.typography.streamDescription, color = colorResource(id = R.color.grey1))
        }
    }
}
