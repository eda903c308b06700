/*
 * Pairs an AdManager controller with a string key and holds no logic.
 */
package app.nativead

internal data class NativeSingleModel(
    val controller: AdManager,
    val key: String
)
