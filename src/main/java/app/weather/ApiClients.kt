/*
 * Builds one shared Ktor client on OkHttp, along with the Json settings it decodes replies with,
 * so every request gets the same timeouts, JSON content type and decoding rules.
 */
package app.weather

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The one HTTP client of the app and the Json it decodes with; a non-2xx answer throws.
 */
object ApiClients {
    val json = Json {
        // Unknown keys are skipped, and nulls or unknown enum values in fields that have defaults
        // fall back to those defaults, so extra or odd reply fields don't fail decoding.
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    val httpClient = HttpClient(OkHttp) {
        expectSuccess = true
        install(HttpTimeout) {
            requestTimeoutMillis = 60_000
            connectTimeoutMillis = 60_000
            socketTimeoutMillis = 60_000
        }
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(json) }
    }
}
