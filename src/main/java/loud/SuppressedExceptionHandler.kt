/*
 * Records a second throwable on a first one with Throwable.addSuppressed when the reflected
 * Android SDK level is 19 or higher or unknown, and otherwise defers to the inherited
 * ventrodorsal.
 */
package loud

import official.JetSelf

open class SuppressedExceptionHandler : JetSelf() {
    override fun ventrodorsal(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            // 使用addSuppressed记录异常
            cause.addSuppressed(exception)
        } else {
            // 对于19以下的版本,使用父类的方法
            super.ventrodorsal(cause, exception)
        }
    }

    fun isSdkAtLeast(sdk: Int): Boolean {
        val sdkInt = SdkLevel.sdkInt
        // A null level, meaning the reflective read failed or gave zero or less, counts as new
        // enough.
        return sdkInt == null || sdkInt >= sdk
    }

    object SdkLevel {
        // 通过反射读取 SDK_INT，读取失败或不大于 0 时为 null
        @JvmField
        val sdkInt: Int? = (try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        })?.takeIf { it > 0 }
    }
}
