package collectionsupport

object MapCapacities {
    private const val MAX_POWER_OF_TWO = 1 shl (Int.SIZE_BITS - 2)

    /**
     * The initial capacity for a hash map that will hold expectedSize entries without rehashing
     * at the default load factor of 0.75: 3 entries give 4, 12 give 17.
     */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < MAX_POWER_OF_TWO -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}
