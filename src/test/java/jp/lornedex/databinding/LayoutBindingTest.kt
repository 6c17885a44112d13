/*
 * Checks the data-binding layer under Robolectric with the app theme. One test checks that each
 * layout the generated mapper knows inflates to a binding of the matching class. The other checks
 * that the video list row renders an Archive's fields. Both inflate through a LayoutInflater on a
 * ContextThemeWrapper, so theme attributes used in the layouts resolve.
 */
package jp.lornedex.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import jp.lornedex.DataBinderMapperImpl
import jp.lornedex.R
import jp.lornedex.remote.model.response.Archive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The layouts and the data-binding layer: every mapped layout inflates to its binding; a row shows its data. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyMappedLayoutInflatesToItsBindingImpl() {
        val mapper = DataBinderMapperImpl()
        // the layouts the app's mapper knows: those whose root tag "layout/<name>_0" it looks up to the layout
        val mapped = R.layout::class.java.fields.map { it.name to it.getInt(null) }
            .filter { (name, id) -> mapper.getLayoutId("layout/${name}_0") == id }
        // A fixed count, so a layout that stops being mapped, or a newly mapped one, fails here.
        assertEquals(80, mapped.size)
        val failures = mapped.mapNotNull { (name, id) ->
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "BindingImpl"
            try {
                // Errors are collected with the layout's name instead of stopping the loop, so one
                // run reports every failing layout; a null binding is reported too.
                val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, id, FrameLayout(context), false)
                if (binding?.javaClass?.simpleName == expected) null else "$name: ${binding?.javaClass?.name}"
            } catch (e: Exception) {
                "$name: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun videoRowShowsTheArchivesNamesAndStatusLabel() {
        val row = ItemVideoListBinding.inflate(inflater, FrameLayout(context), false)
        // Sets the archive and runs pending bindings at once, so the views hold the new values
        // before the asserts read them.
        fun show(json: String) {
            row.archive = Gson().fromJson(json, Archive::class.java)
            row.executePendingBindings()
        }

        show("""{"id":1,"game_name":"男子 決勝","tournament_name":"2026年度 関東大学リーグ","tournament_short_name":"関東リーグ",
            "movie_type":2,"content_type":0,"status":3,"multi_angle":0,"start_datetime":"2020-11-02 13:00:00"}""")
        assertEquals("関東リーグ", row.txtEventName.text.toString())
        assertEquals("男子 決勝", row.txtGameName.text.toString())
        assertEquals(context.getString(R.string.movie_type_highlight), row.pict.text.toString())
        assertEquals(View.VISIBLE, row.pict.visibility)
        assertEquals(View.GONE, row.multiAnglePict.visibility)
        assertTrue(row.txtStartDateTime.text.startsWith("2020年11月02日"))

        // no short name: the full tournament name; a game without content: the special label
        show("""{"id":2,"game_name":"女子 2回戦","tournament_name":"2026年度 関東大学リーグ","tournament_short_name":"",
            "movie_type":4,"content_type":1,"status":3,"multi_angle":1,"start_datetime":"2020-11-03 10:00:00"}""")
        assertEquals("2026年度 関東大学リーグ", row.txtEventName.text.toString())
        assertEquals("女子 2回戦", row.txtGameName.text.toString())
        assertEquals(context.getString(R.string.movie_type_special), row.pict.text.toString())
        assertEquals(View.VISIBLE, row.multiAnglePict.visibility)
    }
}
