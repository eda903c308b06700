// Ids of DispatchFunction whose bodies copy library internals through obfuscated names no served
// package has (OkHttp close, Ktor engine/channel cancel, coroutines Job internals, URL percent-encoding,
// Android-Image-Cropper internals, kotlinx-serialization descriptor builders and Json collectors,
// KTypeProjection toString, others), and ids 0 and 1, glue whose classes (CardAdapter, ConfigProvider,
// K0.b_2) exist nowhere in the tree and whose role is unclear; and id 17 and the default, speech
// text into app.binding.ActivityBinding's search fields (no file has that binding; nothing
// constructs these ids). Left out of the build (see README).
package app.database

import app.binding.ActivityBinding
import com.canhub.cropper.CropImageActivity
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Runs one small action picked by the receiver's id, casting the captured target and the argument
 * v1 to the types that id expects; a target or argument of another type makes the cast throw
 * ClassCastException. Most branches act only for their side effect and yield Unit. Ids 11, 13 and
 * 26 return a built string, and id 1 returns whatever provide returns. Every id without its own
 * branch falls to the last one, which treats the target as an ActivityBinding.
 */
internal fun DispatchFunction.libraryKind(v1: Any?): Any? {
        return when (id) {
            0 -> {
                target as CardAdapter
                target.database = v1 as K0.b_2
                Unit
            }
            1 -> {
                target as ConfigProvider
                target.provide(v1 as AreaCalculatorBinding)
            }
            2 -> {
                // The target is cast as nullable, so a null target skips close without an error
                // and the branch still yields Unit.
                target as d9.O?
                target?.close()
                Unit
            }
            4 -> {
                target as H8.x0_2
                // A non-null cause is logged and then handed on wrapped with the message "Engine
                // failed"; a null cause takes the completion path through d0 instead.
                val cause = v1 as Throwable?
                if (cause != null) {
                    E7.Q_2.a.g("Cancelling request because engine Job failed with error: $cause")
                    target.x(H8.F_2.a("Engine failed", cause))
                } else {
                    E7.Q_2.a.g("Cancelling request because engine Job completed")
                    target.d0()
                }
                Unit
            }
            5 -> {
                target as H8.Q_2
                target.c()
                Unit
            }
            6 -> {
                target as H8.w0_2
                target.b(null)
                Unit
            }
            7 -> {
                target as CropImageActivity
                target.l()
                Unit
            }
            8 -> {
                target as StringBuilder
                val it = v1 as Byte
                // Byte 32 is written as "%20", a byte in neither of the two sets goes through
                // P7.b_2.g, and a byte in either set is appended as its own character.
                if (it.toInt() == 32) {
                    target.append("%20")
                } else if (!P7.b_2.a.contains(it) && !P7.b_2.c.contains(it)) {
                    target.append(P7.b_2.g(it))
                } else {
                    target.append(it.toInt().toChar())
                }
                Unit
            }
            9 -> {
                target as V8.a_2
                target.javaClass
                val builder = v1 as X8.a_2
                builder.b = emptyList()
                Unit
            }
            10 -> {
                target as V8.d_2
                val builder = v1 as X8.a_2
                X8.a_2.a(builder, "type", Z8.o0_2.b)
                X8.a_2.a(
                    builder, "value", i6.c_2.l(
                        "kotlinx.serialization.Polymorphic<" + (target.a as kotlin.jvm.internal.e_2).f() + ">", X8.j_2.d, arrayOf<X8.g_2>()
                    )
                )
                builder.b = emptyList()
                Unit
            }
            11 -> {
                target as X8.h_2
                // Returns the entry of f at the index, then ": ", then h() of the entry of g at
                // the same index; an index outside either array throws.
                val intValue = v1 as Int
                "" + target.f[intValue] + ": " + target.g[intValue].h()
            }
            12 -> {
                target as Z8.Y_2
                target.javaClass
                val builder = v1 as X8.a_2
                builder.b = emptyList()
                Unit
            }
            13 -> {
                target as Z8.c0_2
                // Builds the same "entry: text" form as id 11, but reads the second part through
                // the call g(i) rather than from an array.
                val i = v1 as Int
                "" + target.e[i] + ": " + target.g(i).h()
            }
            14 -> {
                target as Z8.p0
                val builder = v1 as X8.a_2
                X8.a_2.a(builder, "first", target.a.descriptor)
                X8.a_2.a(builder, "second", target.b.descriptor)
                X8.a_2.a(builder, "third", target.c.descriptor)
                Unit
            }
            15 -> {
                target as b9.u_2
                val value = v1 as a9.n_2
                target.N(value, i8.i.Z(target.a) as String)
                Unit
            }
            16 -> {
                // The cast is unchecked, so the stored element is only typed when v1 is cast on
                // the next line.
                target as Ref.ObjectRef<a9.n_2>
                target.element = v1 as a9.n_2
                Unit
            }
            22 -> {
                // Only a non-null throwable has any effect, and only while target.k() is false; a
                // null argument does nothing and still yields Unit.
                val v = v1 as Throwable?
                if (v != null) {
                    val target = target as io.ktor.utils.io.m_2
                    if (!target.k()) {
                        target.d(v)
                    }
                }
                Unit
            }
            26 -> {
                target as kotlin.jvm.internal.A_2
                target.javaClass
                v1 as KTypeProjection
                val variance = v1.variance
                val projection = v1.type
                val str: String
                // A null variance marks a star projection and prints "*"; otherwise INVARIANT
                // prints the bare type, and IN or OUT add a prefix, so OUT over a type printed as
                // T gives "out T".
                if (variance == null) {
                    str = "*"
                } else {
                    // A projection that passes u0.a_2.r is printed through c(true); any other
                    // projection, including a null one, falls back to toString().
                    val reference = if (u0.a_2.r(projection)) projection as kotlin.jvm.internal.A_2 else null
                    val typeString = reference?.c(true) ?: projection.toString()
                    str = when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
                str
            }
            27 -> {
                val v = v1 as j6.e_2
                val text = v.a
                target as J8.u_2
                target.f(text)
                Unit
            }
            28 -> {
                target as n1.e_2
                target.l = true
                Unit
            }
            17 -> {
                target as ActivityBinding
                val v = v1 as String
                target.searchField.setText(v)
                // The selection is set to the new text's length, so the cursor ends up after the
                // spoken text.
                target.searchField.setSelection(target.searchField.length())
                Unit
            }
            else -> {
                // Every id without its own branch lands here, such as 3, 18 to 21, 23 to 25 and
                // anything from 29 up, and v1 must be a String.
                target as ActivityBinding
                target.secondSearchField.setText(v1 as String)
                Unit
            }
        }
}
