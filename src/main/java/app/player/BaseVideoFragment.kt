package app.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.BaseViewBindingFragment

/**
 * Base of the fragments that host video (the player itself and the video detail page): a view
 * binding fragment whose binding is inflated with the given binding inflater, and which is
 * injected on attach like the other binding fragments.
 */
abstract class BaseVideoFragment<T : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : BaseViewBindingFragment<T>(bindingInflater)
