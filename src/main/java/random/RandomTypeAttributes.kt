/*
 * Feeds AbstractRandom the Random that its RandomThreadLocal field returns on each call.
 */
package random

import java.util.Random

class RandomTypeAttributes : AbstractRandom() {

    @JvmField
    val random: RandomThreadLocal = RandomThreadLocal()

    override fun getRandom(): Random = this.random.get()
}
