/*
 * Computes per-domain exam progress and an overall approximate score from the user's correctly
 * answered question ids. The constructor captures the correct ids and all chapters. Each call to
 * calculate resets the score, builds one list item per domain and publishes the items sorted by
 * id.
 */
package com.example.dashboard.data

import com.example.dashboard.domain.DomainListItem
import com.example.dashboard.domain.DomainsInfo
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.user_progress.domain.AnsweredQuestionIds

import kotlin.math.roundToInt

class ExamDomainsCalculator(
    questionIds: AnsweredQuestionIds,
    questionsFile: QuestionsFile
) {

    private val correctAnsweredIds = questionIds.correctIds

    private val allChapters = questionsFile.allChapters

    var listItems: List<DomainListItem> = emptyList()
        private set

    var approximateScore: Int = 0
        private set

    fun calculate(domainsInfo: DomainsInfo) {
        approximateScore = 0
        val result = mutableListOf<DomainListItem>()

        val domains = domainsInfo.domains
        for (domain in domains) {
            val domainChapters = domain.findRelatedChapters(allChapters)
            val questionIds = domainChapters.map { it.questionIds }.flatten()
            // Question ids are converted to strings before the lookup. An id repeated across a
            // domain's chapters is counted each time, in both totals.
            val correctIds = questionIds.filter { correctAnsweredIds.contains(it.toString()) }
            // Share of correctly answered questions, weighted by the domain's exam weight; a domain
            // without questions counts 0.
            val numberInPercents = if (questionIds.isEmpty()) 0f else (correctIds.size.toFloat() * 100 / questionIds.size) * domain.averageWight / 100
            // Each domain is rounded before summing, so the total can differ from rounding the
            // exact sum.
            approximateScore += numberInPercents.roundToInt()
            val newItem = DomainListItem(
                id = domain.id,
                name = domain.name,
                correctAnswer = correctIds.size,
                totalQuestions = questionIds.size,
                currentPercent = numberInPercents.roundToInt(),
                targetPercent = domain.averageWight
            )
            result.add(newItem)
        }

        listItems = result.sortedBy { it.id }
    }
}
