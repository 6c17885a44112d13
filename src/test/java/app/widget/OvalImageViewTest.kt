/*
 * Checks OvalImageView under Robolectric. It starts with a ShapeDrawable background painted
 * -328966 and an elevation of 4dp. setBackgroundColor repaints that drawable while it is the
 * installed background. Calling onAnimationStart and onAnimationEnd reaches the listener held in
 * animationListener.
 */
package app.widget

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.animation.Animation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The oval background, its colour and elevation, and the forwarded animation callbacks. */
@RunWith(RobolectricTestRunner::class)
class OvalImageViewTest {
    @Test
    fun drawsItsOvalBackgroundAndForwardsAnimationEvents() {
        val context = RuntimeEnvironment.getApplication()
        val view = OvalImageView(context)
        val background = view.background as ShapeDrawable
        assertEquals(-328966, view.backgroundColor)
        assertEquals(-328966, background.paint.color)
        // Elevation is stored in pixels, so 4dp is multiplied by the display density; at density
        // 1.0 it reads 4.0.
        assertEquals(4 * context.resources.displayMetrics.density, view.elevation, 0.001f)

        view.setBackgroundColor(0xFF112233.toInt())
        // The new colour reaches both the ShapeDrawable's paint and the view's backgroundColor.
        assertEquals(0xFF112233.toInt(), background.paint.color)
        assertEquals(0xFF112233.toInt(), view.backgroundColor)
        // another kind of background is left alone
        view.background = ColorDrawable(0)
        // With a ColorDrawable installed, the call leaves backgroundColor at its earlier value.
        view.setBackgroundColor(0xFF445566.toInt())
        assertEquals(0xFF112233.toInt(), view.backgroundColor)

        val events = mutableListOf<String>()
        view.animationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { events += "start" }
            override fun onAnimationEnd(animation: Animation?) { events += "end" }
            override fun onAnimationRepeat(animation: Animation?) {}
        }
        // These are called directly and forwarded in order; onAnimationRepeat is not triggered
        // here.
        view.onAnimationStart()
        view.onAnimationEnd()
        assertEquals(listOf("start", "end"), events)
        // The animation callbacks do not swap the background back to an oval.
        assertTrue(view.background is ColorDrawable)
    }
}
