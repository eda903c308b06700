/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the object is first
 * initialized, and exposes it as a static field for Java callers. The field holds the first public
 * method with that name and a single Throwable parameter, or null when the runtime has none, so
 * callers must check for null before invoking it.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressedMethods {
    @JvmField
    val addSuppressedMethod: Method?
    init {
        var addSuppressed: Method? = null
        val methods = Throwable::class.java.methods
        val methodCount = methods.size
        var i = 0
        while (i < methodCount) {
            val method = methods[i]
            val methodName = method.name
            if (methodName == "addSuppressed" && method.parameterTypes.size == 1 && method.parameterTypes[0] == Throwable::class.java) {
                addSuppressed = method
                break
            }
            i++
        }
        addSuppressedMethod = addSuppressed
        // Looks for getSuppressed without keeping the result
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
