package app.core;

/**
 * changeContext checks loggingEnabled before logging; the other MeltaTec logs do not.
 */
public final class DebugFlags {
    // Bandera para controlar los logs
    public static final Boolean loggingEnabled = true;

    public static final Integer logLevel = 2;
}
