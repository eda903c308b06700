/*
 * Wraps a DispatchFunction as a Callback and runs it in onCreate, passing the database.
 */
package app.database

class CallbackAdapter(val action: DispatchFunction) : Callback() {
    override fun onCreate(db: K0.b_2) {
        action(db)
    }
}
