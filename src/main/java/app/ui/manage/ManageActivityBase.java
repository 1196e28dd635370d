package app.ui.manage;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.ui.manage.ManageActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link ManageActivity}: injects it through ManageActivityInjector once a context is
 * available, and builds its view models through Hilt.
 */
public abstract class ManageActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    // Made on first use: it reads the activity's view-model store, which exists only once the activity is attached.
    private ActivityComponentManager componentManager;

    private boolean injected = false;

    public ManageActivityBase() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((ManageActivityInjector) generatedComponent()).inject(UnsafeCasts.<ManageActivity>unsafeCast(this));
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) componentManager = new ActivityComponentManager(this);
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
