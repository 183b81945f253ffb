/*
 * Builds the app's object graph by hand for Hilt's managers, which reach it through entry-point
 * interfaces. The app component makes a Retained for each activity's retained state. Each Retained
 * makes an ActivityScope for each activity, and each ActivityScope makes a FragmentScope for each
 * fragment and a ViewModelScope for each view model. Only the Application flows down, taken from
 * the activity; every other builder input is dropped. ViewModelScope.providers is the one list of
 * buildable view models. It is used both to build them and, through its keys, to tell Hilt which
 * classes it handles.
 */
package account;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.alarm.ApiViewModel;
import app.alarm.AuthViewModel;
import app.api.RadioApi;
import app.api.ScheduleApi;
import app.alarm.AlarmViewModel;
import app.api.call.ApiClient;
import id.lanmerio.whitelabel.data.db.LanmerioDatabase;
import app.alarm.RegisterViewModel;
import app.alarm.RegisterViewModel2;
import app.api.ApiFactory;
import id.lanmerio.whitelabel.R;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.radio.ui.RadioFragmentInjector;
import app.clicks.JadwalSholatComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's Hilt component, written by hand in place of the generated one. It builds the
 * retained and activity components that Hilt's managers look up by entry point, and the view models
 * that take constructor arguments; the others come from the default factories.
 */
public final class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Only stored here; the activity components below read their Application from the activity
     * handed to their builder, not from this field.
     */
    public final Application application;

    public AppComponent(Application application) {
        this.application = application;
    }

    /** No flag turns off Hilt's fix of a fragment's context. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /**
     * Each call returns a new builder, and each build returns a new Retained with its own
     * lifecycle, so no state passes from one activity's retained component to the next.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is dropped and the same builder is returned, so the chained build
                // still works but no saved state reaches the component.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new Retained();
            }
        };
    }

    /** Lives as long as an activity's retained state, across configuration changes. */
    static final class Retained implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * One per Retained, handed to Hilt's retained manager through the method below.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Application application;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    // The activity's Application is the only thing kept; calling build before
                    // activity leaves it null in the new ActivityScope.
                    application = activity.getApplication();
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityScope(application);
                }
            };
        }
    }

    /** One activity's component: the Hilt view model factory of its screens. */
    static final class ActivityScope implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        private final Application application;

        ActivityScope(Application application) {
            this.application = application;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Captured because inside the anonymous builder `this` would mean the builder, and
            // FragmentScope needs the activity component.
            ActivityScope activity = this;
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                    // The fragment is dropped: every FragmentScope from this builder wraps the
                    // same activity component.
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentScope(activity);
                }
            };
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Built on each call from fresh keys and a fresh builder; both come from the same
            // providers map, so the factory claims exactly the classes ViewModelScope can build.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // Holds one entry per class in the providers map, five here, each set to FALSE.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            // Only the key set is read, so no provider lambda runs and no API client or database
            // is created; the base URL string is still read.
            for (Class<?> type : ViewModelScope.providers(application).keySet()) {
                keys.put(type, Boolean.FALSE);
            }
            return keys;
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder() {
                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    // The handle is dropped, so view models built through this builder get no
                    // SavedStateHandle from it.
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                    // The lifecycle is dropped as well; nothing in ViewModelScope uses one.
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    // Each build gives a new ViewModelScope, and so a new providers map, over this
                    // activity's Application.
                    return new ViewModelScope(application);
                }
            };
        }
    }

    /** Builds the view models whose constructors take the app's services. */
    static final class ViewModelScope implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final Application application;

        ViewModelScope(Application application) {
            this.application = application;
        }

        static Map<Class<?>, Provider<ViewModel>> providers(Application application) {
            // Read once per map and shared by the three auth-API providers; the radio and schedule
            // URLs are read inside their lambdas, only when that view model is made.
            String baseUrl = application.getString(R.string.base_url);
            Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
            // Each provider call asks ApiFactory for its API anew; AuthViewModel and
            // RegisterViewModel also take the Application, while RegisterViewModel2 takes the API
            // alone.
            providers.put(AuthViewModel.class, () -> new AuthViewModel(application, ApiFactory.createAuthApi(application, baseUrl, null, 4)));
            // ApiViewModel and AlarmViewModel differ in base URL and API interface, but both take
            // the app database's alarm DAO.
            providers.put(ApiViewModel.class, () -> new ApiViewModel(
                    ApiClient.create(application.getString(R.string.radio_base_url), null, false, RadioApi.class, "create(...)"),
                    LanmerioDatabase.getInstance(application).alarmDao()));
            providers.put(AlarmViewModel.class, () -> new AlarmViewModel(
                    ApiClient.create(application.getString(R.string.schedule_base_url), null, false, ScheduleApi.class, "create(...)"),
                    LanmerioDatabase.getInstance(application).alarmDao()));
            providers.put(RegisterViewModel.class, () -> new RegisterViewModel(application, ApiFactory.createAuthApi(application, baseUrl, null, 4)));
            providers.put(RegisterViewModel2.class, () -> new RegisterViewModel2(ApiFactory.createAuthApi(application, baseUrl, null, 4)));
            return providers;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A new map per call, built by the same method that supplies getViewModelKeys, so the
            // keys and the providers stay in step.
            return providers(application);
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty: none of these view models is built with assisted arguments.
            return new HashMap<>();
        }
    }

    /** One injected screen's component: its activity's view model factory and the screens' entry points. */
    static final class FragmentScope implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint, RadioFragmentInjector, JadwalSholatComponent {
        /**
         * The activity component this fragment belongs to; its factory is the one handed out
         * below.
         */
        private final ActivityScope activity;

        FragmentScope(ActivityScope activity) {
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating means a fragment's view models come from the same key set and builder as
            // its activity's.
            return activity.getHiltInternalFactoryFactory();
        }
    }
}
