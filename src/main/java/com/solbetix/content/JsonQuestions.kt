/*
 * Loads exam questions from bundled JSON resources. Pro users get the full set, and others get the
 * light set, with questions removed by QuestionsLocker using the count from ContentUnlock. Each
 * load then passes the shared letter map to every question's randomiseAnswers.
 */
package com.solbetix.content

import android.content.Context
import com.google.gson.Gson
import com.solbetix.content.domain.QuestionsFile
import java.io.InputStreamReader

class JsonQuestions(
    private val context: Context,
    private val flavourSettings: FlavourSettings = FlavourSettingsLive(context)
) {

    /**
     * Parsed once, on first access, and kept; unlike questionFile, it is never locked or shuffled.
     */
    val proQuestionsFile: QuestionsFile by lazy {
        InputStreamReader(context.resources.openRawResource(R.raw.test_questions_pro)).buffered().use { Gson()
            .fromJson(
                it,
                QuestionsFile::class.java
            ) }
    }

    /**
     * Re-reads the resource on each access, so every call returns a new object with its own
     * locking and shuffle.
     */
    val questionFile: QuestionsFile
        get() {
            val isPro = flavourSettings.isPro
            val file = if (isPro) R.raw.test_questions_pro else R.raw.test_questions_light
            val inputStream = context.resources.openRawResource(file)
            val questionsFile = InputStreamReader(inputStream).buffered().use { Gson().fromJson(it, QuestionsFile::class.java) }
            if (!isPro) {
                val lockCount = ContentUnlock(context).questionsToLock
                QuestionsLocker(questionsFile, lockCount).lock()
            }

            questionsFile.allQuestions.forEach {
                it.randomiseAnswers(lettersMap)
            }

            return questionsFile
        }

    companion object {
        /**
         * A var, so replacing it changes the letters used by every later load.
         */
        var lettersMap = mapOf(
            0 to "A",
            1 to "B",
            2 to "C",
            3 to "D",
            4 to "E",
            5 to "F",
            6 to "G",
            7 to "H",
            8 to "I",
            9 to "J"
        )
    }
}
