/*
 * Sets a compound button's label from HTML-rendered answer text and colors it by outcome. Correct
 * and wrong answers use their own color resources, and not-answered keeps the theme's on-surface
 * color.
 */
package com.example.content_utils.questionContentView.extensions

import android.content.Context
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.content_utils.R
import com.example.content_utils.questionContentView.AnswerQuestionListModel
import com.solbetix.ui_components.extensions.colorFromAttribute
import com.solbetix.ui_components.extensions.fromHtml

fun CompoundButton.showAnswer(type: AnswerQuestionListModel.Type, textToSet: String)  {
    var color = context.colorFromAttribute(R.attr.colorOnSurface)
    setText(textToSet.fromHtml(context), TextView.BufferType.SPANNABLE)
    when (type) {
        AnswerQuestionListModel.Type.Correct -> {
            color = ContextCompat.getColor(context, R.color.correctAnsweredNumberColor)
        }
        AnswerQuestionListModel.Type.Wrong -> {
            color = ContextCompat.getColor(context, R.color.wrongAnsweredNumberColor)
        }
        AnswerQuestionListModel.Type.NotAnswered -> {}
    }
    val spanText = text
    setTextColor(color)
    // Setting the plain string drops the HTML spans, so span colors cannot override the outcome
    // color set above.
    text = spanText.toString()
}
