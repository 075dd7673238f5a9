package network

/** Turns a raw response into the value its caller reads. */
interface ResponseConverter {
    fun convert(value: Any?): Any?
}
