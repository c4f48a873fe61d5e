/*
 * A FrameLayout that inflates the start-session layout and implements StartSessionViewContract, so
 * each property setter pushes its value straight into a child view while clicks are forwarded to
 * eventsListener. Exam selection runs in a loop: assigning examNames restores the saved ids that
 * still match the new list, marks the items and installs an adapter, and the adapter's changes
 * come back through setSelectedExamIds, which stores, persists and gates the selection start
 * button. The constructor inflates before reading attributes because both steps look up inflated
 * children.
 */
package com.solbetix.ui_components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.solbetix.ui_components.domain.TestSessionExamName
import com.solbetix.ui_components.utils.StartSessionPreference

class StartSessionView : FrameLayout, StartSessionViewContract {

    /**
     * Ids chosen in the exam list. The selection start button's click handler reads them, and they
     * are replaced only through setSelectedExamIds.
     */
    private var selectedExamIds: List<Int> = emptyList()

    override var eventsListener: StartSessionViewContract.Events? = null

    override var hasMultipleExams: Boolean = false
        set(value) {
            field = value
            // The exam list card and the single start button swap with this flag. True shows the
            // list and hides the button, and false does the reverse, so exactly one of them is
            // visible.
            findViewById<MaterialCardView>(R.id.layoutExamNames).visibility =  if (value) View.VISIBLE else View.GONE
            findViewById<MaterialCardView>(R.id.startSessionButton).visibility =  if (value) View.GONE else View.VISIBLE
        }

    override var isProgressVisible: Boolean = false
        set(value) {
            findViewById<LinearLayout>(R.id.checkingProgress).visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    override var isQuestionsChangerEnabled: Boolean = false
        set(value) {
            findViewById<MaterialButton>(R.id.changeQuestionsCountButton).isEnabled = value
            field = value
        }

    override var isResumeVisible: Boolean = false
        set(value) {
            findViewById<MaterialCardView>(R.id.resumeButton).visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    override var resumeInfo: ResumeButtonInfo? = null

    /**
     * questionsCount is displayed as a plain number and is also handed, with totalQuestions, to
     * showQuestionsCountChanger.
     */
    override var questionsCount: Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.questionsCountTextView).text = value.toString()
        }

    /**
     * This has no view of its own. It is kept only to pass to the listener when the count changer
     * button is clicked.
     */
    override var totalQuestions: Int = 0

    override var resumeSectionName: String = ""
        set(value) {
            findViewById<TextView>(R.id.sectionNameTextView).text = value
            field = value
        }

    override var examNames: List<TestSessionExamName> = emptyList()
        set(value) {
            field = value
            // Restores the saved selection of exams in this list first. This also disables the
            // selection start button when none of them was saved.
            setSelectedExamIds(StartSessionPreference(context).getSelectedExamIds().filter { id -> value.any { it.id == id } })
            // Items are marked from the filtered selection. For example, saved ids [1, 4] with
            // exams 1, 2, 3 leave only exam 1 selected.
            for (e in value) e.isSelected = e.id in selectedExamIds
            // A new adapter is built on every assignment. Its callback routes changes through
            // setSelectedExamIds so the field, the preference and the button state stay in step.
            findViewById<RecyclerView>(R.id.examNamesRecyclerView).adapter =
                StartSessionExamNamesAdapter(value).apply {
                    onSelectedIdsChanged = { ids -> setSelectedExamIds(ids) }
                }
        }

    constructor(
            context: Context, attrs: AttributeSet?
    ): super(context, attrs) {
        // inflate must run first, since applyAttributes looks up countUnitMessage among the
        // inflated children.
        inflate()
        applyAttributes(attrs)
    }

    /**
     * This is the single point where the selection changes. It is written to
     * StartSessionPreference so the next examNames assignment can restore it, and the
     * start-selection button is enabled only for a non-empty list.
     */
    private fun setSelectedExamIds(value: List<Int>) {
        selectedExamIds = value
        StartSessionPreference(context).setSelectedExamIds(value)
        findViewById<MaterialButton>(R.id.startExamSelectionButton).isEnabled = value.isNotEmpty()
    }

    private fun inflate() {
        // With attachToRoot true, the layout's views are added under this FrameLayout, which is
        // why findViewById on this view finds them.
        LayoutInflater.from(context)
                .inflate(R.layout.view_start_session, this, true)

        findViewById<TextView>(R.id.sectionNameTextView).paintFlags =
                findViewById<TextView>(R.id.sectionNameTextView).paintFlags or
                        // The underline flag is ORed in, so any paint flags already set are kept.
                        Paint.UNDERLINE_TEXT_FLAG

        // Each handler reads eventsListener at click time, so the listener may be assigned after
        // construction. While it is null, clicks do nothing.
        findViewById<MaterialCardView>(R.id.startSessionButton).setOnClickListener {
            eventsListener?.onStartClicked()
        }
        findViewById<MaterialButton>(R.id.startExamSelectionButton).setOnClickListener {
            eventsListener?.onStartWithExamSelection(selectedExamIds)
        }

        findViewById<MaterialCardView>(R.id.resumeButton).setOnClickListener{
            eventsListener?.onResumeClicked()
        }

        findViewById<MaterialButton>(R.id.changeQuestionsCountButton).setOnClickListener{
            eventsListener?.showQuestionsCountChanger(totalQuestions, questionsCount)
        }
    }

    private fun applyAttributes(
            attrs: AttributeSet?
    ) {

        // No default style attribute or resource is given, so only values from the XML attributes
        // apply.
        context.obtainStyledAttributes(attrs,
                R.styleable.StartSessionView, 0, 0).apply {
            // The unit message is replaced only when the attribute is present. Otherwise the
            // layout's own text stays.
            if (hasValue(R.styleable.StartSessionView_unitNameMessage)) {
                findViewById<TextView>(R.id.countUnitMessage).text = getText(R.styleable.StartSessionView_unitNameMessage)
            }

            recycle()
        }
    }
}
