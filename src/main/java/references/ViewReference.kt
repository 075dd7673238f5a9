package references

import android.view.View
import java.lang.ref.WeakReference

/** Holds a view weakly, so a tracked view can still be collected when its screen goes away. */
class ViewReference(view: View?) : WeakReference<View>(view)
