// Arities of DispatchFunction2 that copy library internals through obfuscated names no served package
// has (SQLite statement collectors, OkHttp CacheControl builder, Ktor request pipeline, plugins and
// header maps, kotlinx-serialization descriptors and JsonObject toString). Left out of the build
// (see README).
package app.database

import common.CommonExtensions
import util.Utils
import java.nio.charset.Charset

/**
 * Runs the step chosen by arity on knativeValue. Steps that configure a receiver or builder give
 * Unit, and so does any arity without a case.
 */
internal fun DispatchFunction2.libraryKind(knativeValue: Any?): Any? = when (arity) {
        0 -> (knativeValue as J0.c_2).a0()
        // Reads getLong(0) from each row while a0() returns true. Narrowing to Int keeps the low
        // 32 bits, so 4294967297 becomes 1. The collected list goes to d_2.b.
        1 -> run {
            val collected = j8.i()
            val receiver = knativeValue as J0.c_2
            while (receiver.a0()) {
                val value = receiver.getLong(0).toInt()
                collected.add(value)
            }

            com.bumptech.glide.d_2.b(collected)
        }
        2 -> run {
            val receiver = knativeValue as d9.B_2
            receiver.h = false
            receiver.i = false
            receiver.f = true
            Unit
        }
        3 -> run {
            knativeValue as d9.C_2
            Unit
        }
        // Registers E7.d_2 under E7.b_2.c and E7.e_2 under E7.b_2.b on the request builder.
        4 -> run {
            val httpRequestBuilder = knativeValue as F7.b_2
            httpRequestBuilder.a(E7.b_2.c, E7.d_2(3, null))
            httpRequestBuilder.a(E7.b_2.b, E7.e_2(2, null))
            Unit
        }
        5 -> run {
            val receiver = knativeValue as E7.v_2
            receiver.c = false
            val element = E7.k_2(2, null)
            receiver.a.add(element)
            Unit
        }
        6 -> run {
            val builder = knativeValue as F7.b_2
            builder.b as E7.c0_2
            val pipeline = builder.a.h
            val interceptor = E7.o_2(3, null, 2)
            pipeline.f(M7.a_2.g, interceptor)
            Unit
        }
        // The body's header and parameter collections and its expectSuccess flag are read once,
        // then handed to four steps registered under separate keys.
        7 -> run {
            val builder = knativeValue as F7.b_2
            val body = builder.b
            val context = body as E7.v_2
            val headers = i8.i.e0(context.a)
            val parameters = i8.i.e0(context.b)
            val expectSuccess = context.c
            builder.a(F7.g_2.c, E7.y_2(expectSuccess, null))
            builder.a(F7.g_2.b, E7.a_2(headers, null, 1))
            builder.a(E7.b_2.f, E7.z_2(parameters, null, 0))
            builder.a(E7.b_2.d, E7.z_2(parameters, null, 1))
            Unit
        }
        // Builds a comma-separated charset list. Charsets without a weight come first, and any
        // charset in the weighted map is left out of that group so it appears only once. Each
        // weighted charset follows with ";q=" and its weight scaled by 100 through m9.l_2.D and
        // divided by 100.0. If both groups are empty, the default charset stands alone.
        8 -> run {
            val builder = knativeValue as F7.b_2
            val body = builder.b
            val context = body as E7.G_2
            val quality = i8.i.g0(context.b.toList(), E7.K_2(1))
            val nonQuality = i8.i.g0(context.a.filter { it !in context.b }, E7.K_2(0))
            val value = buildString {
                for (charset in nonQuality) {
                    if (isNotEmpty()) append(",")
                    append(I4.b_2.j(charset as Charset))
                }
                for (pair in quality) {
                    val charset = (pair as Pair<*, *>).first as Charset
                    val q = (pair.second as Number).toFloat()
                    if (isNotEmpty()) append(",")
                    val d = q.toDouble()
                    // A weight outside 0..1 makes check throw IllegalStateException and stops the
                    // build.
                    check(0.0 <= d && d <= 1.0)
                    val rounded = m9.l_2.D(100 * q) / 100.0
                    append(I4.b_2.j(charset) + ";q=" + rounded)
                }
                val defaultCharset = context.c
                if (isEmpty()) {
                    append(I4.b_2.j(defaultCharset))
                }
            }
            // The charset passed on is the first unweighted one, else the first weighted one, else
            // E8.a_2.a.
            val charset = i8.i.U(nonQuality) as Charset?
                ?: (i8.i.U(quality) as Pair<*, *>?)?.first as Charset?
                ?: E8.a_2.a
            builder.a(E7.b_2.e, E7.I(value, charset, null))
            builder.a(F7.g_2.e, E7.J_2(context.c, null))
            Unit
        }
        9 -> run {
            val builder = knativeValue as F7.b_2
            builder.b as E7.M_2
            builder.a(F7.g_2.b, E7.a_2(builder, null, 2))
            Unit
        }
        10 -> run {
            val receiver = knativeValue as F7.b_2
            receiver.a(E7.b_2.g, E7.a_2(receiver, null, 3))
            Unit
        }
        11 -> run {
            val builder = knativeValue as F7.b_2
            val body = builder.b as E7.X_2
            val requestTimeout = body.a
            val connectTimeout = body.b
            val socketTimeout = body.c
            builder.a(F7.g_2.b, E7.q_2(requestTimeout, connectTimeout, socketTimeout, null))
            Unit
        }
        12 -> run {
            val builder = knativeValue as F7.b_2
            val body = builder.b as G7.b_2
            val block = body.b
            val factory = body.a
            builder.a(
                F7.g_2.d,
                G7.d_2(
                    builder,
                    block,
                    factory,
                    null
                )
            )
            builder.a(
                F7.g_2.e,
                G7.e_2(
                    builder,
                    block,
                    factory,
                    null
                )
            )
            Unit
        }
        13 -> (knativeValue as G7.a_2).a.toString()
        14 -> (knativeValue as l8.f_2?) as? H8.y_2
        18 -> (knativeValue as P7.v_2).a.length
        20 -> run {
            val receiver = knativeValue as a9.i
            receiver.a = true
            receiver.d = true
            receiver.j = true
            receiver.k = true
            receiver.e = false
            Unit
        }
        21 -> run {
            val receiver = knativeValue as C8.c_2
            // Takes d_2.s(receiver) when it is non-null, else V8.d_2 when Z8.a0.g accepts the
            // receiver, else null. Arity 22 does the same and passes any non-null result through
            // CommonExtensions.toNullable.
            com.bumptech.glide.d_2.s(receiver) ?: if (Z8.a0.g(receiver)) {
                V8.d_2(receiver)
            } else {
                null
            }
        }
        22 -> run {
            val receiver = knativeValue as C8.c_2
            (com.bumptech.glide.d_2.s(receiver) ?: if (Z8.a0.g(receiver)) {
                V8.d_2(receiver)
            } else {
                null
            })?.let { CommonExtensions.toNullable(it) }
        }
        // Arities 23 and 24 re-key a map entry: 23 takes a from the wrapped key, and 24 wraps a
        // String key with Utils.caseInsensitive. Arities 25 and 26 do the same to a single key.
        23 -> run {
            val entry = knativeValue as Map.Entry<*, *>
            W7.g_2((entry.key as W7.c_2).a, entry.value)
        }
        24 -> run {
            val entry = knativeValue as Map.Entry<*, *>
            W7.g_2(Utils.caseInsensitive(entry.key as String), entry.value)
        }
        25 -> (knativeValue as W7.c_2).a
        26 -> Utils.caseInsensitive(knativeValue as String)
        27 -> run {
            // Registers one descriptor under each JSON element name, using DescriptorProvider 14
            // to 18 in this order.
            val builder = knativeValue as X8.a_2
            X8.a_2.a(builder, "JsonPrimitive", a9.q_2(DescriptorProvider(14)))
            X8.a_2.a(builder, "JsonNull", a9.q_2(DescriptorProvider(15)))
            X8.a_2.a(builder, "JsonLiteral", a9.q_2(DescriptorProvider(16)))
            X8.a_2.a(builder, "JsonObject", a9.q_2(DescriptorProvider(17)))
            X8.a_2.a(builder, "JsonArray", a9.q_2(DescriptorProvider(18)))
            Unit
        }
        28 -> run {
            val entry = knativeValue as Map.Entry<*, *>
            val key = entry.key as String
            val element = entry.value as a9.n_2
            // Renders one object entry as the key written by b9.H_2.a, a colon, then the element's
            // own string form.
            buildString {
                b9.H_2.a(this, key)
                append(':')
                append(element)
            }
        }
        else -> Unit
}
