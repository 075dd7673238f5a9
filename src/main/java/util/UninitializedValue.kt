package util

/** Marks a lazily made value that has not been made yet (LifecycleAwareLazy). */
object UninitializedValue
