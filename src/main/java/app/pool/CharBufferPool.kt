package app.pool

import e8.c_2

class CharBufferPool : c_2 {

    /**
     * Every call allocates a fresh 2048-char array; nothing is reused here.
     */
    override fun K(): Any = CharArray(2048)

    override fun X(instance: Any) {
        // no cleanup needed for CharArray
    }

    override fun close() {
        // called when pool is closed/cleared
    }
}
