/*
 * Supplies Dagger with PracticeSessionScreenStateUseCase instances built from a question
 * bookmarker and a preference repository. get() resolves both providers on each call and passes
 * the results to newInstance, which calls the constructor, so each get() returns a fresh use case.
 * create() only stores the providers; nothing is resolved until get() runs.
 */
package com.example.practice.interactors;

import com.example.practice.data.bookmarks.PracticeQuestionBookmarker;
import com.example.practice.data.preferences.PracticePreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticeSessionScreenStateUseCase_Factory implements Factory<PracticeSessionScreenStateUseCase> {
  private final Provider<PracticeQuestionBookmarker> bookmarkerProvider;

  private final Provider<PracticePreferenceRepository> preferenceRepositoryProvider;

  public PracticeSessionScreenStateUseCase_Factory(
      Provider<PracticeQuestionBookmarker> bookmarkerProvider,
      Provider<PracticePreferenceRepository> preferenceRepositoryProvider) {
    this.bookmarkerProvider = bookmarkerProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public PracticeSessionScreenStateUseCase get() {
    // The bookmarker is resolved before the preference repository, matching the constructor's
    // parameter order.
    return newInstance(bookmarkerProvider.get(), preferenceRepositoryProvider.get());
  }

  public static PracticeSessionScreenStateUseCase_Factory create(
      Provider<PracticeQuestionBookmarker> bookmarkerProvider,
      Provider<PracticePreferenceRepository> preferenceRepositoryProvider) {
    return new PracticeSessionScreenStateUseCase_Factory(bookmarkerProvider, preferenceRepositoryProvider);
  }

  public static PracticeSessionScreenStateUseCase newInstance(
      PracticeQuestionBookmarker bookmarker, PracticePreferenceRepository preferenceRepository) {
    return new PracticeSessionScreenStateUseCase(bookmarker, preferenceRepository);
  }
}
