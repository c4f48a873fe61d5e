/*
 * Dagger factory for the bookmarked-practice-questions store. get() and the static provide method
 * both forward to PracticeModule on every call, and a null from the module fails at once.
 */
package com.example.practice.dagger;

import com.example.practice.data.bookmarks.IBookmarkedPracticeQuestionsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PracticeModule_ProvideBookmarkedPracticeQuestionsFactory implements Factory<IBookmarkedPracticeQuestionsDatabase> {
  // This is the only state the factory holds, and it is final, so every get() asks this same
  // module.
  private final PracticeModule module;

  public PracticeModule_ProvideBookmarkedPracticeQuestionsFactory(PracticeModule module) {
    this.module = module;
  }

  @Override
  public IBookmarkedPracticeQuestionsDatabase get() {
    return provideBookmarkedPracticeQuestions(module);
  }

  // create() is equivalent to the constructor; both just keep the module.
  public static PracticeModule_ProvideBookmarkedPracticeQuestionsFactory create(
      PracticeModule module) {
    return new PracticeModule_ProvideBookmarkedPracticeQuestionsFactory(module);
  }

  public static IBookmarkedPracticeQuestionsDatabase provideBookmarkedPracticeQuestions(
      PracticeModule instance) {
    // A null from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideBookmarkedPracticeQuestions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
