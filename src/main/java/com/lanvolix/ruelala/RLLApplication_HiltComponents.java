/*
 * Declares the Dagger component tree that Hilt uses for the application, from a singleton root
 * down to views. SingletonC is the only @Component; every other class is a subcomponent reached
 * through a builder module installed in its parent. SingletonC builds ActivityRetainedC and
 * ServiceC, ActivityRetainedC builds ActivityC and ViewModelC, ActivityC builds FragmentC and
 * ViewC, and FragmentC builds ViewWithFragmentC. Each component also implements the injector
 * interfaces for the Android classes it serves, plus the entry point interfaces that Hilt's
 * component managers call to fetch child builders.
 */
package com.lanvolix.ruelala;

import com.lanvolix.ruelala.activity.AccessGateActivity_GeneratedInjector;
import com.lanvolix.ruelala.activity.CheckoutActivity_GeneratedInjector;
import com.lanvolix.ruelala.activity.SWIActivity_GeneratedInjector;
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity_GeneratedInjector;
import com.lanvolix.ruelala.activity.WebViewActivity_GeneratedInjector;
import com.lanvolix.ruelala.pages.SWIConfirmationFragment_GeneratedInjector;
import com.lanvolix.ruelala.pages.fragments.DomesticCheckoutPageFragment_GeneratedInjector;
import com.lanvolix.ruelala.pages.fragments.InternationalCheckoutPageFragment_GeneratedInjector;
import com.lanvolix.ruelala.pages.fragments.PaymentMethodsFragment_GeneratedInjector;
import com.lanvolix.ruelala.pages.fragments.SelectPaymentMethodFragment_GeneratedInjector;
import com.dortavan.common.activity.DeveloperABExperimentActivity_GeneratedInjector;
import com.dortavan.common.address.AddressFragment_GeneratedInjector;
import com.dortavan.common.braintree.BraintreePaymentViewModel_HiltModules;
import com.dortavan.common.hilt.ApplicationModule;
import com.dortavan.common.pages.fragments.ABExperimentFragment_GeneratedInjector;
import com.dortavan.common.pages.fragments.BoutiqueMainPagerFragment_GeneratedInjector;
import com.dortavan.common.pages.fragments.DeveloperSettingsFragment_GeneratedInjector;
import com.dortavan.common.pages.fragments.WebViewPageFragment_GeneratedInjector;
import com.dortavan.common.pages.fragments.WebViewViewModel_HiltModules;
import com.dortavan.common.payment.PaymentFragment_GeneratedInjector;
import com.dortavan.common.viewmodel.PaymentMethodsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of Hilt components used by the Application.
 */
public final class RLLApplication_HiltComponents {
  /**
   * The constructor is private because the class only groups nested declarations and is never
   * instantiated.
   */
  private RLLApplication_HiltComponents() {
  }

  /**
   * Leaf component for views created with a fragment context. It installs no modules, so it sees
   * only bindings from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects the listed fragments. Its ViewWithFragmentCBuilderModule lets views inside those
   * fragments get a ViewWithFragmentC builder through the builder entry point.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements SWIConfirmationFragment_GeneratedInjector,
      DomesticCheckoutPageFragment_GeneratedInjector,
      InternationalCheckoutPageFragment_GeneratedInjector,
      PaymentMethodsFragment_GeneratedInjector,
      SelectPaymentMethodFragment_GeneratedInjector,
      AddressFragment_GeneratedInjector,
      ABExperimentFragment_GeneratedInjector,
      BoutiqueMainPagerFragment_GeneratedInjector,
      DeveloperSettingsFragment_GeneratedInjector,
      WebViewPageFragment_GeneratedInjector,
      PaymentFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached to an activity; ViewCBuilderModule installs it under
   * ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the view model bindings. Each BindsModule adds its view model to the map that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(modules = {
    BraintreePaymentViewModel_HiltModules.BindsModule.class,
    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
    PaymentMethodsViewModel_HiltModules.BindsModule.class,
    WebViewViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects the six listed activities and builds FragmentC and ViewC. The view model entry points
   * give activities Hilt's default view model factory.
   */
  @Subcomponent(modules = {
    HiltWrapper_ActivityModule.class,
    HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
    FragmentCBuilderModule.class,
    ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements AccessGateActivity_GeneratedInjector,
      CheckoutActivity_GeneratedInjector,
      SWIActivity_GeneratedInjector,
      TopLevelEventsListEntryPointActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      DeveloperABExperimentActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Survives configuration changes. It installs the view model KeyModules, which record which view
   * model classes Hilt may create, together with the builder modules for ActivityC and ViewModelC.
   */
  @Subcomponent(modules = {
    BraintreePaymentViewModel_HiltModules.KeyModule.class,
    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
    PaymentMethodsViewModel_HiltModules.KeyModule.class,
    ActivityCBuilderModule.class,
    ViewModelCBuilderModule.class,
    WebViewViewModel_HiltModules.KeyModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for services; it installs no modules, so services see only singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
    ApplicationContextModule.class,
    ApplicationModule.class,
    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    ActivityRetainedCBuilderModule.class,
    ServiceCBuilderModule.class
  })
  @Singleton
  public abstract static class SingletonC implements RLLApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Each builder module declares a child subcomponent and binds its generated Builder to the
   * matching Hilt builder interface, so component managers can request the interface type.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component is a child of its host activity's component
   * and inherits its bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so view models can depend on activity-retained bindings but
   * not on activity bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so an activity component inherits bindings scoped to the
   * retained component.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes service components direct children of the root.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
