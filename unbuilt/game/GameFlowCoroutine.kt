/*
 * Suspends while emitting SharedInstance into the owner view model's event channel.
 */
package game

suspend fun gameFlowCoroutine(owner: GameViewModel) {
    owner.eventChannel.emit(SharedInstance)
}
