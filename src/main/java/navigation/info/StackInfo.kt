package navigation.info

/** What a navigation stack entry records about its stack (StackEntry holds one; nothing reads it yet). */
class StackInfo
