// Compose members that take or return a value class: their JVM names ("toString-impl", "measure-BRTryo0", …) are
// names Java can't write, so ComposeUtils calls them here.
@file:JvmName("ValueClassCalls")
package dk.eb.android.app.composeutils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

fun colorToString(value: Long): String = Color(value.toULong()).toString()

fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

fun setSize(drawContext: DrawContext, size: Long) {
    drawContext.size = Size(unpackFloat1(size), unpackFloat2(size))
}
