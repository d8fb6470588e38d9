package official

/** Records an exception as suppressed by another, where the platform's Throwable can. */
open class JetSelf {
    open fun ventrodorsal(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (e: ReflectiveOperationException) {
        }
    }
}
