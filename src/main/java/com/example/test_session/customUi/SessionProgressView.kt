/*
 * Shows a session's progress as a bar plus text fields for the question number, question count and
 * times, all inflated from one layout into this frame. The four string properties are the only
 * inputs. Each setter stores the value and writes its text, and the two count setters also parse
 * the value into the bar's progress and maximum.
 */
package com.example.test_session.customUi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.example.test_session.R

class SessionProgressView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private lateinit var progressQuestions: ProgressBar
    private lateinit var mQuestionNumber: TextView
    private lateinit var totalQuestionsTextView: TextView
    private lateinit var totalTimeTextView: TextView
    private lateinit var questionTimeTextView: TextView

    init {
        inflate()
    }

    private fun inflate() {

        val rootView = LayoutInflater.from(context).inflate(R.layout.view_session_progress, this, true)

        progressQuestions = rootView.findViewById(R.id.progressQuestions)
        mQuestionNumber = rootView.findViewById(R.id.question_nr)
        totalQuestionsTextView = rootView.findViewById(R.id.total_questions_count)
        totalTimeTextView = rootView.findViewById(R.id.total_time)
        questionTimeTextView = rootView.findViewById(R.id.question_time)

    }

    /**
     * Parsed with toInt, so a non-numeric string throws NumberFormatException after the text has
     * already been updated.
     */
    var currentQuestionNumber: String = ""
        set(value) {
            field = value
            mQuestionNumber.text = value
            progressQuestions.progress = value.toInt()
        }
    /**
     * ProgressBar clamps progress to its max. If a current number of "30" is set before a total of
     * "10", the bar ends at 10.
     */
    var totalQuestionsNumber: String = ""
        set(value) {
            field = value
            totalQuestionsTextView.text = value
            progressQuestions.max = value.toInt()
        }

    var questionTime: String = ""
        set(value) {
            field = value
            questionTimeTextView.text = value
        }

    var totalTime: String = ""
        set(value) {
            field = value
            totalTimeTextView.text = value
        }
    }
