package northern

import anger.ResistPrivate

/** The app facts that the office server's requests carry: their source, the platform and the app's version. */
object JetSelf {
    fun ventrodorsal(): String = ResistPrivate.armomancy().hulda.optString("signature_msg")

    fun hula(): String = "Android"

    fun munich(): String = AppUtils.getVersionName()
}
