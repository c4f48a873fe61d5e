/*
 * Shows one quiz question, or its explanation, as rows of a vertical RecyclerView that is inflated
 * on construction. Setting eventsListenerAdapter builds the QuestionAdapter, so it must be set
 * before showQuestion or showExplanation. Until then their updates are silently skipped. Both
 * paths pass the question through QuestionAdapterConverter, hand the rows to the adapter and
 * scroll to the top. Selections made in the adapter flow out through eventsListener.
 */
package com.example.content_utils.questionContentView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.content_utils.R
import com.solbetix.application_settings.preferences.AppPreferences
import com.solbetix.sessions_storage.domain.SessionQuestion

class QuestionContentView(context: Context, attrs: AttributeSet) :
  LinearLayout(context, attrs),
  QuestionContentViewContract {
  /**
   * Receives answer selections from the adapter and the wrong-answer notice from showExplanation.
   */
  override var eventsListener: QuestionContentViewContract.Events? = null
  private lateinit var questionContent: RecyclerView
  override var isExplanationTextVisible: Boolean = false
  private var appearanceQuestion: AppearanceTextDirection = AppearanceTextDirection.None
  /**
   * Each non-null assignment replaces the list adapter with a new, empty QuestionAdapter;
   * assigning null keeps the current adapter.
   */
  var eventsListenerAdapter: QuestionAdapter.Events? = null
    set(value) {
      field = value
      value?.let {
        val adapter = QuestionAdapter(mutableListOf(), false, it).apply {
          // isSelectionEnabled is copied only here, so it must be set before this listener to take
          // effect.
          isSelectionEnabled = this@QuestionContentView.isSelectionEnabled
          // RecyclerView rejects stable-id changes once an adapter has observers, so this runs
          // before the adapter is attached.
          setHasStableIds(true)
          answerIdsSelectionListener =
            { eventsListener?.onSelectedAnswer(it) }
        }
        questionContent.adapter = adapter
      }
    }
  var isSelectionEnabled: Boolean = true

  init {
    inflate()
  }

  private fun setAppearanceQuestion(value: AppearanceTextDirection) {
    // None keeps the last stored direction and schedules no animation.
    if (value == AppearanceTextDirection.None) return
    val animResourceId =
      if (value == AppearanceTextDirection.Right) R.anim.layout_slide_from_rigth else R.anim.layout_slide_from_left
    val controller = AnimationUtils.loadLayoutAnimation(context, animResourceId)
    questionContent.layoutAnimation = controller
    questionContent.scheduleLayoutAnimation()
    appearanceQuestion = value
  }

  /**
   * Empty while no QuestionAdapter is attached.
   */
  override val selectedAnswerIds: List<Int>
    get() = (questionContent.adapter as? QuestionAdapter)?.getSelectedIds() ?: emptyList()

  override fun showQuestion(questionToShow: QuestionToShow) {
    // The explanation path wraps the question in a SessionQuestion carrying the given selection,
    // and it plays no slide animation.
    if (questionToShow.shouldShowExplanation)
      showExplanation(
        SessionQuestion(questionToShow.question, questionToShow.selectedAnswersIds, false, 0L)
      )
    else {
      val converter = QuestionAdapterConverter(
        false,
        true,
        wrapCode = AppPreferences.shouldWrapCode(context)
      )
      val content = converter.convert(
        questionToShow.question,
        questionToShow.selectedAnswersIds,
        questionToShow.question.compilationOutput ?: ""
      )
      (questionContent.adapter as? QuestionAdapter)?.updateContent(
        content.toMutableList(),
        !questionToShow.question.isMultiChoice()
      )
      setAppearanceQuestion(questionToShow.direction)
      questionContent.scrollToPosition(0)
      // Puts the view back in question mode after an explanation was shown.
      isExplanationTextVisible = false
    }
  }

  private fun inflate() {
    val rootView = LayoutInflater.from(context).inflate(R.layout.view_question_content, this, true)
    questionContent = rootView.findViewById(R.id.questionContentList)
    // Runs from init because every other member reads the lateinit questionContent.
    questionContent.layoutManager = LinearLayoutManager(context)
  }

  override fun showExplanation(question: SessionQuestion) {
    isExplanationTextVisible = true
    // Fall back to the current selection when the session has no stored answers
    val selectedAnswersIds =
      question.userAnswerIds.ifEmpty { selectedAnswerIds }
    val converter = QuestionAdapterConverter(
      true,
      true,
      true,
      AppPreferences.shouldWrapCode(context)
    )
    val content = converter.convert(
      question.question,
      selectedAnswersIds,
      question.question.compilationOutput ?: ""
    )

    (questionContent.adapter as? QuestionAdapter)?.updateContent(content.toMutableList())

    questionContent.scrollToPosition(0)
    // The wrong answer is reported only after the explanation rows have replaced the old content.
    if (!question.isAnswerCorrect())
      eventsListener?.onUserAnsweredWrong()
  }

  enum class AppearanceTextDirection {
    Left,
    None,
    Right
  }

  fun refreshFontSettings() {
    // Forces every row to rebind, so any settings the adapter reads while binding are applied
    // again.
    questionContent.adapter?.notifyDataSetChanged()
  }
}
