/*
 * Draws one of four small line icons on an 18 dp canvas, chosen by the glyph argument and painted
 * in the given tint. Every coordinate is written on a 24 by 24 grid and multiplied by a per-canvas
 * unit, so the shapes keep their proportions at any canvas size. Each branch draws only strokes of
 * one shared width, so all the glyphs look equally heavy.
 */
package com.calbelio.steels.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp

@Composable
fun ScaleGlyphIcon(
    glyph: ScaleGlyph,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier.size(18.dp)) {
        // Glyphs are laid out on a 24x24 grid scaled to the canvas.
        val unit = size.minDimension / 24f
        // At 18 dp the unit is 18 / 24 = 0.75 dp, which gives a stroke of 1.75 × 0.75 ≈ 1.31 dp.
        // On a non-square canvas, minDimension fits the grid to the shorter side, anchored at the
        // top-left.
        val stroke = 1.75f * unit
        when (glyph) {
            ScaleGlyph.Catalog -> {
                // The dashed top rule runs from x 3 to 21. Its dashes and gaps are each 2.4 units
                // long (1.8 dp at 18 dp), so they scale with the grid.
                drawLine(
                    color = tint,
                    start = Offset(3f * unit, 5.5f * unit),
                    end = Offset(21f * unit, 5.5f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(2.4f * unit, 2.4f * unit), 0f),
                )
                // The three bars share the baseline at y 20 and rise to 13, 9.5 and 15.5, so their
                // heights are 7, 10.5 and 4.5 units.
                drawLine(
                    color = tint,
                    start = Offset(6.5f * unit, 20f * unit),
                    end = Offset(6.5f * unit, 13f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
                drawLine(
                    color = tint,
                    start = Offset(12f * unit, 20f * unit),
                    end = Offset(12f * unit, 9.5f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
                drawLine(
                    color = tint,
                    start = Offset(17.5f * unit, 20f * unit),
                    end = Offset(17.5f * unit, 15.5f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
                drawLine(
                    color = tint,
                    start = Offset(3f * unit, 20f * unit),
                    end = Offset(21f * unit, 20f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
            }
            ScaleGlyph.Percent -> {
                drawCircle(
                    color = tint,
                    radius = 2.4f * unit,
                    center = Offset(8.5f * unit, 8.5f * unit),
                    style = Stroke(width = stroke),
                )
                drawCircle(
                    color = tint,
                    radius = 2.4f * unit,
                    center = Offset(15.5f * unit, 15.5f * unit),
                    style = Stroke(width = stroke),
                )
                // The slash lies on the line x + y = 24. Each ring centre sits |17 − 24| / √2 ≈
                // 4.9 units from it, which is more than the 2.4 radius, so the slash passes
                // between the rings without touching them.
                drawLine(
                    color = tint,
                    start = Offset(18f * unit, 6f * unit),
                    end = Offset(6f * unit, 18f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
            }
            ScaleGlyph.Molar -> {
                val centers = listOf(
                    Offset(7f * unit, 7f * unit),
                    Offset(17f * unit, 9f * unit),
                    Offset(12f * unit, 17f * unit),
                )
                centers.forEach { center ->
                    drawCircle(
                        color = tint,
                        radius = 2.6f * unit,
                        center = center,
                        style = Stroke(width = stroke),
                    )
                }
                // The bond endpoints lie about 2.4 to 2.7 units from the ring centres. For
                // example, (9.4, 7.4) is √(2.4² + 0.4²) ≈ 2.43 units from (7, 7), so each line
                // starts at a ring outline instead of crossing into it.
                drawLine(
                    color = tint,
                    start = Offset(9.4f * unit, 7.4f * unit),
                    end = Offset(14.4f * unit, 8.3f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
                drawLine(
                    color = tint,
                    start = Offset(7.8f * unit, 9.4f * unit),
                    end = Offset(10.7f * unit, 14.4f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
                drawLine(
                    color = tint,
                    start = Offset(16f * unit, 11.2f * unit),
                    end = Offset(13.3f * unit, 15.1f * unit),
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
            }
            ScaleGlyph.Atomic -> {
                val center = Offset(12f * unit, 12f * unit)
                // The rotation applies only inside this block. The oval spans 2.5 to 21.5 across
                // and 7.5 to 16.5 down, so it is centred on the pivot and stays centred after it
                // tilts 30 degrees counterclockwise.
                withTransform({
                    rotate(degrees = -30f, pivot = center)
                }) {
                    drawOval(
                        color = tint,
                        topLeft = Offset(2.5f * unit, 7.5f * unit),
                        size = Size(19f * unit, 9f * unit),
                        style = Stroke(width = stroke),
                    )
                }
                // The nucleus ring is drawn outside the transform, on top of the orbit, at the
                // same centre.
                drawCircle(
                    color = tint,
                    radius = 2.4f * unit,
                    center = center,
                    style = Stroke(width = stroke),
                )
            }
        }
    }
}
