// Stands for KotlinPoet's CodeWriter, which KotlinPoet keeps internal: it appends emitted code to
// out, filling each %T, %S, %L or %N in a format with the next argument (%% is a literal %).
package com.squareup.kotlinpoet

import java.io.Closeable

class CodeWriter(private val out: Appendable) : Closeable {
    fun emit(s: String, nonWrapping: Boolean = false): CodeWriter {
        out.append(s)
        return this
    }

    fun emitCode(format: String, vararg args: Any?): CodeWriter {
        var next = 0
        var i = 0
        while (i < format.length) {
            val c = format[i]
            if (c == '%' && i + 1 < format.length) {
                when (val kind = format[i + 1]) {
                    '%' -> out.append('%')
                    'S' -> out.append('"').append(args[next++].toString()).append('"')
                    'T', 'L', 'N' -> out.append(args[next++].toString())
                    else -> throw IllegalArgumentException("invalid format placeholder %$kind")
                }
                i += 2
            } else {
                out.append(c)
                i++
            }
        }
        return this
    }

    override fun close() {
    }
}
