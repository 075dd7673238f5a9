/*
 * Holds the nullable status number found in an error body's data field.
 */
package app.auth

import json.JsonKey as b_2

data class Data(@b_2("status") val status: Int?)
