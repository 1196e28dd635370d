package app.ui.manage;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui3.StatusBarInsetFragment;

import cn.valtatra.reader.ui.manage.ManageSpaceFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link ManageSpaceFragment}: injects it through SpaceFragmentInjector on its first attach, and
 * builds its view models through Hilt.
 */
public abstract class SpaceFragmentBase<VB extends ViewBinding> extends StatusBarInsetFragment<VB> implements GeneratedComponentManager<Object> {
    private final FragmentComponentManager componentManager = new FragmentComponentManager(this);
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return contextWrapper == null ? super.getContext() : contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        if (!injected) {
            injected = true;
            ((SpaceFragmentInjector) generatedComponent()).injectManageSpaceFragment(UnsafeCasts.<ManageSpaceFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
