/*
 * A compound view that inflates start and resume cards, forwards their taps to eventsListener, and
 * pushes each property assignment straight into its child views. Construction inflates the layout
 * first and then applies XML attributes, so the attribute step can find the children. Exam
 * selection lives in selectedExamIds, mirrored into StartSessionPreference and updated by the
 * adapter's callback. Assigning examNames restores the saved ids that still match the new list.
 * hasMultipleExams chooses between the exam list, with its own start button, and the single start
 * card.
 */
package com.solbetix.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.solbetix.ui_components.domain.TestSessionExamName
import com.solbetix.ui_components.utils.StartSessionPreference
import com.solbetix.utils.extensions.applyVisibilityFlag
import com.solbetix.utils.extensions.timeToString
import com.solbetix.utils.extensions.toReadableDate

class StartResumeButtonsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs),
    StartSessionViewContract {


    /**
     * Runs before the property initializers below. Those assign backing fields directly without
     * calling the setters, so the layout keeps its XML state until a property is actually set.
     */
    init {
        inflate()
        init(attrs)
    }


    /**
     * The XML startTitle attribute writes the same TextView without updating this field, so the
     * field can differ from the shown text.
     */
    var startButtonTitle: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.startButtonTitleTextView).text = value
        }

    /**
     * The last selection, sent unchanged with onStartWithExamSelection when the exam-selection
     * start button is tapped.
     */
    private var selectedExamIds = emptyList<Int>()

    // Stores the selection and only allows starting when at least one exam is selected
    private fun setSelectedExamIds(ids: List<Int>) {
        selectedExamIds = ids
        // Persisted so the next examNames assignment can restore this selection.
        StartSessionPreference(context).setSelectedExamIds(ids)
        findViewById<MaterialButton>(R.id.startExamSelectionButton).isEnabled = ids.isNotEmpty()
    }

    /**
     * Assigning null leaves the previously shown texts in place. A zero time is shown as "Unknown"
     * rather than formatted.
     */
    override var resumeInfo: ResumeButtonInfo? = null
        set(value) {
            field = value
            value?.let {
                findViewById<TextView>(R.id.startDateTextView).text =
                    if (it.createdTimeMilliseconds == 0L) "Unknown" else it.createdTimeMilliseconds.toReadableDate()
                findViewById<TextView>(R.id.progressTextView).text = it.currentProgress
                findViewById<TextView>(R.id.spentTimeTextView).text =
                    if (it.spentTimeMilliseconds == 0L) "Unknown" else it.spentTimeMilliseconds.timeToString()
            }
        }

    override var eventsListener: StartSessionViewContract.Events? = null
    override var isResumeVisible: Boolean = false
        set(value) {
            field = value
            findViewById<MaterialCardView>(R.id.resumeButton)?.applyVisibilityFlag(value)
        }

    var isLoadingVisible = false

    /**
     * The default true is never pushed to loadingLayout; only later assignments change its
     * visibility.
     */
    override var isProgressVisible: Boolean = true
        set(value) {
            field = value
            findViewById<ConstraintLayout>(R.id.loadingLayout)
                ?.applyVisibilityFlag(value)
        }

    override var questionsCount: Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.newSessionQstCountTextView)
                ?.text = value.toString()
        }
    override var isQuestionsChangerEnabled: Boolean = false
        set(value) {
            field = value
            findViewById<MaterialButton>(R.id.changeCountButton)
                ?.let {
                    it.isEnabled = value
                }
        }
    /**
     * Example: saved ids [3, 7] and a new list with ids 3 and 5 give a selection of [3]. The start
     * button is enabled and only item 3 is checked.
     */
    override var examNames: List<TestSessionExamName> = emptyList()
        set(value) {
            // Saved ids of exams in this list are reloaded before items are marked. This also
            // re-saves them and refreshes the start button's enabled state. Items not in the saved
            // ids become unselected.
            setSelectedExamIds(StartSessionPreference(context).getSelectedExamIds().filter { id -> value.any { it.id == id } })
            // Marks the items in place; the adapter reads isSelected from these same objects when
            // binding rows.
            value.forEach {
                it.isSelected = selectedExamIds.contains(it.id)
            }
            // A new adapter is built on each assignment. Its callback routes every toggle back
            // through setSelectedExamIds, so the stored, persisted and button states follow the
            // checkboxes.
            findViewById<RecyclerView>(R.id.examNamesRecyclerView)
                .adapter = StartSessionExamNamesAdapter(value).also {
                it.onSelectedIdsChanged = { selectedIds ->
                    setSelectedExamIds(selectedIds)
                }
            }
            field = value
        }

    /**
     * Exactly one of the two start paths is visible: the exam list when true, the plain start card
     * when false.
     */
    override var hasMultipleExams: Boolean = false
        set(value) {
            field = value
            findViewById<FrameLayout>(R.id.layoutExamNames).isVisible = value
            findViewById<MaterialCardView>(R.id.startButton).isVisible = !value
        }

    override var resumeSectionName: String = ""
    /**
     * Passed together with questionsCount to showQuestionsCountChanger when the change-count
     * button is tapped.
     */
    override var totalQuestions: Int = 0

    private fun inflate() {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the freshly added children.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_start_resume_buttons, this, true)


        rootView.findViewById<MaterialCardView>(R.id.startButton)
            .setOnClickListener { eventsListener?.onStartClicked() }

        rootView.findViewById<MaterialCardView>(R.id.resumeButton)
            .apply {
                setOnClickListener { eventsListener?.onResumeClicked() }
            }

        rootView.findViewById<MaterialButton>(R.id.changeCountButton)
            .setOnClickListener {
                eventsListener?.showQuestionsCountChanger(totalQuestions, questionsCount)
            }

        rootView.findViewById<MaterialButton>(R.id.startExamSelectionButton)
            .setOnClickListener {
                eventsListener?.onStartWithExamSelection(selectedExamIds)
            }
    }

    private fun init(attrs: AttributeSet?, defStyle: Int = 0) {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.StartResumeButtonsView, defStyle, 0
        )

        // Each attribute is applied only when present in XML, so views without it keep the
        // layout's own values; the getBoolean default is therefore never used.
        if (attributes.hasValue(R.styleable.StartResumeButtonsView_hasThirdValue)) {
            findViewById<TextView>(R.id.thirdStaticLabel)
                .applyVisibilityFlag(
                    attributes.getBoolean(
                        R.styleable.StartResumeButtonsView_hasThirdValue,
                        true
                    )
                )
        }
        if (attributes.hasValue(R.styleable.StartResumeButtonsView_startTitle)) {
            findViewById<TextView>(R.id.startButtonTitleTextView)
                .text =
                attributes.getString(R.styleable.StartResumeButtonsView_startTitle)
        }
        if (attributes.hasValue(R.styleable.StartResumeButtonsView_startButtonCountLabel)) {
            findViewById<TextView>(R.id.contentTypeTextView)
                .text =
                attributes.getString(R.styleable.StartResumeButtonsView_startButtonCountLabel)
        }
        // Recycling returns the TypedArray to the system; it must come after every read above.
        attributes.recycle()
    }


}
