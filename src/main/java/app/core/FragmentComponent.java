package app.core;

/**
 * Declares no members; a concrete subclass must implement all listed interfaces.
 */
public abstract class FragmentComponent
        implements
        a8.b_2,
        e8.ActivityComponentManager. a_3,
        e8.b_2. d,
        g8.GeneratedComponent {}
