/*
 * Two coroutine helpers. One forwards drag events from a channel to an animation, skipping an
 * event whenever a newer one is already queued. The other runs a block each time a lifecycle
 * reaches a given state, cancels it when the lifecycle drops back below that state, and returns
 * once the lifecycle is destroyed.
 */
package dev.bg.bikebridge.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

internal suspend fun drainChannel(
    channel: Channel<DragEvent>,
    animatable: Animatable<Float, AnimationVector1D>,
    minLimit: MutableState<Float>,
    maxLimit: MutableState<Float>,
    scope: CoroutineScope,
) {
    for (event in channel) {
        // If another event is already queued, it replaces the current one; with A, B and C queued,
        // B and then C are applied and A is skipped.
        val last = channel.tryReceive().getOrNull() ?: event
        // Each drag runs in its own coroutine, so the loop keeps reading events while an animation
        // is running.
        scope.launch { drag(last, animatable, minLimit, maxLimit) }
    }
}

internal suspend fun observeWhileStarted(
    lifecycle: LifecycleRegistry,
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // A destroyed lifecycle sends no further ON_DESTROY, so suspending here would never resume.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.upTo(state)
            val cancelWorkEvent = Lifecycle.Event.downFrom(state)
            // Keeps a restarted block from overlapping the one still finishing
            val mutex = Mutex()
            val newObserver = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    launchedJob = scope.launch {
                        mutex.withLock { coroutineScope { block() } }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelWorkEvent) {
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            observer = newObserver
            lifecycle.addObserver(newObserver)
        }
    } finally {
        // This runs both on destroy and when the caller is cancelled, so no block or observer
        // outlives the call.
        launchedJob?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}
