// Stand-in for Timber under the short name logger.Logger that the crash-reporting tree extends.
// Logger.Tree is Timber's Tree, so such a tree can be planted in the real Timber.
package logger

object Logger {
    abstract class Tree : timber.log.Timber.Tree()
}
