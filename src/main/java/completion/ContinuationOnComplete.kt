package completion

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a suspended awaiter when its task completes: with the task's exception if it failed,
 * cancelled if it was cancelled, else with its result.
 */
class ContinuationOnComplete(private val cont: CancellableContinuation<Any?>) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val error = task.exception
        when {
            error != null -> cont.resumeWithException(error)
            task.isCanceled -> cont.cancel(CancellationException("Task $task was cancelled normally."))
            else -> cont.resume(task.result)
        }
    }
}
