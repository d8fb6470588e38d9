package constant

/**
 * The name (and member names) some screens give the office base activity [BaseActivity]:
 * imprudent() is its layoutResId(), shamoy() its initData() and nombles() its initViews().
 */
abstract class JetSelf : BaseActivity() {

    abstract fun imprudent(): Int

    abstract fun shamoy()

    override fun layoutResId(): Int = imprudent()

    abstract fun nombles()

    override fun initData() = shamoy()

    override fun initViews() = nombles()
}
