package sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.inappmessaging.InAppMessagingRegistrar

/**
 * Starts the ApplicationHolder when the process starts, before Application.onCreate, and registers
 * the components the app looks up in it (the in-app message display controller), so that every
 * activity's ApplicationHolder.getInstance().get(...) finds them. It serves no data.
 */
class ApplicationHolderInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        InAppMessagingRegistrar.register(ApplicationHolder.initialize(context!!))
        return false
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
