// Parts of ActivityCallbackDispatcher that copy library internals no served package exposes: jsoup's
// Element text accumulation (NodeVisitor head/tail, package-private members) and Firebase Messaging's
// wakeful-intent completion and RPC result (kinds 12 and 13 of onComplete). Left out of the build (see
// README).
package app.handlers

import android.content.Intent
import com.google.android.gms.tasks.Task
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import org.jsoup.select.b_2

internal class ActivityCallbackDispatcherLibraryKinds(val target: Any, val kind: Int) : NodeVisitor {
    /**
     * Requires target to be a StringBuilder.
     */
    override fun head(node: Node, depth: Int) = Element.b(target as StringBuilder, node, depth)

    override fun tail(node: Node, depth: Int) = b_2.a(this, node, depth)

    fun onComplete(task: Task<Any?>) {
        when (kind) {
            // kind 12 expects an Intent target, kind 13 a w5.C_2, any other kind a
            // ScheduledFuture.
            12 -> w5.A_2.a(target as Intent)
            13 -> (target as w5.C_2).b.trySetResult(null)
        }
    }
}
