package dialogs

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.ui.FragmentMembersInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A dialog fragment whose content view is [contentLayoutId]. Attached to a Hilt activity, its
 * @Inject members are set on attach from a fragment component of that activity, as
 * app.ui.BaseViewBindingFragment does for plain fragments.
 */
abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId) {

    private var membersInjected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!membersInjected && this !is GeneratedComponentManager<*> && activity is GeneratedComponentManager<*>) {
            membersInjected = true
            (FragmentComponentManager(this).generatedComponent() as? FragmentMembersInjector)?.injectMembers(this)
        }
    }
}
