/*
 * Suspends until the manager's event channel accepts the true readiness signal.
 */
package app.billing

internal suspend fun setReady(viewModel: BillingManager) {
    viewModel.eventChannel.send(true)
}
