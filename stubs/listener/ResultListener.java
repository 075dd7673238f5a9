// Stand-in for the consent SDK's result callback of its list sheets (OneTrust native SDK UI, not
// served by the registry): a list's rows report a result code to the sheet that shows them.
package listener;

public interface ResultListener {
    void onViewClicked(int resultCode);
}
