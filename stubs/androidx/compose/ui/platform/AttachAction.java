// Stands for Compose UI's action run once a view is attached to its window (an internal piece the
// served compose-ui library does not have under this name): a Runnable the attach listener runs.
package androidx.compose.ui.platform;

public interface AttachAction extends Runnable {
}
