/*
 * Pairs a view with the flag returned by d(), and equality and hashing use both, so two instances
 * for the same view and flag compare equal.
 */
package app.image2

import android.view.View
import coil.size.e_2

class ViewSize<T : View>(
    override val view: T,
    private val subtractPadding: Boolean
) : e_2<T> {

    override fun d(): Boolean = subtractPadding

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSize<*> && view == other.view && subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
