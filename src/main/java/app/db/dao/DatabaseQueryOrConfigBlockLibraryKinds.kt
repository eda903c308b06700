// Kinds of DatabaseQueryOrConfigBlock that copy library internals through obfuscated names no served
// package has (Ktor HttpClient config: ContentNegotiation, HttpTimeout, default Content-Type, send
// pipeline; kotlinx-serialization Json builder flags). Left out of the build (see README); the real
// client is app.weather.ApiClients.
package app.db.dao

import E7.X_2
import E7.o_2
import E7.q_2

import U7.j_2


import a9.i

import app.weather.ApiClients

/**
 * Runs the step that kind picks on p0, cast to the type that kind expects, so a p0 of another
 * class throws ClassCastException. Every kind returns Unit except 14, which returns what C5.b_2.j
 * gives for the entry's a. An unknown kind does nothing.
 */
internal fun DatabaseQueryOrConfigBlock.libraryKind(p0: Any?): Any? {
        return when (kind) {
            17 -> {
                (p0 as D7.a_2)
                Unit
            }

            16 -> {
                val scope = (p0 as z7.b_2)
                scope.e.f(L7.f_2.j, o_2(3, null, 0))
                val sendInterceptor = q_2(scope, null)
                val pipeline = scope.f
                val phase = M7.a_2.k
                // Both interceptors go onto the one phase M7.a_2.k in this order: first the one
                // from q_2, then the o_2 built with 1. The o_2 built with 0 was already set on
                // scope.e.
                pipeline.f(phase, sendInterceptor)
                pipeline.f(phase, o_2(3, null, 1))
                Unit
            }

            14 -> {
                val entry = (p0 as s9.f_2)
                C5.b_2.j(entry.a)
            }

            5 -> {
                val builder = (p0 as E7.g_2)
                val contentType: P7.l_2? = P7.c_2.a
                // The header is set only when P7.c_2.a is non-null, using its toString form.
                if (contentType != null) {
                    builder.a().g("Content-Type", contentType.toString())
                }
                Unit
            }

            4 -> {
                val timeout = (p0 as X_2)
                // Each of the fields a, b and c gets 60000, and X_2.a receives that value just
                // before each assignment.
                X_2.a(60000L)
                timeout.a = 60000L
                X_2.a(60000L)
                timeout.b = 60000L
                X_2.a(60000L)
                timeout.c = 60000L
                Unit
            }

            3 -> {
                val config = (p0 as G7.b_2)
                val json = ApiClients.json
                val handler = V7.c_2.a
                val obtainDeep = P7.c_2.a
                val converter = j_2(json)
                // The matcher is G7.j_2.a when obtainDeep.n(obtainDeep) holds, else h1.f_2 over
                // obtainDeep with 2. It is added to config.b together with the converter built
                // from ApiClients.json.
                val matcher: P7.g_2 = if (obtainDeep.n(obtainDeep)) G7.j_2.a else h1.f_2(obtainDeep, 2)
                config.b.add(G7.a_2(converter, obtainDeep, matcher))
                Unit
            }

            2 -> {
                val builder = (p0 as i)
                builder.e = true
                builder.d = true
                builder.c = true
                Unit
            }

            else -> Unit
        }
}
