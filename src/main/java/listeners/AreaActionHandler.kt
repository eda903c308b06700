package listeners

/**
 * Receives the taps of a list row: its position, its item, the action (a name such as "Delete",
 * or a flag value) and an optional state.
 */
interface AreaActionHandler {
    fun onItemAction(position: Int, item: Any?, action: Any?, flag: Boolean?)
}
