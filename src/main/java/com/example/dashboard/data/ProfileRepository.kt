package com.example.dashboard.data

import com.example.dashboard.domain.Profile
import com.solbetix.content.data.ContentRepository
import com.solbetix.user_progress.data.UserProgressRepository

class ProfileRepository(
    private val progress: UserProgressRepository,
    private val content: ContentRepository,
    private val domainsInfo: DomainInfoDataSource
) {
    suspend fun loadProfile() : Profile {
        val answeredIds = progress.getAnsweredQuestionIds()
        val proQuestionsFile = content.proQuestionsFile()
        val calculator = ExamDomainsCalculator(answeredIds, proQuestionsFile)
        // Profile reads approximateScore and listItems only after calculate has run on the domain
        // info, so keep this order.
        calculator.calculate(domainsInfo.getInfo())
        return Profile(calculator.approximateScore, calculator.listItems)
    }
}
