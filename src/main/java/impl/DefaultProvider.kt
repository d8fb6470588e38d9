package impl

import common.Provider

/** The [Provider] that [common.ProviderHolder] makes; it has no members, as nothing calls one. */
class DefaultProvider : Provider
