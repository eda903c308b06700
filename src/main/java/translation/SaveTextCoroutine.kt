/*
 * Sends text into the channel, suspending until the channel accepts it.
 */
package translation

import kotlinx.coroutines.channels.Channel

public suspend fun saveTextCoroutine(channel: Channel<String>, text: String) {
    channel.send(text)
}
