// Stand-in for the Firebase In-App Messaging display controller (the first-commit
// src/main/java/app/inappmessaging/DisplayController.java builds the SDK's minified RxJava event
// pipeline, whose classes are not served; it stays in excluded-sources.txt). No campaigns are
// fetched, so there is nothing to render: the stand-in keeps only the displayed flag the
// activities set on resume, looked up through sdk.ApplicationHolder as the SDK's component is.
package app.inappmessaging;

public final class DisplayController {
    /** Set when an activity that may show messages is in front. */
    public boolean displayed;

    public DisplayController() {
        this.displayed = false;
    }
}
