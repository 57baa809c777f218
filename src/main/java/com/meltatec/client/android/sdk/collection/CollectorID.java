/*
 * Lists every collector with its collection mode and, for each once-per-session collector, the
 * name its value is sent under; the five continuous event collectors (accelerometer, application,
 * context change, long press, mouse) have no such name.
 */
package com.meltatec.client.android.sdk.collection;

/**
 * Identifies each collector: how often it collects and, for the static ones, the field name its
 * value is sent under.
 */
public enum CollectorID {
    /**
     * Declaration order is the iteration order of the EnumSet and EnumMap keyed by this enum in
     * CollectionControlBoard and DataQueueService.
     */
    AccelerometerEvents(CollectionMode.ContinuousPerSession, null),
    AndroidID(CollectionMode.OncePerSession, "android_id"),
    ApplicationEvents(CollectionMode.Continuous, null),
    ApplicationName(CollectionMode.OncePerSession, "application_name"),
    ApplicationVersion(CollectionMode.OncePerSession, "application_version"),
    Bluetooth(CollectionMode.OncePerSession, "bluetooth"),
    ClientPlatform(CollectionMode.OncePerSession, "client_platform"),
    ContextChange(CollectionMode.Continuous, null),
    DeviceCores(CollectionMode.OncePerSession, "cores"),
    DeviceFingerprint(CollectionMode.OncePerSession, "device_fingerprint"),
    DeviceHardware(CollectionMode.OncePerSession, "device_hardware"),
    DeviceManufacturer(CollectionMode.OncePerSession, "device_manufacturer"),
    DeviceMemory(CollectionMode.OncePerSession, "device_memory"),
    DeviceModel(CollectionMode.OncePerSession, "device_model"),
    DeviceProduct(CollectionMode.OncePerSession, "device_product"),
    DeviceSource(CollectionMode.OncePerSession, "device_source"),
    Display(CollectionMode.OncePerSession, "display"),
    Displays(CollectionMode.OncePerSession, "displays"),
    Emulator(CollectionMode.OncePerSession, "emulator"),
    Imei(CollectionMode.OncePerSession, "imei"),
    Keyboards(CollectionMode.OncePerSession, "keyboards"),
    /**
     * Wire names need not match constant names: Language is sent as "languages", MainLanguage as
     * "main_lang" and DeviceCores as "cores".
     */
    Language(CollectionMode.OncePerSession, "languages"),
    LibraryVersion(CollectionMode.OncePerSession, "version_client"),
    LocalIP(CollectionMode.OncePerSession, "local_ips"),
    LongPressEvents(CollectionMode.ContinuousPerSession, null),
    MACAddress(CollectionMode.OncePerSession, "mac_address"),
    MUID(CollectionMode.OncePerSession, "muid"),
    MainLanguage(CollectionMode.OncePerSession, "main_lang"),
    MouseEvents(CollectionMode.ContinuousPerSession, null),
    NetworkInterfaces(CollectionMode.OncePerSession, "network_interfaces"),
    OS(CollectionMode.OncePerSession, "os"),
    SensorList(CollectionMode.OncePerSession, "sensor_list"),
    SimData(CollectionMode.OncePerSession, "sim_data"),
    Timezone(CollectionMode.OncePerSession, "time_zone");

    /**
     * Fixed per constant, so a collector's mode cannot change at runtime.
     */
    public final CollectionMode collectionMode;
    public final String staticFieldName;

    /**
     * Each constant passes its mode and field name here; a new collector needs both, with a null
     * name only for an event-style collector.
     */
    private CollectorID(CollectionMode collectionMode, String staticFieldName) {
        this.collectionMode = collectionMode;
        this.staticFieldName = staticFieldName;
    }

    public final CollectionMode getCollectionMode() {
        return collectionMode;
    }

    /**
     * Null for the event collectors, whose items are not static fields.
     */
    public final String getStaticFieldName() {
        return staticFieldName;
    }
}
