/*
 * Wires the sender app's object graph: a builder takes the Application and creates a root
 * component. The root holds providers that build application-wide objects (context, preferences,
 * encryption chain, data collector) lazily and cache them. It registers five per-class
 * subcomponent factories in a map that a DispatchingAndroidInjector uses, and injects that
 * injector into SenderApplication. Each subcomponent serves one positioning service, view or
 * activity: it builds its presenter and its own cached objects, and reads application-wide ones
 * through the shared root. Root providers must be assigned in dependency order before any
 * subcomponent reads them.
 */
package com.here.trackingdemo.sender.common.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.here.trackingdemo.sender.SenderApplication;
import com.here.trackingdemo.sender.SenderApplication_MembersInjector;
import com.here.trackingdemo.sender.common.BaseDaggerActivity_MembersInjector;
import com.here.trackingdemo.sender.common.CameraPermissionUseCase_Factory;
import com.here.trackingdemo.sender.common.ThingTokenRefresher;
import com.here.trackingdemo.sender.common.TimeFormatterUseCase;
import com.here.trackingdemo.sender.home.CopyToClipboardUseCase;
import com.here.trackingdemo.sender.home.LogKpiRestoreFromBackgroundUseCase;
import com.here.trackingdemo.sender.home.MainContract;
import com.here.trackingdemo.sender.home.MainPresenter;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.home.MainView_MembersInjector;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;
import com.here.trackingdemo.sender.home.claimed.ClaimedContract;
import com.here.trackingdemo.sender.home.claimed.ClaimedPresenter;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;
import com.here.trackingdemo.sender.home.claimed.ClaimedView_MembersInjector;
import com.here.trackingdemo.sender.home.claimed.DistanceFormatterUseCase;
import com.here.trackingdemo.sender.home.claimed.LocationManagerUseCase;
import com.here.trackingdemo.sender.home.claimed.LocationUpdatesFormatterUseCase;
import com.here.trackingdemo.sender.home.claimed.WarningDataSource_Factory;
import com.here.trackingdemo.sender.home.claimed.di.ClaimedViewModule;
import com.here.trackingdemo.sender.home.claimed.di.ClaimedViewModule_ProvidesClaimedModelFactory;
import com.here.trackingdemo.sender.home.claimed.di.ClaimedViewModule_ProvidesClaimedViewFactory;
import com.here.trackingdemo.sender.home.claimed.di.ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory;
import com.here.trackingdemo.sender.home.di.MainActivityViewBuildersModule_ContributeClaimedViewInjector;
import com.here.trackingdemo.sender.home.di.MainActivityViewBuildersModule_ContributeMainActivityInjector;
import com.here.trackingdemo.sender.home.di.MainActivityViewBuildersModule_ContributeUnclaimedViewInjector;
import com.here.trackingdemo.sender.home.di.MainViewModule;
import com.here.trackingdemo.sender.home.di.MainViewModule_ProvidesMainModelFactory;
import com.here.trackingdemo.sender.home.di.MainViewModule_ProvidesMainViewFactory;
import com.here.trackingdemo.sender.home.unclaimed.BarcodeSizeUseCase;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedContract;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedPresenter;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView_MembersInjector;
import com.here.trackingdemo.sender.home.unclaimed.di.UnclaimedViewModule;
import com.here.trackingdemo.sender.home.unclaimed.di.UnclaimedViewModule_ProvideHandlerFactory;
import com.here.trackingdemo.sender.home.unclaimed.di.UnclaimedViewModule_ProvidesUnclaimedModelFactory;
import com.here.trackingdemo.sender.home.unclaimed.di.UnclaimedViewModule_ProvidesUnclaimedViewFactory;
import com.here.trackingdemo.sender.positioning.PositioningDataService;
import com.here.trackingdemo.sender.positioning.PositioningDataService_MembersInjector;
import com.here.trackingdemo.sender.provision.FetchTokenUseCase;
import com.here.trackingdemo.sender.provision.FetchTrackingIdUseCase;
import com.here.trackingdemo.sender.provision.ProvisionActivity;
import com.here.trackingdemo.sender.provision.ProvisionActivity_MembersInjector;
import com.here.trackingdemo.sender.provision.di.ProvisionActivityModule;
import com.here.trackingdemo.sender.provision.di.ProvisionActivityModule_ProvidesProvisionActivityFactory;
import com.here.trackingdemo.sender.provision.di.ProvisionActivityModule_ProvidesProvisioningPresenterFactory;
import com.here.trackingdemo.sender.provision.di.ProvisionActivityViewBuildersModule_ContributeProvisionActivityInjector;
import com.here.trackingdemo.sender.provision.mvp.contracts.ProvisioningContract;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.RandomCharArray_Factory;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.CrypterFromM_Factory;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProviderFromM_Factory;
import com.here.trackingdemo.trackerlibrary.positioning.DataCollector;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.BleTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GetAliasesUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GpsTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.WifiTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.DebugBuildUseCase_Factory;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only static entry points and nested types; the private constructor keeps it from being
 * instantiated.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a fresh Builder, so separate builds yield independent components with
   * separate caches.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    private Builder() {
    }

    @Override
    public Builder application(Application application) {
      // Rejects null at once with a NullPointerException, so a null never reaches build's check;
      // calling this again replaces the earlier value.
      this.application = Objects.requireNonNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Reached only when application(...) was never called, so build fails instead of producing a
      // component with no Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // New AppModule and DataModule instances are created per build, so module state is never
      // shared between two components.
      return new ApplicationComponentImpl(new AppModule(), new DataModule(), application);
    }
  }

  /**
   * Root component: its provider fields are package-visible and read directly by the subcomponent
   * classes below, which is how they share the root's cached objects.
   */
  public static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Self-reference captured by the anonymous providers in initialize and handed to each
     * subcomponent factory.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Provider fields use the raw type; every call site casts the result of get() to the class it
     * expects.
     */
    Provider applicationProvider;

    Provider provisionActivitySubcomponentFactoryProvider;

    Provider positioningDataServiceSubcomponentFactoryProvider;

    Provider mainViewSubcomponentFactoryProvider;

    Provider unclaimedViewSubcomponentFactoryProvider;

    Provider claimedViewSubcomponentFactoryProvider;

    Provider provideContextProvider;

    Provider crypterFromMProvider;

    Provider provideCrypterProvider;

    Provider provideKeyStoreProvider;

    Provider provideEncryptionStorageProvider;

    Provider provideEncryptionSharedPreferencesProvider;

    Provider providePassphraseProvider;

    Provider provideDataCollectorProvider;

    Provider provideTrackerDataSourceProvider;

    Provider provideSharedPreferencesProvider;

    Provider providePositioningPreferencesProvider;

    /**
     * Only wiring happens here: the factories defer building, so actual objects are made on the
     * first get() of each provider.
     */
    public ApplicationComponentImpl(AppModule appModuleParam, DataModule dataModuleParam,
        Application applicationParam) {

      initialize(appModuleParam, dataModuleParam, applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam,
        final Application applicationParam) {
      // Each of the five subcomponent factory providers returns a new, uncached factory on every
      // get(); they capture only the root, so they can be assigned before any other field.
      this.positioningDataServiceSubcomponentFactoryProvider = new Provider() {
        @Override
        public PositioningDataServiceBuilderModule_ContributePositioningDataServiceInjector.PositioningDataServiceSubcomponent.Factory get(
         ) {
          return new PositioningDataServiceSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.mainViewSubcomponentFactoryProvider = new Provider() {
        @Override
        public MainActivityViewBuildersModule_ContributeMainActivityInjector.MainViewSubcomponent.Factory get(
         ) {
          return new MainViewSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.unclaimedViewSubcomponentFactoryProvider = new Provider() {
        @Override
        public MainActivityViewBuildersModule_ContributeUnclaimedViewInjector.UnclaimedViewSubcomponent.Factory get(
         ) {
          return new UnclaimedViewSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.claimedViewSubcomponentFactoryProvider = new Provider() {
        @Override
        public MainActivityViewBuildersModule_ContributeClaimedViewInjector.ClaimedViewSubcomponent.Factory get(
         ) {
          return new ClaimedViewSubcomponentFactory(applicationComponentImpl);
        }
      };
      this.provisionActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ProvisionActivityViewBuildersModule_ContributeProvisionActivityInjector.ProvisionActivitySubcomponent.Factory get(
         ) {
          return new ProvisionActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // The Application is wrapped as a constant provider; the context provider below takes it as
      // argument, so this must come first.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // DoubleCheck makes the wrapped factory run at most once and returns that same object on
      // later get() calls, giving one Context for the whole component.
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam,
          applicationProvider));
      // Assigned before crypterFromMProvider, which takes this field as an argument; swapping them
      // would pass a null provider into the crypter factory.
      this.provideKeyStoreProvider = DoubleCheck.provider(DataModule_ProvideKeyStoreProviderFactory.create(dataModuleParam, KeyStoreProviderFromM_Factory.create()));
      // This provider is not wrapped by DoubleCheck.provider like its neighbours; it only feeds
      // provideCrypterProvider, which is wrapped.
      this.crypterFromMProvider = CrypterFromM_Factory.create(provideKeyStoreProvider);
      // Caches one crypter for the component; the passphrase provider below receives it.
      this.provideCrypterProvider = DoubleCheck.provider(DataModule_ProvideCrypterFactory.create(dataModuleParam, crypterFromMProvider));
      // Chain order: encryption SharedPreferences need the context, encryption storage needs these
      // preferences, and the passphrase needs both crypter and storage, so these lines must stay
      // in this sequence.
      this.provideEncryptionSharedPreferencesProvider = DoubleCheck.provider(DataModule_ProvideEncryptionSharedPreferencesFactory.create(dataModuleParam, provideContextProvider));
      this.provideEncryptionStorageProvider = DoubleCheck.provider(DataModule_ProvideEncryptionStorageFactory.create(dataModuleParam, provideEncryptionSharedPreferencesProvider));
      // RandomCharArray_Factory is passed as is, without DoubleCheck; only the passphrase built
      // from it is cached.
      this.providePassphraseProvider = DoubleCheck.provider(DataModule_ProvidePassphraseProviderFactory.create(dataModuleParam, provideCrypterProvider, provideEncryptionStorageProvider, RandomCharArray_Factory.create()));
      // The tracker data source needs the passphrase, so its first get() (or the data collector's)
      // pulls the whole encryption chain above into existence.
      this.provideTrackerDataSourceProvider = DoubleCheck.provider(DataModule_ProvideTrackerDataSourceFactory.create(dataModuleParam, provideContextProvider, providePassphraseProvider));
      // The data collector is what PositioningDataService receives; because it is cached, every
      // service injection gets the same collector.
      this.provideDataCollectorProvider = DoubleCheck.provider(DataModule_ProvideDataCollectorFactory.create(dataModuleParam, provideTrackerDataSourceProvider, DebugBuildUseCase_Factory.create()));
      // Plain application SharedPreferences, distinct from the encryption preferences above;
      // positioning preferences, WarningDataSource and PositioningServiceUseCase read it.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, provideContextProvider));
      // Assigned last because it takes provideSharedPreferencesProvider; the positioning service
      // and the claimed view share this one cached instance.
      this.providePositioningPreferencesProvider = DoubleCheck.provider(AppModule_ProvidePositioningPreferencesFactory.create(appModuleParam, provideContextProvider, provideSharedPreferencesProvider));
    }

    /**
     * Builds a new DispatchingAndroidInjector on each call from a freshly built class-keyed map
     * and an empty second map, so no injector is reused; SenderApplication, MainView and
     * ProvisionActivity each get their own during injection.
     */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SenderApplication application) {
      injectSenderApplication(application);
    }

    // Injector factory providers keyed by the class they inject
    @SuppressWarnings("unchecked")
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Expected size 5 matches the five entries put below; a new subcomponent needs its provider
      // field, its assignment in initialize and an entry here, or the dispatcher has no factory
      // for that class.
      MapBuilder map = MapBuilder.newMapBuilder(5);
      map.put(PositioningDataService.class, positioningDataServiceSubcomponentFactoryProvider);
      map.put(MainView.class, mainViewSubcomponentFactoryProvider);
      map.put(UnclaimedView.class, unclaimedViewSubcomponentFactoryProvider);
      map.put(ClaimedView.class, claimedViewSubcomponentFactoryProvider);
      map.put(ProvisionActivity.class, provisionActivitySubcomponentFactoryProvider);
      return map.build();
    }

    /**
     * Sets only the dispatching injector; SenderApplication receives nothing else from this
     * component.
     */
    private SenderApplication injectSenderApplication(SenderApplication instance) {
      SenderApplication_MembersInjector.injectMDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Each create call yields a new subcomponent bound to the shared root.
   */
  public static final class PositioningDataServiceSubcomponentFactory implements PositioningDataServiceBuilderModule_ContributePositioningDataServiceInjector.PositioningDataServiceSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PositioningDataServiceSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public PositioningDataServiceBuilderModule_ContributePositioningDataServiceInjector.PositioningDataServiceSubcomponent create(
        PositioningDataService service) {
      // Fails fast on a null service before any subcomponent is built.
      Objects.requireNonNull(service);
      return new PositioningDataServiceSubcomponentImpl(applicationComponentImpl, service);
    }
  }

  /**
   * Creates no providers of its own; every dependency is either a new object per call or a cached
   * object read from the root.
   */
  public static final class PositioningDataServiceSubcomponentImpl implements PositioningDataServiceBuilderModule_ContributePositioningDataServiceInjector.PositioningDataServiceSubcomponent {
    private final PositioningDataServiceSubcomponentImpl positioningDataServiceSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    public PositioningDataServiceSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        PositioningDataService positioningDataServiceParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(PositioningDataService positioningDataService) {
      injectPositioningDataService(positioningDataService);
    }

    /**
     * Each of the three timeout use cases is new per call but wraps the root's single cached
     * PositioningPreferences, so all three read the same preferences.
     */
    public BleTimeoutUseCase bleTimeoutUseCase() {
      return new BleTimeoutUseCase((PositioningPreferences) applicationComponentImpl.providePositioningPreferencesProvider.get());
    }

    public GpsTimeoutUseCase gpsTimeoutUseCase() {
      return new GpsTimeoutUseCase((PositioningPreferences) applicationComponentImpl.providePositioningPreferencesProvider.get());
    }

    public WifiTimeoutUseCase wifiTimeoutUseCase() {
      return new WifiTimeoutUseCase((PositioningPreferences) applicationComponentImpl.providePositioningPreferencesProvider.get());
    }

    private PositioningDataService injectPositioningDataService(
        PositioningDataService instance) {
      // Collector and preferences come from root caches and are the same objects across
      // injections; the three timeout use cases and GetAliasesUseCase are new for this instance.
      PositioningDataService_MembersInjector.injectMDataCollector(instance, (DataCollector) applicationComponentImpl.provideDataCollectorProvider.get());
      PositioningDataService_MembersInjector.injectMPreferences(instance, (PositioningPreferences) applicationComponentImpl.providePositioningPreferencesProvider.get());
      PositioningDataService_MembersInjector.injectMBleTimeOutUseCase(instance, bleTimeoutUseCase());
      PositioningDataService_MembersInjector.injectMGpsTimeoutUseCase(instance, gpsTimeoutUseCase());
      PositioningDataService_MembersInjector.injectMWifiTimeoutUseCase(instance, wifiTimeoutUseCase());
      PositioningDataService_MembersInjector.injectMGetAliasesUseCase(instance, new GetAliasesUseCase());
      return instance;
    }
  }

  /**
   * Passes a new MainViewModule per create, so the module's cached view and model providers belong
   * to one subcomponent.
   */
  public static final class MainViewSubcomponentFactory implements MainActivityViewBuildersModule_ContributeMainActivityInjector.MainViewSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private MainViewSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public MainActivityViewBuildersModule_ContributeMainActivityInjector.MainViewSubcomponent create(
        MainView view) {
      // Null views are rejected before the module and subcomponent are made.
      Objects.requireNonNull(view);
      return new MainViewSubcomponentImpl(applicationComponentImpl, new MainViewModule(), view);
    }
  }

  /**
   * Per-view subcomponent: its DoubleCheck providers cache the view and model for one MainView,
   * while context and SharedPreferences come from the root.
   */
  public static final class MainViewSubcomponentImpl implements MainActivityViewBuildersModule_ContributeMainActivityInjector.MainViewSubcomponent {
    private final MainViewSubcomponentImpl mainViewSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    Provider instanceProvider;

    Provider providesMainViewProvider;

    Provider providesMainModelProvider;

    public MainViewSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MainViewModule mainViewModuleParam, MainView mainViewParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(mainViewModuleParam, mainViewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainViewModule mainViewModuleParam,
        final MainView mainViewParam) {
      // The assignment inside the argument stores in instanceProvider the same constant provider
      // of the MainView that the view factory receives.
      this.providesMainViewProvider = DoubleCheck.provider(MainViewModule_ProvidesMainViewFactory.create(mainViewModuleParam, instanceProvider = InstanceFactory.create(mainViewParam)));
      // The model factory takes only the module, so it has no ordering tie to the view provider.
      this.providesMainModelProvider = DoubleCheck.provider(MainViewModule_ProvidesMainModelFactory.create(mainViewModuleParam));
    }

    @Override
    public void inject(MainView mainView) {
      injectMainView(mainView);
    }

    /**
     * Gets the root's plain SharedPreferences, not the encryption preferences.
     */
    public PositioningServiceUseCase positioningServiceUseCase() {
      return new PositioningServiceUseCase((Context) applicationComponentImpl.provideContextProvider.get(), (SharedPreferences) applicationComponentImpl.provideSharedPreferencesProvider.get());
    }

    public LogKpiRestoreFromBackgroundUseCase logKpiRestoreFromBackgroundUseCase() {
      // Builds its own KpiUseCase through kpiUseCase(), so it shares none with other callers.
      return new LogKpiRestoreFromBackgroundUseCase((Context) applicationComponentImpl.provideContextProvider.get(), kpiUseCase());
    }

    public KpiUseCase kpiUseCase() {
      return new KpiUseCase((Context) applicationComponentImpl.provideContextProvider.get());
    }

    public MainPresenter mainPresenter() {
      // View and model are cached per subcomponent and the two use cases are new, so each call
      // returns a new presenter around the same view and model.
      return new MainPresenter((MainContract.View) providesMainViewProvider.get(), (MainContract.Model) providesMainModelProvider.get(), positioningServiceUseCase(), logKpiRestoreFromBackgroundUseCase());
    }

    private MainView injectMainView(MainView instance) {
      // Sets the activity's dispatching injector first, then the presenter.
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
      MainView_MembersInjector.injectMPresenter(instance, mainPresenter());
      return instance;
    }
  }

  public static final class UnclaimedViewSubcomponentFactory implements MainActivityViewBuildersModule_ContributeUnclaimedViewInjector.UnclaimedViewSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private UnclaimedViewSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public MainActivityViewBuildersModule_ContributeUnclaimedViewInjector.UnclaimedViewSubcomponent create(
        UnclaimedView view) {
      Objects.requireNonNull(view);
      // A fresh UnclaimedViewModule per create keeps the cached view, model and Handler scoped to
      // this one view.
      return new UnclaimedViewSubcomponentImpl(applicationComponentImpl, new UnclaimedViewModule(), view);
    }
  }

  /**
   * Per-view subcomponent that adds a cached Handler on top of the view and model providers.
   */
  public static final class UnclaimedViewSubcomponentImpl implements MainActivityViewBuildersModule_ContributeUnclaimedViewInjector.UnclaimedViewSubcomponent {
    private final UnclaimedViewSubcomponentImpl unclaimedViewSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    Provider instanceProvider;

    Provider providesUnclaimedViewProvider;

    Provider providesUnclaimedModelProvider;

    Provider provideHandlerProvider;

    public UnclaimedViewSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        UnclaimedViewModule unclaimedViewModuleParam, UnclaimedView unclaimedViewParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(unclaimedViewModuleParam, unclaimedViewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final UnclaimedViewModule unclaimedViewModuleParam,
        final UnclaimedView unclaimedViewParam) {
      // As in the MainView subcomponent, instanceProvider is assigned inside the argument before
      // the view factory is created.
      this.providesUnclaimedViewProvider = DoubleCheck.provider(UnclaimedViewModule_ProvidesUnclaimedViewFactory.create(unclaimedViewModuleParam, instanceProvider = InstanceFactory.create(unclaimedViewParam)));
      this.providesUnclaimedModelProvider = DoubleCheck.provider(UnclaimedViewModule_ProvidesUnclaimedModelFactory.create(unclaimedViewModuleParam));
      // Cached here, so every presenter this subcomponent builds gets the same Handler.
      this.provideHandlerProvider = DoubleCheck.provider(UnclaimedViewModule_ProvideHandlerFactory.create(unclaimedViewModuleParam));
    }

    @Override
    public void inject(UnclaimedView unclaimedView) {
      injectUnclaimedView(unclaimedView);
    }

    public BarcodeSizeUseCase barcodeSizeUseCase() {
      return new BarcodeSizeUseCase((Context) applicationComponentImpl.provideContextProvider.get());
    }

    public CopyToClipboardUseCase copyToClipboardUseCase() {
      return new CopyToClipboardUseCase((Context) applicationComponentImpl.provideContextProvider.get());
    }

    public PositioningServiceUseCase positioningServiceUseCase() {
      return new PositioningServiceUseCase((Context) applicationComponentImpl.provideContextProvider.get(), (SharedPreferences) applicationComponentImpl.provideSharedPreferencesProvider.get());
    }

    public UnclaimedPresenter unclaimedPresenter() {
      // Of the six arguments, view, model and Handler come from this subcomponent's caches; the
      // three use cases are new per call and read the root context.
      return new UnclaimedPresenter((UnclaimedContract.View) providesUnclaimedViewProvider.get(), (UnclaimedContract.Model) providesUnclaimedModelProvider.get(), barcodeSizeUseCase(), copyToClipboardUseCase(), positioningServiceUseCase(), (Handler) provideHandlerProvider.get());
    }

    private UnclaimedView injectUnclaimedView(UnclaimedView instance) {
      // Only the presenter is injected; unlike MainView and ProvisionActivity, no dispatching
      // injector is set on this view.
      UnclaimedView_MembersInjector.injectUnclaimedPresenter(instance, unclaimedPresenter());
      return instance;
    }
  }

  public static final class ClaimedViewSubcomponentFactory implements MainActivityViewBuildersModule_ContributeClaimedViewInjector.ClaimedViewSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ClaimedViewSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public MainActivityViewBuildersModule_ContributeClaimedViewInjector.ClaimedViewSubcomponent create(
        ClaimedView view) {
      Objects.requireNonNull(view);
      // A fresh ClaimedViewModule per create keeps the cached view, model and time formatter
      // scoped to this one view.
      return new ClaimedViewSubcomponentImpl(applicationComponentImpl, new ClaimedViewModule(), view);
    }
  }

  /**
   * Per-view subcomponent for the claimed screen, mixing its own cached view, model and time
   * formatter with root context, positioning preferences and shared preferences.
   */
  public static final class ClaimedViewSubcomponentImpl implements MainActivityViewBuildersModule_ContributeClaimedViewInjector.ClaimedViewSubcomponent {
    private final ClaimedViewSubcomponentImpl claimedViewSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    Provider instanceProvider;

    Provider providesClaimedViewProvider;

    Provider providesClaimedModelProvider;

    Provider warningDataSourceProvider;

    Provider providesTimeFormatterUseCaseProvider;

    public ClaimedViewSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ClaimedViewModule claimedViewModuleParam, ClaimedView claimedViewParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(claimedViewModuleParam, claimedViewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ClaimedViewModule claimedViewModuleParam,
        final ClaimedView claimedViewParam) {
      // instanceProvider is assigned inside the argument, so it is set before the view factory is
      // created.
      this.providesClaimedViewProvider = DoubleCheck.provider(ClaimedViewModule_ProvidesClaimedViewFactory.create(claimedViewModuleParam, instanceProvider = InstanceFactory.create(claimedViewParam)));
      // This provider is not wrapped by DoubleCheck.provider; it uses the application-level shared preferences
      // provider, so it must not run before the root component's initialize.
      this.warningDataSourceProvider = WarningDataSource_Factory.create(applicationComponentImpl.provideSharedPreferencesProvider);
      // The cast holds because the field was just set from WarningDataSource_Factory.create; since
      // the model is cached, the uncached warning factory is read for only one model build per
      // subcomponent.
      this.providesClaimedModelProvider = DoubleCheck.provider(ClaimedViewModule_ProvidesClaimedModelFactory.create(claimedViewModuleParam, applicationComponentImpl.provideContextProvider, applicationComponentImpl.providePositioningPreferencesProvider, (WarningDataSource_Factory) warningDataSourceProvider));
      // Cached per subcomponent, so locationUpdatesFormatterUseCase reuses the same time formatter
      // on every call.
      this.providesTimeFormatterUseCaseProvider = DoubleCheck.provider(ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory.create(claimedViewModuleParam, applicationComponentImpl.provideContextProvider));
    }

    @Override
    public void inject(ClaimedView claimedView) {
      injectClaimedView(claimedView);
    }

    public DistanceFormatterUseCase distanceFormatterUseCase() {
      return new DistanceFormatterUseCase((Context) applicationComponentImpl.provideContextProvider.get());
    }

    public CopyToClipboardUseCase copyToClipboardUseCase() {
      return new CopyToClipboardUseCase((Context) applicationComponentImpl.provideContextProvider.get());
    }

    public KpiUseCase kpiUseCase() {
      return new KpiUseCase((Context) applicationComponentImpl.provideContextProvider.get());
    }

    public LocationManagerUseCase locationManagerUseCase() {
      return new LocationManagerUseCase((Context) applicationComponentImpl.provideContextProvider.get());
    }

    public LocationUpdatesFormatterUseCase locationUpdatesFormatterUseCase() {
      // Gets the cached time formatter but a new DistanceFormatterUseCase on each call.
      return new LocationUpdatesFormatterUseCase((Context) applicationComponentImpl.provideContextProvider.get(), (TimeFormatterUseCase) providesTimeFormatterUseCaseProvider.get(), distanceFormatterUseCase());
    }

    public PositioningServiceUseCase positioningServiceUseCase() {
      return new PositioningServiceUseCase((Context) applicationComponentImpl.provideContextProvider.get(), (SharedPreferences) applicationComponentImpl.provideSharedPreferencesProvider.get());
    }

    public ClaimedPresenter claimedPresenter() {
      // Seven arguments: view and model from this subcomponent's caches, and five use cases built
      // new for this presenter.
      return new ClaimedPresenter((ClaimedContract.View) providesClaimedViewProvider.get(), (ClaimedContract.Model) providesClaimedModelProvider.get(), locationManagerUseCase(), positioningServiceUseCase(), copyToClipboardUseCase(), locationUpdatesFormatterUseCase(), kpiUseCase());
    }

    private ClaimedView injectClaimedView(ClaimedView instance) {
      // Only the presenter is injected here; no dispatching injector is set on this view.
      ClaimedView_MembersInjector.injectMClaimedPresenter(instance, claimedPresenter());
      return instance;
    }
  }

  public static final class ProvisionActivitySubcomponentFactory implements ProvisionActivityViewBuildersModule_ContributeProvisionActivityInjector.ProvisionActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ProvisionActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ProvisionActivityViewBuildersModule_ContributeProvisionActivityInjector.ProvisionActivitySubcomponent create(
        ProvisionActivity activity) {
      Objects.requireNonNull(activity);
      // A fresh ProvisionActivityModule per create, so the cached activity and presenter providers
      // belong to one activity.
      return new ProvisionActivitySubcomponentImpl(applicationComponentImpl, new ProvisionActivityModule(), activity);
    }
  }

  /**
   * Per-activity subcomponent whose provider chain runs activity, then camera-permission use case,
   * then provisioning presenter.
   */
  public static final class ProvisionActivitySubcomponentImpl implements ProvisionActivityViewBuildersModule_ContributeProvisionActivityInjector.ProvisionActivitySubcomponent {
    private final ProvisionActivitySubcomponentImpl provisionActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    Provider cameraPermissionUseCaseProvider;

    Provider providesProvisioningPresenterProvider;

    Provider providesProvisionActivityProvider;

    Provider instanceProvider;

    public ProvisionActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ProvisionActivityModule provisionActivityModuleParam,
        ProvisionActivity provisionActivityParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(provisionActivityModuleParam, provisionActivityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProvisionActivityModule provisionActivityModuleParam,
        final ProvisionActivity provisionActivityParam) {
      // Unlike the view subcomponents, the instance provider is assigned as its own first step,
      // because the activity provider below takes it.
      this.instanceProvider = InstanceFactory.create(provisionActivityParam);
      this.providesProvisionActivityProvider = DoubleCheck.provider(ProvisionActivityModule_ProvidesProvisionActivityFactory.create(provisionActivityModuleParam, instanceProvider));
      // Not cached; the cached presenter provider is its only reader, so one presenter build pulls
      // one use case.
      this.cameraPermissionUseCaseProvider = CameraPermissionUseCase_Factory.create(providesProvisionActivityProvider);
      // Must follow the camera permission assignment, which it takes as argument; the presenter is
      // cached per activity subcomponent.
      this.providesProvisioningPresenterProvider = DoubleCheck.provider(ProvisionActivityModule_ProvidesProvisioningPresenterFactory.create(provisionActivityModuleParam, cameraPermissionUseCaseProvider));
    }

    @Override
    public void inject(ProvisionActivity provisionActivity) {
      injectProvisionActivity(provisionActivity);
    }

    public FetchTokenUseCase fetchTokenUseCase() {
      // A new ThingTokenRefresher is built per call, so each activity injection gets its own
      // refresher.
      return new FetchTokenUseCase(new ThingTokenRefresher());
    }

    private ProvisionActivity injectProvisionActivity(ProvisionActivity instance) {
      // Injection order: dispatching injector, then the two fetch use cases built new here, then
      // the cached presenter.
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
      ProvisionActivity_MembersInjector.injectMFetchTokenUseCase(instance, fetchTokenUseCase());
      ProvisionActivity_MembersInjector.injectMFetchTrackingIdUseCase(instance, new FetchTrackingIdUseCase());
      ProvisionActivity_MembersInjector.injectMProvisioningPresenter(instance, (ProvisioningContract.Presenter) providesProvisioningPresenterProvider.get());
      return instance;
    }
  }
}
