/*
 * Builds every test session view model on request by matching the requested class's name and
 * wiring each with its use case. The session view model draws its use cases from a Dagger
 * component. The start view model gets its use case from a static factory helper. Result, review
 * and analysis view models get use cases built here from a sessions repository, a content
 * repository and resources. The context is the only state the builders share, so each call to
 * create returns a freshly built view model.
 */
package com.example.test_session.features

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.test_session.R
import com.example.test_session.di.DaggerTestSessionComponent
import com.example.test_session.di.TestSessionFactory
import com.example.test_session.di.TestSessionModule
import com.example.test_session.features.questionResponseAnalysis.QuestionResponseAnalysisViewModel
import com.example.test_session.features.resultSession.analysis.TestSessionResultAnalysisViewModel
import com.example.test_session.features.resultSession.percents.TestSessionResultPercentsViewModel
import com.example.test_session.features.resultSession.questionNumbers.TestSessionQuestionNumbersViewModel
import com.example.test_session.features.reviewSession.ReviewTestSessionViewModel
import com.example.test_session.features.session.TestSessionViewModel
import com.example.test_session.features.start.TestSessionStartViewModel
import com.example.test_session.interactors.QuestionResponseAnalysisUseCase
import com.example.test_session.interactors.ReviewTestSessionUseCase
import com.example.test_session.interactors.TestSessionResultAnalysisUseCase
import com.example.test_session.interactors.TestSessionResultPercentsUseCase
import com.example.test_session.interactors.TestSessionResultQuestionNumbersUseCase
import com.solbetix.content.data.ContentRepository
import com.solbetix.core.TimeModuleImpl
import com.solbetix.reporting.dagger.ReportingModule
import com.solbetix.session_commons.di.SessionCommonsModule

class TestSessionViewModelsFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * Built once, on first access, and only the session view model touches it, so creating any
     * other view model never builds the component.
     */
    private val component by lazy {
        DaggerTestSessionComponent
            .builder()
            .testSessionModule(TestSessionModule(context))
            .reportingModule(ReportingModule())
            .sessionCommonsModule(SessionCommonsModule(context))
            .build()
    }

    /**
     * The cast below is unchecked because the when expression yields a ViewModel typed only by its
     * branch, not by T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Dispatch compares fully qualified class names, so only these exact classes match; a
        // subclass or any other type falls to the else branch and throws.
        val viewModel = when (modelClass.name) {
            TestSessionStartViewModel::class.java.name -> createStartViewModel()
            TestSessionViewModel::class.java.name -> createSessionViewModel()
            TestSessionResultPercentsViewModel::class.java.name -> createSessionResultPercentsViewModel()
            TestSessionQuestionNumbersViewModel::class.java.name -> createSessionResultNumbersViewModel()
            TestSessionResultAnalysisViewModel::class.java.name -> createSessionResultAnalysisViewModel()
            QuestionResponseAnalysisViewModel::class.java.name -> createQuestionResponseAnalysisViewModel()
            ReviewTestSessionViewModel::class.java.name -> createReviewTestSessionViewModel()
            else -> throw RuntimeException("Not support type")
        }

        // Each branch constructs the class whose name matched, so the returned object is an
        // instance of modelClass.
        return viewModel as T
    }

    private fun createStartViewModel() = TestSessionStartViewModel(
        TestSessionFactory.createStartInfoUseCase(context)
    )

    /**
     * Gets a fresh TimeModuleImpl per view model alongside two use cases from the shared
     * component.
     */
    private fun createSessionViewModel() = TestSessionViewModel(
        component.getTestSessionUseCase(),
        TimeModuleImpl(),
        component.getTestSessionAnalyticsUseCase()
    )

    private fun createSessionResultPercentsViewModel(): TestSessionResultPercentsViewModel {
        // The passing minimum is read from an integer resource at creation time, so it follows the
        // resource configuration of the context passed in.
        val useCase = TestSessionResultPercentsUseCase(
            createSessionRepository(),
            context.resources.getInteger(R.integer.passing_percents_minimum)
        )
        return TestSessionResultPercentsViewModel(useCase)
    }

    private fun createSessionResultNumbersViewModel(): TestSessionQuestionNumbersViewModel {
        val useCase = TestSessionResultQuestionNumbersUseCase(
            createSessionRepository()
        )
        return TestSessionQuestionNumbersViewModel(useCase)
    }

    private fun createSessionResultAnalysisViewModel(): TestSessionResultAnalysisViewModel {
        // Combines stored session results with the content repository obtained from the context.
        val useCase = TestSessionResultAnalysisUseCase(
            createSessionRepository(),
            ContentRepository.getInstance(context)
        )
        return TestSessionResultAnalysisViewModel(useCase)
    }

    private fun createQuestionResponseAnalysisViewModel(): QuestionResponseAnalysisViewModel {
        val useCase = QuestionResponseAnalysisUseCase(
            ContentRepository.getInstance(context)
        )
        return QuestionResponseAnalysisViewModel(useCase)
    }

    private fun createReviewTestSessionViewModel(): ReviewTestSessionViewModel {
        // Review receives its own TimeModuleImpl, separate from the one given to any session view
        // model.
        val useCase = ReviewTestSessionUseCase(createSessionRepository())
        return ReviewTestSessionViewModel(useCase, TimeModuleImpl())
    }

    /**
     * Each caller asks TestSessionFactory for the local sessions repository again rather than
     * holding one in a field here.
     */
    private fun createSessionRepository() =
        TestSessionFactory.createLocalSessionsRepository(context)
}
