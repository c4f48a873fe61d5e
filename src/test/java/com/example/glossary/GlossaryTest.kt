/*
 * Robolectric tests of the glossary: the list screen loading its entries, search narrowing that
 * list, the same list loading in a fragment pane, and the filter rule on its own. Loading is
 * asynchronous, so the screen tests poll the main looper until the adapter fills.
 */
package com.example.glossary

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.glossary.domain.Glossary
import com.example.glossary.domain.GlossaryEntry
import com.example.glossary.feature.GlossaryActivity
import com.example.glossary.feature.GlossaryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlossaryTest {

    /**
     * Polls up to 1500 times, idling the main looper before each check and sleeping 10 ms after,
     * about 15 seconds in all.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("never happened")
    }

    @Test
    fun listLoadsFromRawDataSearchFiltersByTermAndTabletPaneLoads() {
        val activity = Robolectric.buildActivity(GlossaryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.glossaryList)
        // More than one item means the entries have loaded, and the progress view must be gone by
        // then.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingProgress).visibility)

        activity.findViewById<EditText>(R.id.searchTerm).setText("dns")
        // Typing dns must narrow the list to a single entry, the DNS term.
        waitFor { list.adapter?.itemCount == 1 }
        // Measuring and laying out the list by hand binds its rows, so a view holder exists for
        // position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals("DNS", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.term).text)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The same glossary, as a fragment in a plain host activity, must load on its own.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, GlossaryFragment.newInstance()).commitNow()
        val pane = host.findViewById<RecyclerView>(R.id.glossaryList)
        waitFor { (pane.adapter?.itemCount ?: 0) > 1 }
        assertEquals(View.GONE, host.findViewById<View>(R.id.loadingProgress).visibility)
    }

    @Test
    fun filterMatchesPartOfTheTermIgnoringCase() {
        val glossary = Glossary().apply {
            glossaryEntries = listOf(GlossaryEntry("Subnet mask", "x"), GlossaryEntry("MAC address", "dns"), GlossaryEntry("VLAN", "y"))
        }
        // Matching is a case-insensitive substring of the term only: mA finds Subnet mask and MAC
        // address, an empty filter keeps all 3, and dns appearing only in a definition finds
        // nothing.
        assertEquals(listOf("Subnet mask", "MAC address"), glossary.getFilteredEntries("mA").map { it.term })
        assertEquals(3, glossary.getFilteredEntries("").size)
        assertEquals(emptyList<GlossaryEntry>(), glossary.getFilteredEntries("dns"))
    }
}
