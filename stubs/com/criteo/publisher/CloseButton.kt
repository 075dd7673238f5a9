// Stands for the Criteo Publisher SDK's CloseButton (the SDK is not served): the button an MRAID ad
// shows over its creative to close it.
package com.criteo.publisher

import android.content.Context
import android.widget.ImageButton

class CloseButton(context: Context) : ImageButton(context)
