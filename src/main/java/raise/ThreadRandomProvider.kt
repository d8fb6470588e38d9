/*
 * Supplies the calling thread's own ThreadLocalRandom as the random source.
 */
package raise

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandomProvider:so.RandomProvider(){
    override fun randomSource(): Random {
        return ThreadLocalRandom.current()
    }
}
