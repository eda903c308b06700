package app.items

/** A list entry known by its key (ItemDiffCallback kind 5). */
data class ListItem(val key: String)
