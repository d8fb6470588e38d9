/*
 * Holds one shared Provider, a DefaultProvider created once with the object.
 */
package common

object ProviderHolder {
    @JvmField
    val provider: Provider = impl.DefaultProvider()
}
