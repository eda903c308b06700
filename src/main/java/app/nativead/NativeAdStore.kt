package app.nativead

/**
 * The native ad managers of the process, one per request key, shared by all screens.
 */
internal object NativeAdStore {
    val items: MutableList<NativeSingleModel> = mutableListOf()
}
