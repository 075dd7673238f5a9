/*
 * Renders an annotation into a CodeWriter: toString hands a StringBuilder-backed writer to the
 * static emit, and hashCode and same-class equals both go through toString.
 */
package app.codegen.annotation

import com.squareup.kotlinpoet.CodeWriter

class AnnotationEmitter {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (javaClass == other.javaClass) {
      toString()
      throw NullPointerException()
    }
    return false
  }

  override fun hashCode(): Int {
    toString()
    throw NullPointerException()
  }

  override fun toString(): String = CodeWriter(StringBuilder()).use { codeWriter ->
    emit(codeWriter, false)
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun emit(codeWriter: CodeWriter, omitAtSign: Boolean) {
      // Writes the at sign only when omitAtSign is false, so the caller decides whether the prefix
      // appears.
      if (!omitAtSign) codeWriter.emit("@", false)
      codeWriter.emitCode("%T", null)
      throw NullPointerException()
    }
  }
}
