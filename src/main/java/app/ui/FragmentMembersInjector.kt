package app.ui

import androidx.fragment.app.Fragment

/**
 * A fragment component that injects any fragment of the graph by its type (app.di's fragment
 * component). BaseViewBindingFragment uses it for fragments whose base class is not a Hilt base.
 */
interface FragmentMembersInjector {
    fun injectMembers(fragment: Fragment)
}
