/*
 * Turns an image into a vertical gradient bitmap and is used as a Coil transformation. It takes
 * the image's dominant colour, falling back to the eb_red resource, and forces its HSL lightness
 * to 0.20. It then converts that colour back to RGB by hand and draws a gradient from it down to
 * transparent. The output uses the requested pixel size, or the input's own size.
 */
package dk.eb.android.app.podcast.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.palette.graphics.Palette
import coil3.size.Dimension
import coil3.size.Size
import coil3.transform.Transformation
import dk.eb.android.app.R
import kotlin.math.abs

class DrawableToGradient(private val context: Context) : Transformation() {

    override val cacheKey: String
        get() = "DrawableToGradient"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        
        // Palette only needs the colour spread, so downscaling without filtering caps the work at
        // 2500 pixels.
        val bitmap = input.scale(50, 50, false)

        val palette = Palette.Builder(bitmap).generate()
        val backgroundColor = palette.getDominantColor(ContextCompat.getColor(context, R.color.eb_red)) // eb red if there is no dominant swatch

        val colorData = FloatArray(3)
        ColorUtils.RGBToHSL(Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor), colorData)

        // Index 2 is lightness, so every result keeps its hue and saturation but becomes dark.
        colorData[2] = 0.20f

        val hue = colorData[0]
        val saturation = colorData[1]
        val lightness = colorData[2]
        // Standard HSL to RGB: chroma is the spread between the largest and smallest channel.
        val chroma = (1.0f - abs(2.0f * lightness - 1.0f)) * saturation
        val x = chroma * (1.0f - abs(hue / 60.0f % 2.0f - 1.0f))
        val r1: Float
        val g1: Float
        val b1: Float
        // Selects the 60-degree hue sector. For example, pure yellow (hue 60, saturation 1) gives
        // chroma 0.4 and x 0.4, which picks sector 1 with r1 0.4, g1 0.4, b1 0; with m 0 this
        // gives rgb(102, 102, 0).
        when ((hue.toInt() / 60)) {
            0 -> {
                r1 = chroma
                g1 = x
                b1 = 0.0f
            }
            1 -> {
                r1 = x
                g1 = chroma
                b1 = 0.0f
            }
            2 -> {
                r1 = 0.0f
                g1 = chroma
                b1 = x
            }
            3 -> {
                r1 = 0.0f
                g1 = x
                b1 = chroma
            }
            4 -> {
                r1 = x
                g1 = 0.0f
                b1 = chroma
            }
            // A hue of exactly 360 divides to 6 and is treated like sector 5.
            5, 6 -> {
                r1 = chroma
                g1 = 0.0f
                b1 = x
            }
            else -> {
                r1 = 0.0f
                g1 = 0.0f
                b1 = 0.0f
            }
        }

        // Adding m lifts all three channels so that the result matches the fixed lightness.
        val m = lightness - 0.5f * chroma
        val r = Math.round(255.0f * (r1 + m))
        val g = Math.round(255.0f * (g1 + m))
        val b = Math.round(255.0f * (b1 + m))

        // Determine colors
        val color1 = Color.rgb(r.coerceIn(0, 255), g.coerceIn(0, 255), b.coerceIn(0, 255))
        // A transparent lower end makes the gradient fade into whatever is drawn behind it.
        val color2 = Color.TRANSPARENT

        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color1, color2))

        // Non-pixel dimensions take the input's size.
        val width = (size.width as? Dimension.Pixels)?.px ?: input.width
        val height = (size.height as? Dimension.Pixels)?.px ?: input.height

        // ARGB_8888 keeps an alpha channel, which the transparent end of the gradient needs.
        val dstBitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dstBitmap)
        gd.setBounds(0, 0, canvas.width, canvas.height)
        gd.draw(canvas)
        return dstBitmap
    }
}
