/*
 * Checks names against Java's identifier rules.
 */
package javaname

import javax.lang.model.SourceVersion

fun String.isValidJavaName(): Boolean =
    SourceVersion.isName(this)

/**
 * For example, (2, "class") gives "p2", because keywords fail isName; (2, null) also gives "p2".
 */
fun nameOrDefault(index: Int, name: String?): String =
    if (name != null && name.isValidJavaName()) name else "p$index"
