// Kinds of ActionRunner that copy library internals through obfuscated names no served package has:
// 0 Ktor writer launch of a StateBlock, 1 URL path extraction from a parsed URL, 5 kotlinx enum
// descriptor, 6 JsonNames alternative-name map, 11 a listOf(Pair) helper. Left out of the build (see
// README).
package app.tasks

import app.content.ContentSource
import app.net.ParsedUrl
import Z8.x_2
import Z8.y_2
import H8.c0_2
import a9.w_2
import o1.f_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.e_2
import io.ktor.utils.io.G_2
import kotlinx.serialization.json.internal.JsonException

internal fun ActionRunner.libraryKind(): Any? {
 when (kind) {

 0 -> {
 val scope = c0_2.a
 val content = second as ContentSource
 val block = StateBlock(content, null)
 return G_2.v(scope, first as CoroutineContext, block, 2).a
 }

 // Path part of the URL, between the host and any query or fragment
 1 -> {
 // An empty list gives "" whatever the URL is.
 if (!(first as ArrayList<*>).isEmpty()) {
 val request = second as ParsedUrl
 val pathStart = request.urlString.indexOf('/', request.protocol.name.length + 3)
 if (pathStart != -1) {
 val urlString = request.urlString
 val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart, false)
 val path: String
 if (pathEnd == -1) {
 path = urlString.substring(pathStart)
 return path
 }
 path = urlString.substring(pathStart, pathEnd)
 return path
 }
 }
 // This is also reached when no '/' follows the host.
 return ""
 }

 5 -> {
 val serializer = (first as y_2)
 val enums = serializer.a
 val length = enums.size
 val name = (second as String)
 val descriptor: Z8.c0_2 = x_2(name, length)

 // Adds one element per constant, in array order. The descriptor is sized to that count up front.
 for (e in enums) {
 descriptor.j(e.name, false)
 }

 return descriptor
 }

 6 -> {
 val map = LinkedHashMap<String, Int>()
 val json = second as a9.d_2
 val descriptor = first as X8.g_2
 b9.r_2.n(descriptor, json)

 val count = descriptor.d()
 for (i in 0 until count) {
 val matches: List<w_2> = descriptor.f(i).filterIsInstance<w_2>()
 // Elements with no names annotation, or more than one, add no alternative names.
 val jsonNames = if (matches.size == 1) matches.get(0) else null
 if (jsonNames == null) continue

 val names = jsonNames.names
 if (names == null) continue
 for (name in names) {
 val label = if (descriptor.kind == X8.j_2.e) "enum value" else "property"
 // This throws if a name is already mapped, including when one element lists the same name twice.
 if (map.containsKey(name)) {
 val message = "The suggested name '" + name + "' for " + label + " " + descriptor.e(i) + " is already one of the names for " + label + " " + descriptor.e(map.getValue(name)) + " in " + descriptor
 throw JsonException(message)
 }

 map.put(name, i)
 }
 }

 // Returns the shared empty map when no names were collected.
 return if (map.isEmpty()) emptyMap<String, Int>() else map
 }

 11 -> {
 val left = first as f_2
 val right = second as e_2
 return a.a_2.t(Pair(left, right))
 }

 else -> return Unit
 }
}
