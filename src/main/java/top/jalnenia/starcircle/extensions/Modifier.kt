/*
 * Compose pointer modifiers that consume pointer movement so gesture handlers checking consumption
 * ignore it. One filters mostly-horizontal moves on every event, and the other consumes all
 * movement within each gesture once it starts moving.
 */
package top.jalnenia.starcircle.extensions

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

fun Modifier.noHorizontalScroll() = this.pointerInput(Unit) {
    awaitPointerEventScope {
        // Never breaks and runs until the pointerInput coroutine is cancelled.
        while (true) {
            val event = awaitPointerEvent()
            // Only the first pointer is examined, and other fingers pass through.
            val dragEvent = event.changes.firstOrNull()

            if (dragEvent != null) {
                val deltaPx = dragEvent.positionChange()
                // Ties count as vertical: a (3,3) move is kept, while (5,2) is consumed.
                val isHorizontal = abs(deltaPx.x) > abs(deltaPx.y)
                if (isHorizontal) {
                    dragEvent.consume()
                }
            }
        }
    }
}

fun Modifier.verticalDragOnly() = pointerInput(Unit) {
    awaitEachGesture {
        awaitFirstDown()

        var dragging = false
        while (true) {
            val event = awaitPointerEvent()
            val change =event.changes.firstOrNull()

            if (change != null) {
                val delta = change.positionChange()

                // Once dragging is set, every later change in this gesture is consumed, whatever
                // its direction.
                if (!dragging && (delta.x != 0f || delta.y != 0f)) {
                    dragging = true
                }

                if (dragging) {
                    change.consume() // <- вот это останавливает горизонтальный скролл
                }
            }

            // The gesture ends when no pointer is pressed, and awaitEachGesture then waits for the
            // next down.
            if (event.changes.isEmpty() || event.changes.none { it.pressed }) {
                break
            }
        }
    }

}
