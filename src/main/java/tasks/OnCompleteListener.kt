package tasks

/** Told once a Task completes, whether it succeeded, failed or was cancelled. */
fun interface OnCompleteListener<TResult> {
    fun onTokenComplete(task: Task<TResult>)
}
