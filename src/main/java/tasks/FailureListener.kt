package tasks

import com.google.android.gms.tasks.OnFailureListener

/** Told with the exception when a Play services task fails. */
interface FailureListener : OnFailureListener {
    override fun onFailure(e: Exception)
}
