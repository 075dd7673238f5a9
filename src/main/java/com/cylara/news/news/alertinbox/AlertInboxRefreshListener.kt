/*
 * On refresh, fetches the inbox messages with a null argument and gives them to the fragment's
 * view model, which rebuilds the list.
 */
package com.cylara.news.news.alertinbox

import messages.OnTabsReadyListener

class AlertInboxRefreshListener(private val fragment: AlertInboxFragment) : OnTabsReadyListener {

    override fun onRefresh() {
        val tab = AlertInboxFragment.DEFAULT_INDEX

        val viewModel = fragment.viewModel

        val messages = fragment.inbox.fetchMessages(null)

        viewModel.onMessagesFetched(messages)

    }


}
