/*
 * Sorts messages newest first by comparing the right timestamp against the left one.
 */
package com.cylara.news.news.alertinbox

import messages.Message

class MessageDateComparator : Comparator<Message> {

    override fun compare(left: Message, right: Message): Int {
        return compareValues(right.getTimestamp(), left.getTimestamp())
    }
}
