package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import util.isTablet

/**
 * A fragment whose view is a view binding. The binding is made in onCreateView, either by
 * inflating it ([bindingInflater], e.g. `FragmentSplashBinding::inflate`) or by binding the view
 * inflated from [layoutResId] ([bindView], e.g. `FragmentSplashBinding::bind`), and is released in
 * onDestroyView, so [viewBinding] is null while the fragment has no view.
 *
 * A fragment that is not itself a Hilt base (it does not hold its own component) but is attached
 * to a Hilt activity has its @Inject members set on attach from a fragment component of that
 * activity, and its view models come from the activity's Hilt view-model factory, as Hilt's
 * generated fragment base would do.
 */
abstract class BaseViewBindingFragment<out T : ViewBinding> private constructor(
    private val bindingInflater: ((LayoutInflater, ViewGroup?, Boolean) -> T)?,
    @LayoutRes layoutResId: Int,
    private val bindView: ((View) -> T)?,
) : Fragment(layoutResId) {

    constructor(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T) :
        this(bindingInflater, 0, null)

    constructor(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T, @LayoutRes layoutResId: Int) :
        this(bindingInflater, layoutResId, null)

    constructor(@LayoutRes layoutResId: Int, bindView: (View) -> T) :
        this(null, layoutResId, bindView)

    private var membersInjected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!membersInjected && this !is GeneratedComponentManager<*> && activity is GeneratedComponentManager<*>) {
            membersInjected = true
            (FragmentComponentManager(this).generatedComponent() as? FragmentMembersInjector)?.injectMembers(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val host = activity
            return if (this !is GeneratedComponentManager<*> && host is ComponentActivity && host is GeneratedComponentManager<*>) {
                DefaultViewModelFactories.getActivityFactory(host, super.defaultViewModelProviderFactory)
            } else {
                super.defaultViewModelProviderFactory
            }
        }

    /** The binding of the current view, or null before onCreateView and after onDestroyView. */
    var viewBinding: @UnsafeVariance T? = null
        private set

    /** The binding of the current view; reading it while the fragment has no view throws. */
    val binding: T
        get() = viewBinding
            ?: throw IllegalStateException("${javaClass.simpleName}: binding read while the fragment has no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingInflater?.let { inflate ->
            return inflate(inflater, container, false).also { viewBinding = it }.root
        }
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null && bindView != null) {
            viewBinding = bindView.invoke(view)
        }
        return view
    }

    /** Whether the device is a tablet (the isATablet resource). */
    @JvmName("isTabletCall")
    fun isTablet(): Boolean = requireContext().isTablet()

    /** Whether screens open in their dialog (tablet) layout. */
    fun shouldUseDialogLayout(): Boolean = isTablet()

    /** A new intent reached the hosting activity while this fragment is attached; subclasses act on it. */
    open fun handleIntent(intent: Intent) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
