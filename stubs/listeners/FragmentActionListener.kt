// Stand-in for the consent SDK's fragment-action callback (OneTrust native SDK internals, not served
// by the registry): a child screen of the banner reports an action id (1 dismiss, 2 new preference
// center, 3 new vendor list).
package listeners

interface FragmentActionListener {
    fun onBannerAction(actionId: Int)
}
