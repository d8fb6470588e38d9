package so

import java.util.Random

/** Hands out the Random that random numbers are drawn from. */
abstract class RandomProvider {
    abstract fun randomSource(): Random
}
