/*
 * Dagger factory for LogicIssuesReporter.Executor. get() delegates to
 * ReportingModule.provideLogicReporterExecutor, which builds a new LogiIssueReportFirebaseExecutor
 * on every call, so each get() yields a fresh executor. The static method offers the same path
 * without a factory, and a null result throws a NullPointerException.
 */
package com.solbetix.reporting.dagger;

import com.solbetix.reporting.LogicIssuesReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportingModule_ProvideLogicReporterExecutorFactory implements Factory<LogicIssuesReporter.Executor> {
  private final ReportingModule module;

  public ReportingModule_ProvideLogicReporterExecutorFactory(ReportingModule module) {
    this.module = module;
  }

  @Override
  public LogicIssuesReporter.Executor get() {
    return provideLogicReporterExecutor(module);
  }

  public static ReportingModule_ProvideLogicReporterExecutorFactory create(ReportingModule module) {
    return new ReportingModule_ProvideLogicReporterExecutorFactory(module);
  }

  public static LogicIssuesReporter.Executor provideLogicReporterExecutor(ReportingModule instance) {
    return Preconditions.checkNotNull(instance.provideLogicReporterExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
