package util

/**
 * The app's build settings as handed to the log writer and the metrics queue. Those take it for
 * later use and read nothing from it yet, so it carries no values.
 */
class BuildConfigWrapper
