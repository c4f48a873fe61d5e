package com.example.test_session.features.resultSession.analysis

/**
 * Wraps the list of per-exam tallies that the analysis screen renders.
 */
data class TestAnalysisResult(var data: List<ExamAnalyse>)
