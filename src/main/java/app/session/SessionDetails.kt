package app.session

/**
 * Core metadata for a session.
 */
public data class SessionDetails internal constructor(
    /**
     * The identifier for the current session.
     */
    public val sessionId: String,

    /**
     * The identifier for the first session.
     */
    public val firstSessionId: String,

    /**
     * The index of this session.
     */
    public val sessionIndex: Int,

    /**
     * The timestamp of when this session started, in microseconds.
     */
    public val sessionStartTimestampUs: Long,
)
