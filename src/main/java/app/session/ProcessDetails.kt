package app.session

/**
 * Immutable details of a process.
 */
public data class ProcessDetails internal constructor(
    public val processName: String,
    public val pid: Int,
    public val importance: Int,
    public val isDefaultProcess: Boolean,
)
