package com.cylara.news.news.topnews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Notifies the message view's close listener once its animation has ended.
 */
class MessageAnimatorListener(private val messageView: InAppMessageView) : AnimatorListenerAdapter() {

    /**
     * Does nothing when no close listener is registered.
     */
    override fun onAnimationEnd(animation: Animator) {
        messageView.messageClosedListener?.onClosed()
    }
}
