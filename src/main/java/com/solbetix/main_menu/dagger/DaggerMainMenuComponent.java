/*
 * Assembles a MainMenuViewModel from five modules supplied by the caller. The Builder null-checks
 * each module, build() requires all five, and the constructor stores them and sets up the one
 * cached provider. Each getMainMenuViewModel call runs the private get* helpers, which call the
 * modules' provide methods directly and build new use cases, list items and repositories, so those
 * objects are not shared between view models. The content repository is the exception: it comes
 * from a DoubleCheck-wrapped provider created once in initialize, so every view model from one
 * component receives the same ContentRepository.
 */
package com.solbetix.main_menu.dagger;

import com.example.dashboard.interactors.UserProgressLoadingUseCase;
import com.solbetix.ads.AdsServer;
import com.solbetix.ads.dagger.AdsModule;
import com.solbetix.ads.dagger.AdsModule_ProvideAdsServerFactory;
import com.solbetix.ads.dagger.AdsModule_ProvideGlobalAppTimesFactory;
import com.solbetix.application_settings.dagger.ApplicationSettingsModule;
import com.solbetix.application_settings.dagger.ApplicationSettingsModule_ProvideApplicationSettingsFactory;
import com.solbetix.application_settings.dagger.ApplicationSettingsModule_ProvideRemoteConfigurationFactory;
import com.solbetix.content.dagger.ContentModule;
import com.solbetix.content.dagger.ContentModule_ProvideContentRepositoryFactory;
import com.solbetix.content.dagger.ContentModule_ProvideFlavourSettingsFactory;
import com.solbetix.content.data.ContentRepository;
import com.solbetix.main_menu.feature.menu.MainMenuListItems;
import com.solbetix.main_menu.feature.menu.MainMenuViewModel;
import com.solbetix.main_menu.interactors.MainMenuUseCase;
import com.solbetix.main_menu.interactors.PurchaseStatusUseCase;
import com.solbetix.session_commons.data.QuestionAnswersRepository;
import com.solbetix.session_commons.di.SessionCommonsModule;
import com.solbetix.session_commons.di.SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory;
import com.solbetix.upgrade_pro.dagger.UpgradeProModule;
import com.solbetix.upgrade_pro.dagger.UpgradeProModule_ProvideUpgradeProStatusFactory;
import com.solbetix.upgrade_pro.dagger.UpgradeProModule_ProvideUpgradeStatusDaoFactory;
import com.solbetix.upgrade_pro.data.UpdateProStatusLastCheck;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainMenuComponent implements MainMenuComponent {
  /**
   * The modules are kept only so the get* helpers can call their provide methods on every
   * view-model build; no result from them is cached here.
   */
  private final AdsModule adsModule;

  private final ApplicationSettingsModule applicationSettingsModule;

  private final ContentModule contentModule;

  private final UpgradeProModule upgradeProModule;

  private final SessionCommonsModule sessionCommonsModule;

  /**
   * Set once in initialize during construction and read by getUserProgressLoadingUseCase. It is
   * therefore non-null before any view model can be requested.
   */
  private Provider<ContentRepository> provideContentRepositoryProvider;

  private DaggerMainMenuComponent(AdsModule adsModuleParam,
      ContentModule contentModuleParam, ApplicationSettingsModule applicationSettingsModuleParam,
      UpgradeProModule upgradeProModuleParam, SessionCommonsModule sessionCommonsModuleParam) {
    // The get* helpers read these fields, while initialize uses only its parameters.
    this.adsModule = adsModuleParam;
    this.applicationSettingsModule = applicationSettingsModuleParam;
    this.contentModule = contentModuleParam;
    this.upgradeProModule = upgradeProModuleParam;
    this.sessionCommonsModule = sessionCommonsModuleParam;
    initialize(adsModuleParam, contentModuleParam, applicationSettingsModuleParam, upgradeProModuleParam, sessionCommonsModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Requests the flavour settings from the content module and hands them, together with the ads
   * module, to the ads-server provide method. A new call is made on each invocation.
   */
  private AdsServer getAdsServer() {
    return AdsModule_ProvideAdsServerFactory.provideAdsServer(adsModule, ContentModule_ProvideFlavourSettingsFactory.provideFlavourSettings(contentModule));
  }

  private MainMenuUseCase getMainMenuUseCase() {
    // For each view model the flavour settings are requested three times: here directly, again
    // through getAdsServer, and once more in getMainMenuListItems. A module that builds new
    // settings on each call therefore yields three separate objects.
    return new MainMenuUseCase(AdsModule_ProvideGlobalAppTimesFactory.provideGlobalAppTimes(adsModule), ApplicationSettingsModule_ProvideApplicationSettingsFactory.provideApplicationSettings(applicationSettingsModule), ContentModule_ProvideFlavourSettingsFactory.provideFlavourSettings(contentModule), getAdsServer());
  }

  private UpdateProStatusLastCheck getUpdateProStatusLastCheck() {
    // Wraps the upgrade-status DAO from the upgrade module. A new instance is made for each
    // PurchaseStatusUseCase.
    return new UpdateProStatusLastCheck(UpgradeProModule_ProvideUpgradeStatusDaoFactory.provideUpgradeStatusDao(upgradeProModule));
  }

  private PurchaseStatusUseCase getPurchaseStatusUseCase() {
    // Pairs a new last-check helper with the upgrade status and with the remote configuration from
    // the application settings module.
    return new PurchaseStatusUseCase(getUpdateProStatusLastCheck(), UpgradeProModule_ProvideUpgradeProStatusFactory.provideUpgradeProStatus(upgradeProModule), ApplicationSettingsModule_ProvideRemoteConfigurationFactory.provideRemoteConfiguration(applicationSettingsModule));
  }

  private QuestionAnswersRepository getQuestionAnswersRepository() {
    // Not cached, unlike the content repository: each user-progress use case gets its own
    // repository over the data source that the session module returns.
    return new QuestionAnswersRepository(SessionCommonsModule_ProvideQuestionAnswersDataSourceFactory.provideQuestionAnswersDataSource(sessionCommonsModule));
  }

  private UserProgressLoadingUseCase getUserProgressLoadingUseCase() {
    // Repeated view-model builds share one ContentRepository through the cached provider, while
    // the question-answers repository differs each time.
    return new UserProgressLoadingUseCase(provideContentRepositoryProvider.get(), getQuestionAnswersRepository());
  }

  private MainMenuListItems getMainMenuListItems() {
    return new MainMenuListItems(ContentModule_ProvideFlavourSettingsFactory.provideFlavourSettings(contentModule));
  }

  private void initialize(final AdsModule adsModuleParam,
      final ContentModule contentModuleParam, final ApplicationSettingsModule applicationSettingsModuleParam,
      final UpgradeProModule upgradeProModuleParam, final SessionCommonsModule sessionCommonsModuleParam) {
    // DoubleCheck delays creating the repository until the first get() and then returns that same
    // instance. It locks so that concurrent first calls still create only one.
    this.provideContentRepositoryProvider = DoubleCheck.provider(ContentModule_ProvideContentRepositoryFactory.create(contentModuleParam));
  }

  @Override
  public MainMenuViewModel getMainMenuViewModel() {
    // Java evaluates the arguments left to right, so the main-menu use case and its ads server are
    // built before the purchase, progress and list-item objects.
    return new MainMenuViewModel(getMainMenuUseCase(), getPurchaseStatusUseCase(), getUserProgressLoadingUseCase(), getMainMenuListItems());
  }

  public static final class Builder {
    /**
     * Each field stays null until its setter is called; build() then requires all five.
     */
    private AdsModule adsModule;

    private ApplicationSettingsModule applicationSettingsModule;

    private UpgradeProModule upgradeProModule;

    private SessionCommonsModule sessionCommonsModule;

    private ContentModule contentModule;

    private Builder() {
    }

    public Builder adsModule(AdsModule adsModule) {
      // Null is rejected at once rather than at build time, and calling a setter twice keeps the
      // last module passed.
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }

    public Builder applicationSettingsModule(ApplicationSettingsModule applicationSettingsModule) {
      this.applicationSettingsModule = Preconditions.checkNotNull(applicationSettingsModule);
      return this;
    }

    public Builder upgradeProModule(UpgradeProModule upgradeProModule) {
      this.upgradeProModule = Preconditions.checkNotNull(upgradeProModule);
      return this;
    }

    public Builder sessionCommonsModule(SessionCommonsModule sessionCommonsModule) {
      this.sessionCommonsModule = Preconditions.checkNotNull(sessionCommonsModule);
      return this;
    }

    public MainMenuComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the module class that was
      // never set, so a component is never built with a missing module.
      Preconditions.checkBuilderRequirement(adsModule, AdsModule.class);
      Preconditions.checkBuilderRequirement(contentModule, ContentModule.class);
      Preconditions.checkBuilderRequirement(applicationSettingsModule, ApplicationSettingsModule.class);
      Preconditions.checkBuilderRequirement(upgradeProModule, UpgradeProModule.class);
      Preconditions.checkBuilderRequirement(sessionCommonsModule, SessionCommonsModule.class);
      return new DaggerMainMenuComponent(adsModule, contentModule, applicationSettingsModule, upgradeProModule, sessionCommonsModule);
    }
  }
}
