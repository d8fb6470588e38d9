package constant

/**
 * The name (and member names) some screens give the office base activity [BaseActivity]:
 * imprudent() is its layoutResId() and shamoy() its initViews().
 */
abstract class JetSelf : BaseActivity() {

    abstract fun imprudent(): Int

    abstract fun shamoy()

    override fun layoutResId(): Int = imprudent()

    override fun initData() {
    }

    override fun initViews() = shamoy()
}
