/*
 * Pairs a view-type code with a Tag; OnboardingAdapter reads type to choose the row layout.
 */
package app.alerts

import app.media.Tag

data class DataIndex(val type: Int, val tag: Tag)
