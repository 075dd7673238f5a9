// Stands for the Criteo Publisher SDK's MraidState (the SDK is not served): the states an MRAID ad
// goes through, from LOADING until its page is ready, DEFAULT once shown, EXPANDED or RESIZED when
// the creative grows, HIDDEN once closed.
package com.criteo.publisher.adview

enum class MraidState {
    LOADING,
    DEFAULT,
    EXPANDED,
    RESIZED,
    HIDDEN
}
