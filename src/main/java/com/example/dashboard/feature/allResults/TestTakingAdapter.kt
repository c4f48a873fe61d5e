/*
 * Binds each completed TestingSession to a list_item_test_taking row and turns the row taps that
 * TestTakingViewHolder reports as adapter positions into review calls carrying the session id for
 * the Events listener.
 */
package com.example.dashboard.feature.allResults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.dashboard.R
import com.solbetix.sessions_storage.domain.TestingSession

internal class TestTakingAdapter(private val mTestTakings: List<TestingSession>,
                                 private val mEventsListener: Events): RecyclerView.Adapter<TestTakingViewHolder>(),
    TestTakingViewHolder.Events {

    internal interface Events {
        fun onReviewTestSession(sessionId: Int)
        fun onReviewTestResults(sessionId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestTakingViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_test_taking, parent, false)
        // The adapter passes itself as each holder's listener, so holder events are resolved
        // against mTestTakings here.
        return TestTakingViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: TestTakingViewHolder, position: Int) {
        holder.show(mTestTakings[position])
    }

    override fun getItemCount(): Int {
        return mTestTakings.size
    }

    override fun onReviewClicked(position: Int) {
        // NO_POSITION while the list is being replaced: the row is gone, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) return
        mEventsListener.onReviewTestSession(mTestTakings[position].id)
    }

    override fun onReviewResultsClicked(position: Int) {
        // Same guard as above: a tap on a row that has left the list is dropped.
        if (position == RecyclerView.NO_POSITION) return
        mEventsListener.onReviewTestResults(mTestTakings[position].id)
    }

    /**
     * Row selection is received but ignored; only the two review events lead anywhere.
     */
    override fun onTestSessionSelected(view: View, position: Int) {
        // do nothing
    }
}
