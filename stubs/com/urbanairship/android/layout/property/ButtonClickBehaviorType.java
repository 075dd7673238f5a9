// Stand-in for Airship's layout button behaviour type (Airship's layout SDK is not served): what a
// button tap does to the layout besides its actions.
package com.urbanairship.android.layout.property;

public enum ButtonClickBehaviorType {
    FORM_SUBMIT, PAGER_NEXT, PAGER_PREVIOUS, PAGER_NEXT_OR_DISMISS, PAGER_NEXT_OR_FIRST, DISMISS, CANCEL, PAGER_PAUSE, PAGER_RESUME
}
