package delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate

/**
 * `private val binding by viewBindingDelegate(SomeBinding::bind)`: binds the fragment's view on
 * first read and drops the binding when the view is destroyed (FragmentViewBindingPropertyDelegate).
 */
fun <T : ViewBinding> Fragment.viewBindingDelegate(viewBinder: (View) -> T): FragmentViewBindingPropertyDelegate<T> =
    FragmentViewBindingPropertyDelegate(this, viewBinder, null)
