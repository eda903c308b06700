/*
 * Provides a DatabaseDelegate whose callbacks and createStatement all throw IllegalStateException
 * via error(). It can therefore only fill a slot where the delegate is never called. The
 * constructor passes its three arguments to DatabaseDelegate unchanged.
 */
package app.database

class NoOpMigration(
    migration: Int,
    migrationLogTag: String,
    connectivityLogTag: String,
) : DatabaseDelegate(migration, migrationLogTag, connectivityLogTag) {

    override fun migrate(connection: J0.a_2) {
        error("NOP delegate should never be called")
    }

    override fun onCreate(connection: J0.a_2) {
        error("NOP delegate should never be called")
    }

    override fun onOpen(connection: J0.a_2) {
        error("NOP delegate should never be called")
    }

    override fun onClose(connection: J0.a_2) {
        error("NOP delegate should never be called")
    }

    override fun onUpgrade(connection: J0.a_2) {
        error("NOP delegate should never be called")
    }

    override fun onDowngrade(connection: J0.a_2) {
        error("NOP delegate should never be called")
    }

    /**
     * error() returns Nothing, which satisfies the Statement return type without building a
     * statement.
     */
    override fun createStatement(connection: J0.a_2): Statement {
        error("NOP delegate should never be called")
    }
}
