package app.nativead

/**
 * Native ad layouts; id is the number the remote config uses for a layout.
 */
enum class AdType(val id: Int) {
    SMALL_SIDE_CTA(0),
    SMALL_TOP_MEDIA(1),
    SMALL_BOTTOM_CTA(2);

    companion object {
        /** The layout with this id; an unknown id gets the small layout with the bottom button. */
        @JvmStatic
        fun fromId(id: Int): AdType = entries.firstOrNull { it.id == id } ?: SMALL_BOTTOM_CTA
    }
}
