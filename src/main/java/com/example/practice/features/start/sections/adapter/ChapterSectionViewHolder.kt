/*
 * Binds one chapter row of the sections list: it shows the section's name and, when the section
 * has progress, its correct, wrong and unanswered counts, a bar for the share of correct answers
 * and a colored level marker. Views are looked up once when the holder is built. show runs on
 * every bind and either fills the views from the progress or clears them. Taps on the row go to
 * SectionEvents with the holder's current adapter position.
 */
package com.example.practice.features.start.sections.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.practice.R
import com.solbetix.core.ProgressSectionExam
import com.solbetix.core.SectionSelection

class ChapterSectionViewHolder(itemView: View, private val events: SectionEvents) :
    RecyclerView.ViewHolder(itemView) {

    private val examNameTextView: TextView = itemView.findViewById(R.id.examName)
    private val correctAnswersTextView: TextView = itemView.findViewById(R.id.correctAnswers)
    private val wrongAnswersTextView: TextView = itemView.findViewById(R.id.wrongAnswers)
    private val unAnsweredQstsTextView: TextView = itemView.findViewById(R.id.unAnsweredQuestions)
    private val levelIndicatorView = itemView.findViewById<View>(R.id.levelIndicatorView)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressCorrectQuestions)

    init {
        // With max 100, the bar takes the whole-number percentage from applyProgress directly.
        progressBar.max = 100
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // adapterPosition can be -1 when the row has no current position, for example
                // while it is being removed; SectionAdapter.onItemClicked ignores negative values.
                events.onItemClicked(adapterPosition)
            }
        })
    }

    internal fun show(section: SectionSelection) {
        examNameTextView.text = section.name
        // With no progress the counts, bar and level indicator go back to the layout's empty
        // state, so a recycled row keeps nothing of the section it showed before.
        section.progress?.let {
            applyProgress(it)
        } ?: run {
            correctAnswersTextView.text = ""
            wrongAnswersTextView.text = ""
            unAnsweredQstsTextView.text = ""
            progressBar.progress = 0
            levelIndicatorView.visibility = View.INVISIBLE
        }
    }

    private fun applyProgress(progress: ProgressSectionExam) {
        correctAnswersTextView.text = progress.correct.toString()
        wrongAnswersTextView.text = progress.wrong.toString()
        unAnsweredQstsTextView.text = progress.unAnswered.toString()

        // Float division keeps the fraction: 7 correct of 20 gives 0.35 * 100 = 35, and toInt cuts
        // 35.9 down to 35. With 0 correct of 0 total the result is NaN, which toInt turns into 0.
        val percents = (progress.correct.toFloat() / progress.totalQuestions) * 100
        progressBar.progress = percents.toInt()

        // The when covers every level, so each level gets exactly one color resource.
        // ContextCompat resolves that resource into a color int for the view's context.
        val color = when (progress.level) {
            ProgressSectionExam.Level.NoPractice -> R.color.noPracticeColor
            ProgressSectionExam.Level.LowPractice -> R.color.lowPracticeColor
            ProgressSectionExam.Level.MediumPractice -> R.color.mediumPracticeColor
            ProgressSectionExam.Level.GoodPractice -> R.color.goodPracticeColor
            ProgressSectionExam.Level.ExcellentPractice -> R.color.excellentPracticeColor
            ProgressSectionExam.Level.Completed -> R.color.completedPracticeColor
        }
        // The marker is set visible again here because the no-progress branch of show hides it on
        // recycled rows.
        levelIndicatorView.visibility = View.VISIBLE
        levelIndicatorView.setBackgroundColor(ContextCompat.getColor(levelIndicatorView.context, color))
    }
}
