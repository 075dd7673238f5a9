package common

/** Turns one value into another; each implementation says which input type it expects. */
interface Transformer {
    fun apply(t: Any): Any
}
