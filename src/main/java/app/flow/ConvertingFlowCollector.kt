/*
 * Turns a flow of transform objects into a flow of their results. Each emitted value is run
 * against the shared charset, config and channel, and the result goes downstream.
 */
package app.flow

import a8.a_2
import app.flow.transform.ReadTransform
import app.flow.transform.WriteTransform
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val charset: Charset,
    val config: a_2,
    val channel: ByteReadChannel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kind 0 expects ReadTransform values and calls read. Any other kind expects
        // WriteTransform and calls write, so a value of the other type throws ClassCastException.
        when (kind) {
            0 -> {
                val transform = value as ReadTransform
                downstream.emit(transform.read(charset, config, channel))
            }
            else -> {
                val transform = value as WriteTransform
                downstream.emit(transform.write(charset, config, channel))
            }
        }
    }
}
