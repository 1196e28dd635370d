package app.core;

/**
 * Declares no members; a concrete subclass must implement every listed interface.
 */
public abstract class ViewModelComponent
        implements
        a8.d,
        d8.c_2. c_3,
        g8.GeneratedComponent {}
