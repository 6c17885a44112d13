/*
 * Builds a horizontal RecyclerView of five 300×100 items inside a 1000×100 area, adds spacing
 * through LayoutListener, and checks the resulting decoration widths and CarouselSnapHelper's snap
 * and fling distances. Measuring and laying out by hand replaces a real window, so every offset is
 * an exact pixel count. The second test checks which layout managers get a CarouselSmoothScroller,
 * and at what speed.
 */
package app.carousel

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A centred carousel row: item spacing from LayoutListener/ItemSpacingDecoration, snapping by CarouselSnapHelper. */
@RunWith(RobolectricTestRunner::class)
class CarouselSnapHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun row(): Pair<RecyclerView, LinearLayoutManager> {
        val recyclerView = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(300, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 5
        }
        return recyclerView to layoutManager
    }

    private fun layOut(recyclerView: RecyclerView) {
        // An exact 1000 px width spec makes half the parent 500 px.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 1000, 100)
    }

    @Test
    fun centresTheFirstItemAndSnapsToTheNearestStart() {
        val (recyclerView, layoutManager) = row()
        recyclerView.addItemDecoration(ItemSpacingDecoration(0, 40))
        val item = View(context).apply { layout(0, 0, 300, 100) }
        // Called directly instead of waiting for a layout pass. The item laid out 300 px wide
        // supplies the peek size, and the decoration count stays at 1.
        LayoutListener(recyclerView, true, item, 40).onGlobalLayout()
        assertEquals(1, recyclerView.itemDecorationCount)
        assertEquals(300, (recyclerView.getItemDecorationAt(0) as ItemSpacingDecoration).peekSize)
        layOut(recyclerView)
        val first = layoutManager.getChildAt(0)!!
        val second = layoutManager.getChildAt(1)!!
        // half the parent minus half the item on the left of the first item, half the spacing between items
        assertEquals(350, layoutManager.getLeftDecorationWidth(first))
        assertEquals(20, layoutManager.getRightDecorationWidth(first))
        assertEquals(20, layoutManager.getLeftDecorationWidth(second))

        val snapHelper = CarouselSnapHelper()
        // Before the helper is attached, even a 5000 fling gives 0, 0.
        assertArrayEquals(intArrayOf(0, 0), snapHelper.calculateScrollDistance(5000, 0))
        snapHelper.attachToRecyclerView(recyclerView)
        // After a 200 px scroll the first item is still the nearest, so snapping needs −200 to
        // bring it back.
        recyclerView.scrollBy(200, 0)
        layOut(recyclerView)
        val snapView = snapHelper.findSnapView(layoutManager)
        assertSame(first, snapView)
        assertArrayEquals(intArrayOf(-200, 0), snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView!!))
        // a fling goes at most half the visible width either way
        assertEquals(500, snapHelper.calculateScrollDistance(100000, 0)!![0])
        assertEquals(-500, snapHelper.calculateScrollDistance(-100000, 0)!![0])
        assertEquals(0, snapHelper.calculateScrollDistance(100000, 0)!![1])
    }

    @Test
    fun managersWithoutScrollVectorsGetTheCarouselScrollerOnceAttached() {
        val plainManager = object : RecyclerView.LayoutManager() {
            override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(100, 100)
        }
        val snapHelper = CarouselSnapHelper()
        // An unattached helper returns null.
        assertNull(snapHelper.createScroller(plainManager))
        snapHelper.attachToRecyclerView(row().first)
        val scroller = snapHelper.createScroller(plainManager)
        assertTrue(scroller is CarouselSmoothScroller)
        val metrics = DisplayMetrics().apply { densityDpi = 400 }
        assertEquals(0.25f, (scroller as CarouselSmoothScroller).calculateSpeedPerPixel(metrics), 0.0001f)
        // LinearLayoutManager provides scroll vectors, so it gets some other scroller.
        assertTrue(snapHelper.createScroller(LinearLayoutManager(context)) !is CarouselSmoothScroller)
    }
}
