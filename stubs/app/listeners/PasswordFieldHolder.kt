// Stands for Material's password-toggle end icon delegate (PasswordToggleEndIconDelegate, package-private in
// com.google.android.material.textfield): it holds the field's EditText and, on refresh, sets the toggle's checked
// state to whether the password is shown (no password transformation on the field).
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.widget.Checkable
import android.widget.EditText

class PasswordFieldHolder(val editText: EditText?, private val toggle: Checkable?) {

    fun refresh() {
        val field = editText ?: return
        toggle?.isChecked = field.transformationMethod !is PasswordTransformationMethod
    }
}
