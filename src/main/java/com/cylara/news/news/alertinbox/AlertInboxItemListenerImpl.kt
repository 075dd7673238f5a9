/*
 * Handles taps from inbox rows. Opening a message clears its unread flag, reports it read, and
 * posts its bundle so the fragment can show it. Marking a message read only sets its seen flag
 * through the message center.
 */
package com.cylara.news.news.alertinbox

import app.article.AlertMessage
import messages.AppContainer

class AlertInboxItemListenerImpl(private val fragment: AlertInboxFragment) : AlertInboxAdapter.AlertInboxItemListener {

    override fun onOpen(message: AlertMessage) {
       // If the inbox no longer has this message, nothing happens.
       val notification = fragment.inbox.getMessage(message.id) ?: return

        if (notification.isUnread) {
            notification.isUnread = false
            AppContainer.getInstance().messageCenter.markRead(HashSet<String>().also { it.add(notification.messageId) })
        }
        fragment.viewModel.selectedMessageData.postValue(notification.bundle())
    }

    override fun onMarkRead(message: AlertMessage) {
        val msg = fragment.inbox.getMessage(message.id)

        // A null message gives null here, which is not false, so it is skipped.
        if (msg?.isSeen == false) {
            msg.isSeen = true
            AppContainer.getInstance().messageCenter.markSeen(HashSet<String>().also { it.add(msg.messageId) })
        }
    }

}
