/*
 * Runs the SDK as one shared instance. start builds every collector and service, wires them
 * through the event bus, hooks the host app's activity lifecycle and asks the server for a first
 * session. The stateService field is the started flag: start sets it and stop clears it, and
 * startNewSession, changeContext, pause and resume throw while it is null. Server answers come
 * back on the ServerSession sending thread, where a session check drops answers meant for a
 * session that a restart has replaced. LifecycleCallbacks turns foreground and background changes
 * into events that reach the state service.
 */
package com.meltatec.client.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.meltatec.client.android.sdk.backend.BackendEventService;
import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;
import com.meltatec.client.android.sdk.backend.communication.ServerSession;
import com.meltatec.client.android.sdk.backend.communication.messaging.DataSerializer;
import com.meltatec.client.android.sdk.backend.communication.messaging.StartNewSessionWupMessage;
import com.meltatec.client.android.sdk.backend.communication.messaging.UpdateCsidWupMessage;
import com.meltatec.client.android.sdk.backend.events.BackendNewSessionStartedEvent;
import com.meltatec.client.android.sdk.backend.events.BackendNewSessionStartedEventHandler;
import com.meltatec.client.android.sdk.collection.CollectionControlBoard;
import com.meltatec.client.android.sdk.collection.CollectionOrchestrator;
import com.meltatec.client.android.sdk.collection.CollectorRepository;
import com.meltatec.client.android.sdk.collection.CollectorService;
import com.meltatec.client.android.sdk.collection.DataHarvester;
import com.meltatec.client.android.sdk.collection.DataQueue;
import com.meltatec.client.android.sdk.collection.DataQueueService;
import com.meltatec.client.android.sdk.collection.SensorGateKeeper;
import com.meltatec.client.android.sdk.collection.SensorService;
import com.meltatec.client.android.sdk.collection.collectors.Collector;
import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationEventsCollector;
import com.meltatec.client.android.sdk.collection.collectors.context.ContextChangeCollector;
import com.meltatec.client.android.sdk.collection.collectors.device.fingerprint.DeviceFingerprintCollector;
import com.meltatec.client.android.sdk.collection.collectors.device.hardware.DeviceHardwareCollector;
import com.meltatec.client.android.sdk.collection.collectors.device.manufacturer.DeviceManufacturerCollector;
import com.meltatec.client.android.sdk.collection.collectors.device.model.DeviceModelCollector;
import com.meltatec.client.android.sdk.collection.collectors.device.product.DeviceProductCollector;
import com.meltatec.client.android.sdk.collection.collectors.hardware.DeviceCoresCollector;
import com.meltatec.client.android.sdk.collection.collectors.hardware.DisplayCollector;
import com.meltatec.client.android.sdk.collection.collectors.hardware.DisplaysCollector;
import com.meltatec.client.android.sdk.collection.collectors.hardware.MemoryCollector;
import com.meltatec.client.android.sdk.collection.collectors.library.LibraryVersionCollector;
import com.meltatec.client.android.sdk.collection.collectors.library.SourceCollector;
import com.meltatec.client.android.sdk.collection.collectors.os.ClientPlatformCollector;
import com.meltatec.client.android.sdk.collection.collectors.os.OSCollector;
import com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage.MainLanguageCollector;
import com.meltatec.client.android.sdk.collection.collectors.os.timezone.TimeZoneCollector;
import com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer.AccelerometerCollector;
import com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer.AccelerometerCollectorSettings;
import com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist.SensorListCollector;
import com.meltatec.client.android.sdk.collection.collectors.simData.SimDataCollector;
import com.meltatec.client.android.sdk.contract.LogLevel;
import com.meltatec.client.android.sdk.core.ActivityCache;
import com.meltatec.client.android.sdk.core.ApplicationCache;
import com.meltatec.client.android.sdk.core.CidCache;
import com.meltatec.client.android.sdk.core.Utils;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;
import com.meltatec.client.android.sdk.core.context.ContextIDCache;
import com.meltatec.client.android.sdk.core.device.HardwareService;
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException;
import com.meltatec.client.android.sdk.core.lifecycle.State;
import com.meltatec.client.android.sdk.core.lifecycle.StateService;
import com.meltatec.client.android.sdk.core.logging.Log;
import com.meltatec.client.android.sdk.core.session.CsidCache;
import com.meltatec.client.android.sdk.core.session.SessionInfoService;
import com.meltatec.client.android.sdk.events.ApplicationMaximizedEvent;
import com.meltatec.client.android.sdk.events.ApplicationMaximizingEvent;
import com.meltatec.client.android.sdk.events.ApplicationMaximizingEventHandler;
import com.meltatec.client.android.sdk.events.ApplicationMinimizedEvent;
import com.meltatec.client.android.sdk.events.ApplicationMinimizedEventHandler;
import com.meltatec.client.android.sdk.events.ApplicationMinimizingEvent;
import com.meltatec.client.android.sdk.events.ConfigurationLoadedEvent;
import com.meltatec.client.android.sdk.events.ContextChangedEvent;
import com.meltatec.client.android.sdk.events.EventsSubscriber;
import com.meltatec.client.android.sdk.techicalServices.events.EventBusService;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;
import com.meltatec.client.android.sdk.wrappers.DisplayMetricsFactory;
import com.meltatec.client.android.sdk.wrappers.JsonFactory;
import com.meltatec.client.android.sdk.wrappers.Locale;
import com.meltatec.client.android.sdk.wrappers.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * The SDK's entry point. start wires the collectors, the state machine and the server session and
 * opens a first session with the scoring server; startNewSession opens the session of a customer
 * (csid); changeContext marks where in the app the user is; pause and resume stop and restart the
 * collection.
 */
public final class MeltaTecClient {
    /**
     * The only instance: the private constructor blocks any other, and all state lives in its
     * fields.
     */
    public static final MeltaTecClient INSTANCE = new MeltaTecClient();

    /**
     * Reported to the server through LibraryVersionCollector and returned by getVersion.
     */
    public static final String VERSION = "2.18.0.251";
    public static final String DEVICE_SOURCE = "android";
    /**
     * API path that the harvester and this class use for the messages they send.
     */
    public static final String WUP_API = "client/v3/wup";
    /**
     * A system property that points the WUP messages at another server; unset, the URL given to
     * start stays.
     */
    public static final String WUP_URL_PROPERTY = "meltatec.wup.url";

    /**
     * These fields stay null until start runs, and a restart replaces all of them; a null
     * stateService means the SDK is not started.
     */
    public Application application;
    public LifecycleCallbacks lifecycleCallbacks;
    public HandlerThread sensorThread;
    public EventBusService eventBusService;
    public EventsSubscriber eventsSubscriber;
    public ActivityCache activityCache;
    public CsidCache csidCache;
    public ContextIDCache contextIDCache;
    public SessionInfoService sessionInfoService;
    public ConfigurationRepository configurationRepository;
    public ServerSession serverSession;
    public DataHarvester dataHarvester;
    public CollectionOrchestrator collectionOrchestrator;
    public StateService stateService;
    /**
     * Kept so that stop can unsubscribe this exact handler from the bus.
     */
    public BackendNewSessionStartedEventHandler backendNewSessionStartedEventHandler;

    private MeltaTecClient() {
    }

    public final void setLogLevel(LogLevel logLevel) {
        // Needs no started SDK, because it only changes the shared logger.
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Log.Companion.getLogger().setLogLevel(logLevel);
    }

    public final String getVersion() {
        return VERSION;
    }

    /**
     * A second start stops the running SDK first and starts again with the new values.
     */
    public final synchronized void start(String wupUrl, String cid, Application application) {
        // These checks throw on a null argument before any state changes.
        Intrinsics.checkNotNullParameter(wupUrl, "wupUrl");
        Intrinsics.checkNotNullParameter(cid, "cid");
        Intrinsics.checkNotNullParameter(application, "application");
        // A running SDK is torn down first, so its sensor thread, sending thread and lifecycle
        // callbacks do not outlive the new ones.
        if (stateService != null) {
            Log.Companion.getLogger().info("The SDK is already started; restarting it.");
            stop();
        }
        // When the system property is set, it overrides the wupUrl argument.
        String url = System.getProperty(WUP_URL_PROPERTY, wupUrl);
        Log.Companion.getLogger().info("Starting the SDK " + VERSION + " for " + cid + " with " + url);

        // The application and cid caches are local, so only the objects built below keep them.
        ApplicationCache applicationCache = new ApplicationCache();
        applicationCache.set(application);
        CidCache cidCache = new CidCache();
        cidCache.set(cid);
        this.application = application;
        eventBusService = new EventBusService();
        eventsSubscriber = new EventsSubscriber(eventBusService);
        activityCache = new ActivityCache();
        csidCache = new CsidCache();
        contextIDCache = new ContextIDCache();
        sessionInfoService = new SessionInfoService();
        configurationRepository = new ConfigurationRepository();
        // With a null factory, the session opens plain HttpURLConnections.
        serverSession = new ServerSession(url, cidCache.get(), null);

        Utils utils = new Utils();
        BuildInfo buildInfo = new BuildInfo();
        HardwareService hardwareService = new HardwareService(applicationCache);
        SensorService sensorService = new SensorService(applicationCache);
        DataQueueService dataQueueService = new DataQueueService(1000);
        // The thread must be started before its looper is handed to the accelerometer's Handler
        // below, because getLooper gives null for a thread that was never started.
        sensorThread = new HandlerThread("MeltaTecSensors");
        sensorThread.start();
        // Every collector is built here up front and shares the caches, queue service, utils and
        // event bus created above.
        List<Collector> collectors = Arrays.<Collector>asList(
                new LibraryVersionCollector(VERSION),
                new SourceCollector(DEVICE_SOURCE),
                new OSCollector(buildInfo),
                new ClientPlatformCollector(buildInfo),
                new DeviceManufacturerCollector(buildInfo),
                new DeviceModelCollector(buildInfo),
                new DeviceProductCollector(buildInfo),
                new DeviceHardwareCollector(buildInfo),
                new DeviceFingerprintCollector(buildInfo),
                new DeviceCoresCollector(hardwareService),
                new MemoryCollector(hardwareService),
                new MainLanguageCollector(new Locale()),
                new TimeZoneCollector(new TimeZone(), utils),
                new DisplayCollector(applicationCache, new DisplayMetricsFactory()),
                new DisplaysCollector(applicationCache),
                new SimDataCollector(application),
                new SensorListCollector(sensorService),
                new ApplicationEventsCollector(eventBusService, contextIDCache, utils, dataQueueService),
                new ContextChangeCollector(dataQueueService, contextIDCache, utils, eventBusService),
                new AccelerometerCollector(sensorService, new Handler(sensorThread.getLooper()), dataQueueService,
                        new SensorGateKeeper(), new DataQueue(100), utils, eventsSubscriber, contextIDCache,
                        new AccelerometerCollectorSettings(configurationRepository)));
        CollectorRepository collectorRepository = new CollectorRepository(collectors);
        // One control board is shared by the harvester and the orchestrator.
        CollectionControlBoard collectionControlBoard = new CollectionControlBoard();
        dataHarvester = new DataHarvester(collectorRepository, collectionControlBoard, new DataSerializer(new JsonFactory()),
                serverSession, configurationRepository, DEVICE_SOURCE, WUP_API);
        collectionOrchestrator = new CollectionOrchestrator(new CollectorService(configurationRepository), collectorRepository,
                collectionControlBoard, dataHarvester, configurationRepository);
        stateService = new StateService(eventBusService, collectionOrchestrator);
        // The state service and the backend handler listen on the bus directly. The two app-event
        // handlers go through eventsSubscriber, so stop can drop them with one unsubscribeAll.
        eventBusService.subscribe(stateService);
        backendNewSessionStartedEventHandler = new BackendNewSessionStartedEventHandler(new BackendEventService(eventBusService));
        eventBusService.subscribe(backendNewSessionStartedEventHandler);
        eventsSubscriber.subscribe(new ApplicationMaximizingEventHandler(stateService));
        eventsSubscriber.subscribe(new ApplicationMinimizedEventHandler(stateService));
        // The lifecycle callbacks are registered only after the bus and its subscribers exist,
        // because the first started activity makes them publish.
        lifecycleCallbacks = new LifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // STARTING must be set before the first session request, since a failed request faults the
        // SDK only while it is still STARTING.
        stateService.setState(State.STARTING);
        // Configuration is applied and the immediate collection starts without waiting for the
        // server's answer.
        collectionOrchestrator.applyConfigurations();
        collectionOrchestrator.startImmediateCollection();
        // The first session passes true for setConfigKey; startNewSession passes false.
        sendStartNewSession(true);
    }

    /**
     * Opens a new server session for the customer session id; the collection of the new session
     * starts when the server has answered.
     */
    public final synchronized void startNewSession(String csid) {
        // Throws InvalidOperationException before start.
        requireStarted();
        // The csid goes into both the cache and the session. Because the session now has a csid,
        // the server's answer also triggers an update_csid message in onSessionStarted.
        csidCache.set(csid);
        serverSession.setCsid(csid);
        // Clearing sid and the state tokens drops the old server session before the new one is
        // requested.
        serverSession.reset();
        sessionInfoService.markStartTime();
        sendStartNewSession(false);
    }

    /**
     * Numbers a new context: the events collected from now on carry its id.
     */
    public final synchronized void changeContext(String contextName) {
        requireStarted();
        // The context id advances first, so the id in place while ContextChangedEvent is published
        // is already the new one.
        contextIDCache.next();
        Activity activity = activityCache.get();
        // Before any activity has resumed, no activity is cached and the activity name is empty.
        eventBusService.publish(new ContextChangedEvent(activity != null ? activity.getClass().getName() : "", contextName));
    }

    public final synchronized void pause() {
        requireStarted();
        // Pause and resume are passed on to the state service, and both throw before start.
        stateService.pause();
    }

    public final synchronized void resume() {
        requireStarted();
        stateService.resume();
    }

    private void requireStarted() {
        if (stateService == null) {
            throw new InvalidOperationException("The SDK is not started. Call start first.");
        }
    }

    private void stop() {
        // Collection stops first. Then every subscriber and the lifecycle callbacks are removed,
        // the harvester and the session are closed, and the sensor thread ends. Closing the
        // session shuts the sender down at once, so the old session's queued and retried messages
        // are dropped.
        collectionOrchestrator.stop();
        eventsSubscriber.unsubscribeAll();
        eventBusService.unsubscribe(backendNewSessionStartedEventHandler);
        eventBusService.unsubscribe(stateService);
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        dataHarvester.close();
        serverSession.close();
        sensorThread.quit();
        // STOPPED is set on a service that no longer listens on the bus; clearing the field then
        // makes requireStarted fail until the next start.
        stateService.setState(State.STOPPED);
        stateService = null;
    }

    private void sendStartNewSession(boolean setConfigKey) {
        // The session is captured so that its callbacks can tell, after a restart, that they
        // belong to a session that has been replaced.
        final ServerSession session = serverSession;
        session.send(new StartNewSessionWupMessage(session.nextTransactionId(), DEVICE_SOURCE, WUP_API, "start_new_session",
                session, "POST", setConfigKey, new ITransmissionResultListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        onSessionStarted(session, response);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        Log.Companion.getLogger().error("Starting a new session failed.", error);
                        // stateService is read once because a restart can clear or replace it
                        // meanwhile. A failure of a replaced session changes nothing, and neither
                        // does a failure after the SDK has left STARTING.
                        StateService states = stateService;
                        if (session == serverSession && states != null && states.getState() == State.STARTING) {
                            states.setState(State.FAULTED);
                        }
                    }
                }, true));
    }

    /**
     * Runs on the sending thread: applies the configuration the server sent, announces the new
     * session, and binds the customer session id to it.
     */
    private void onSessionStarted(final ServerSession session, JSONObject response) {
        // An answer for a session that a restart has replaced is ignored.
        if (session != serverSession) {
            return;
        }
        // The config object in the answer is optional. When it is present it is passed to the
        // repository, and ConfigurationLoadedEvent carries its isEnabled flag.
        JSONObject configuration = response.optJSONObject("config");
        if (configuration != null) {
            configurationRepository.update(configuration);
            eventBusService.publish(new ConfigurationLoadedEvent(configurationRepository.getBoolean("isEnabled")));
        }
        // transmit stores the answer's sid before it calls onSuccess. Both start and
        // startNewSession begin with sid null, so null here means the server sent none.
        String sid = session.getSid();
        if (sid == null) {
            Log.Companion.getLogger().error("The server opened no session.");
            return;
        }
        eventBusService.publish(new BackendNewSessionStartedEvent(sid));
        // The csid is sent only when one is set. After start it is null, so only sessions opened
        // by startNewSession send update_csid.
        if (session.getCsid() != null) {
            session.send(new UpdateCsidWupMessage(session.nextTransactionId(), DEVICE_SOURCE, WUP_API, "update_csid",
                    session, "POST", new ITransmissionResultListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            Log.Companion.getLogger().debug("Customer session id sent.");
                        }

                        @Override
                        public void onFailure(Exception error) {
                            Log.Companion.getLogger().error("Sending the customer session id failed.", error);
                        }
                    }, true));
        }
    }

    /**
     * Turns the host app's activities into foreground and background events: the first started
     * activity maximizes the app, the last stopped one minimizes it.
     */
    public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities between onStart and onStop. When the user moves from one activity to
         * another, the new one starts before the old one stops, so the count stays above zero and
         * no background event fires.
         */
        public int startedActivities;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the step from 0 to 1 counts as coming to the foreground, and the maximizing and
            // maximized events are then sent back to back.
            if (startedActivities++ == 0) {
                eventBusService.publish(new ApplicationMaximizingEvent());
                eventBusService.publish(new ApplicationMaximizedEvent());
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Keeps the last resumed activity; changeContext takes its class name from here.
            activityCache.set(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The > 0 guard keeps the count from going negative when an activity that started
            // before registration stops. Only the step from 1 to 0 sends the app to the
            // background.
            if (startedActivities > 0 && --startedActivities == 0) {
                eventBusService.publish(new ApplicationMinimizingEvent());
                eventBusService.publish(new ApplicationMinimizedEvent());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
