package network

import app.weather.ApiClients
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * The translator's HTTP helper: a GET through the app's client that returns the body as text.
 * A failed call throws; the translation chain catches it.
 */
open class ServerHit {
    open suspend fun fetch(url: String): String = ApiClients.httpClient.get(url).body()
}
