package app.core;

import javax.inject.Singleton;

/**
 * Adds AppInjector, so a concrete subclass must also supply inject(App).
 */
@Singleton
public abstract class ServiceComponent
        implements AppInjector,
        e8.b_2. b_3,
        g8.GeneratedComponent {
}
