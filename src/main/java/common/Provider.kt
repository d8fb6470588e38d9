package common

/** What [ProviderHolder] holds. Nothing in the first commit calls a member of it, so it declares none. */
interface Provider
