package common

/**
 * This returns the last value reached from start toward end. For example, start 1, end 9, step 3
 * gives 9 - 2 = 7.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

/**
 * Calculates the modulo of the given integers, returning always a value of the same sign as
 * the divisor.
 *
 * @param a the dividend.
 * @param b the divisor.
 */
public inline fun mod(a: Int, b: Int): Int {
    // % keeps the dividend's sign, so -1 % 3 is -1 and is lifted to 2.
    val mod: Int = a % b
    return if (mod < 0) mod + b else mod
}


/**
 * Calculates the difference of two modulo values.
 *
 * @param c the divisor.
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}
