/*
 * Draws a circular view with an oval ShapeDrawable background whose color comes from the
 * SwipeRefreshLayout spinner-background theme attribute, and gives it an elevation. It passes its
 * animation start and end events on to an optional listener.
 */
package app.widget

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.R

class OvalImageView(context: Context) : android.widget.ImageView(context) {
    @JvmField
    var backgroundColor: Int = 0
    @JvmField
    var animationListener: Animation.AnimationListener? = null

    init {
        val density = context.resources.displayMetrics.density
        val array = context.obtainStyledAttributes(R.styleable.SwipeRefreshLayout)
        // The fallback color applies when the theme leaves it unset.
        backgroundColor = array.getColor(R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor, -328966)
        array.recycle()

        val shapeDrawable = ShapeDrawable(OvalShape())
        // The elevation is 4 dp converted to pixels, so a density of 2.0 gives 8 px.
        ViewCompat.setElevation(this, density * 4.0f)
        shapeDrawable.paint.setColor(backgroundColor)

        ViewCompat.setBackground(this, shapeDrawable)
    }

    public override fun onAnimationEnd() {
        super.onAnimationEnd()
        // getAnimation() may be null here, and the listener receives it as is.
        animationListener?.onAnimationEnd(animation)
    }

    public override fun onAnimationStart() {
        super.onAnimationStart()
        animationListener?.onAnimationStart(animation)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setBackgroundColor(color: Int) {
        val background = background
        // A color is applied only while the background is still the oval ShapeDrawable. Otherwise
        // the call does nothing and the backgroundColor field keeps its old value.
        if (background is ShapeDrawable) {
            background.paint.setColor(color)
            backgroundColor = color
        }
    }
}
