// Stands for Airship layout's isActionUp (urbanairship-layout is not served) under the short name the
// code imports: whether a touch event is the lifting of the pointer.
package com.urbanairship.android.layout.util

import android.view.MotionEvent

fun d(event: MotionEvent): Boolean = event.actionMasked == MotionEvent.ACTION_UP
