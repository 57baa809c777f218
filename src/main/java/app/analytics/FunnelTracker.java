/*
 * Sends funnel analytics through the Adobe Experience Platform Mobile SDK from one shared
 * instance. init sets up the session timer, preferences, report builder and a random session code.
 * Each track method then appends comma-joined event strings to the "&&events" entry of the shared
 * TrackingData map and sends that map with MobileCore.trackState or trackAction, followed by
 * logReport. init must run before any other call, since the fields stay null until then.
 * trackOnClickStart and trackPageVisits share clickStarted, so the click event is sent once per
 * page visit.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;

import java.util.Map;
import java.util.Random;

public class FunnelTracker {

    public SessionTracker session;
    public TrackingData state;
    public Context context;
    public SessionPrefs identity;

    /**
     * Set true by trackOnClickStart after it runs and reset to false by trackPageVisits.
     */
    public Boolean clickStarted = false;

    public ReportBuilder reportBuilder;

    // Singleton class
    public static FunnelTracker instance = null;

    /**
     * Creates the instance on first call; it stays unusable until init(Context) has run.
     */
    public static FunnelTracker getInstance() {

        if (instance == null) {
            instance = new FunnelTracker();
        }
        return instance;
    }

    /**
     * Copies the session's "pageLoadTime" duration text into state before reclamation; relies on
     * session and state from init.
     */
    @Override
    public void finalize() throws Throwable {

        String pageLoadTime = session.getDurationText("pageLoadTime");
        state.setPageLoadTime(pageLoadTime);

        super.finalize();
    }

    /**
     * Marks the matching product completed and queues its events, stops the app-flow and session
     * timers, and stores the app-flow completion time. It then appends status events and sends a
     * page hit.
     */
    public void trackCompletion(TrackingEvent product) {


        if (state.getProducts().size() == 1) {
            state.getProducts().get(0).getId();
        } else {
            // Runs only when the list does not hold exactly one product. Each product whose id
            // matches gets markCompleted, and its first, second and third events each go to
            // appendEvent behind a != "" check.
            for (int i = 0; i < state.getProducts().size(); i++) {
                if (product.getId() != "") {
                    if (state.getProducts().get(i).getId() == product.getId()) {
                        state.getProducts().get(i).markCompleted();
                        if (state.getProducts().get(i).getFirstEvent() != "") {
                            appendEvent(state.getProducts().get(i).getFirstEvent());
                        }
                        if (state.getProducts().get(i).getSecondEvent() != "") {
                            appendEvent(state.getProducts().get(i).getSecondEvent());
                        }
                        if (state.getProducts().get(i).getThirdEvent() != "") {
                            appendEvent(state.getProducts().get(i).getThirdEvent());
                        }
                    }
                }
            }
        }

        session.recordAppFlowTime("stop");
        final String applicationAbortedTime = session.getDurationText("appFlowCompletionTime");
        state.setAppFlowCompletion(applicationAbortedTime);

        session.recordSessionTime("stop");
        final String sessionConversionTime = session.getDurationText("sessionTimeToConversion");

        String status = state.getApplicationFlow().getState();


        // Every branch starts with event76,event55, and the serial is flow name plus session code.
        // With flow "Demo" and code "X", "aprobado" yields
        // "event76,event55:DemoX,event78,event57:DemoX". A status matching no branch leaves event
        // empty.
        String event = "";
        String appFlowCompletion = state.getApplicationFlow().getFlowName();

        appFlowCompletion += identity.getCodeSession();

        if (status != null && status == "contratado") {
            event = "event76,event55:" + appFlowCompletion;
            event += ",event78,event57:" + appFlowCompletion;
            event += ",event80,event58:" + appFlowCompletion;
        } else if (status != null && status == "aprobado") {
            event = "event76,event55:" + appFlowCompletion;
            event += ",event78,event57:" + appFlowCompletion;
        } else if (status != null && status == "rechazado") {
            event = "event76,event55:" + appFlowCompletion;
            event += ",event77,event56:" + appFlowCompletion;
        } else if (status != null && status == "en revision") {
            event = "event76,event55:" + appFlowCompletion;
            event += ",event79,event151:" + appFlowCompletion;
        } else if (status != null && status == "finalizado") {
            event = "event76,event55:" + appFlowCompletion;
        }

        appendEvent(event);

        trackPage(state.getPageData().getPageName(), state.getData());
    }

    /**
     * Appends "event61,event40:<flow><code>", copies the flow's CTA into state and sends an
     * "appOnClickStart" link hit, but only while clickStarted is false.
     */
    public void trackOnClickStart() {
        if (!this.clickStarted) {
            String eventsValue = "";
            String event40 = "event40:"+state.getApplicationFlow().getFlowName();

            event40 += identity.getCodeSession();
            eventsValue = "event61,"+event40;
            appendEvent(eventsValue);
            state.setCta(state.getApplicationFlow().getCta());
            trackLink("appOnClickStart", state.getData());
            Log.i("FUNNEL ", "APP ON CLICK START");
        }
        this.clickStarted = true;
    }

    /**
     * Starts the app-flow timer that trackCompletion stops, appends "event62,event41:<flow><code>"
     * and sends a page hit.
     */
    public void trackPageVisits() {
        session.recordAppFlowTime("start");
        String eventsValue = "";
        String event41 = "event41:"+state.getApplicationFlow().getFlowName();

        event41 += identity.getCodeSession();
        eventsValue = "event62,"+event41;
        appendEvent(eventsValue);

        trackPage(state.getPageData().getPageName(), state.getData());
        Log.i("FUNNEL: ", "APP PAGE VISITS: " + state.getData().get("pageName"));
        this.clickStarted = false;
    }


    public void trackAppStarted() {
        String eventsValue = "";
        String event42 = "event42:"+state.getApplicationFlow().getFlowName();

        event42 += identity.getCodeSession();
        eventsValue = "event63,"+event42;
        appendEvent(eventsValue);
        trackLink("appStarted", state.getData());

        Log.i("FUNNEL: ", "APP STATED");
    }


    /**
     * Event numbers are offsets of step: step 3 gives "event65,event44:<flow><code>", and step 1
     * repeats the pair trackAppStarted sends.
     */
    public void trackStep(int step) {
        String stepEvent = "event" + (step + 62);
        String stepDescription = "event" + (41 + step) + ":" + state.getApplicationFlow().getFlowName();

        stepDescription += identity.getCodeSession();
        appendEvent(stepEvent + "," + stepDescription);

        trackPage(state.getPageData().getPageName(), state.getData());
        Log.i("FUNNEL: ", "APP STEP: " + step);
    }


    public SessionTracker getSession() {
        return this.session;
    }

    /**
     * identity must exist before generateId stores the session code in it, and state must be set
     * before the visitor-id callback can fire.
     */
    public void init(Context context) {
        this.context = context;
        this.identity = new SessionPrefs(this.context);
        this.state = TrackingData.getInstance();
        this.session = new SessionTracker(this.context);
        this.session.recordPageLoadTime("start");
        this.reportBuilder = new ReportBuilder();
        generateId();
        subscribeVisitorId();
    }


    public final void trackLinkEvents() {
        String linkEvents = "";

        linkEvents = "event34,event35";

        appendEvent(linkEvents);
    }

    /**
     * Before the page hit, queues the task event when taskEnabled is "true", then event34,event35
     * and event32 behind their internal-campaign and page-type checks.
     */
    public void trackPageLoad() {
        if (state.getApplicationFlow().getTaskEnabled() == "true") {
            trackTaskEvent();
        }

        if (state.getInternalCampaign() != "") {
            trackLinkEvents();
        }

        appendEvent("");

        if (state.getPageData().getPageType() != "") {
            String event = "event32";
            appendEvent(event);
        }

        trackPage(String.valueOf(state.getPageData().getPageName()), state.getData());
    }

    /**
     * Prints the map under the "HUELLA" tag. Each section header is written even when its builder
     * method returns an empty string.
     */
    public void logReport() {
        String hit = reportBuilder.linkTabsText();
        String page = reportBuilder.pageText();
        String previousPage = reportBuilder.previousPageText();
        String user = reportBuilder.userText();
        String application = reportBuilder.applicationText();
        String products = reportBuilder.productsText();
        String productsPortfolio = reportBuilder.productPortfolioText();
        String optimization = reportBuilder.optimizationsText();
        String internalCampaignsText = reportBuilder.internalCampaignsText();
        String eventsText = reportBuilder.eventsText();

        String contentVersionText = reportBuilder.contentVersionText();

        String report = "\n" + contentVersionText + "\n" + "PAGE: " + '\n' + page + "\n" + previousPage + "\n" + "USER:" + '\n' + user + "\n" + "APPLICATION:" + '\n' + application + "\n" + "OPTIMIZATION:" + '\n' + optimization + "\n" + "INTERNAL CAMPAIGN:" + '\n' + internalCampaignsText + "\n" + products + "\n" + productsPortfolio + "\n" + hit + "\n" + eventsText;

        Log.i("HUELLA", report);
    }

    /**
     * Draws 14 characters uniformly from the 62 digits and letters and stores the result as the
     * session code that ends every flow serial.
     */
    public final void generateId() {
        String alphanumericCharacters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random rand = new Random();
        int desiredLength = 14;
        StringBuilder alphanumericString = new StringBuilder(desiredLength);

        for (int i = 0; i < desiredLength; i++)
            alphanumericString.append(alphanumericCharacters.charAt(rand.nextInt(alphanumericCharacters.length())));

        this.identity.setCodeSession(alphanumericString.toString());
    }

    /**
     * A missing key takes event as-is; otherwise event is joined after the stored value, so
     * "event61" then "event62,event41:x" gives "event61,event62,event41:x". Nothing in this class
     * removes the key, so events pile up across hits.
     */
    public final void appendEvent(String event) {
        if (state.getData().containsKey("&&events")) {
            String finalEvent = "";
            if (state.getData().get("&&events") == "") {
                finalEvent = event;
            }

            if (state.getData().get("&&events") != "") {
                finalEvent = state.getData().get("&&events") + "," + event;
            }

            state.getData().put("&&events", finalEvent);

        } else {
            state.getData().put("&&events", event);
        }
    }

    /**
     * Reads the first product, so the list must hold at least one entry whenever the
     * products-string check passes.
     */
    public final void trackTaskEvent() {
        if (state.getProductsString() != "") {

            String taskEvent = "";
            String taskPrefix = state.getProducts().get(0).getTaskPrefix();
            String taskNumber = state.getProducts().get(0).getTaskNumber();
            String taskName = state.getProducts().get(0).buildTaskName(taskPrefix, taskNumber);

            taskEvent = "event60,event39:" + taskName;

            appendEvent(taskEvent);
        }
    }


    /**
     * Returns "New" while isReturning is false and flips that flag for later calls; otherwise
     * returns "Repeat".
     */
    public String getVisitorType() {

        String visitorType = "";

        if (!this.identity.isReturning()) {
            this.identity.setReturningVisitor(true);
            visitorType = "New";
        } else {
            visitorType = "Repeat";
        }

        return visitorType;
    }


    /**
     * The ID arrives asynchronously; until the callback writes it to state and identity, MCID
     * reads see the earlier value.
     */
    public final void subscribeVisitorId() {

        Identity.getExperienceCloudId(
                new AdobeCallback<String>() {
                    @Override
                    public void call(String visitorId) {
                        state.setMCID(visitorId);
                        identity.setMCID(visitorId);
                    }
                });
    }

    /**
     * Every caller here passes state.getData(), so the visitPageNumber entry, taken from
     * getDialingCode, is inside the map sent.
     */
    public final void trackPage(String pageName, Map page) {
        state.setTimeStamp(this.session.buildTimeKey());
        state.setTimeParting(this.getSession().buildSummary());
        state.getData().put("visitPageNumber", state.getDialingCode());
        MobileCore.trackState(pageName, page);
        logReport();
    }

    /**
     * Unlike trackPage, sets no timestamp; the customLink entry written here stays in the shared
     * map for later hits.
     */
    public final void trackLink(String linkName, Map page) {
        state.setTimeParting(this.getSession().buildSummary());
        state.getData().put("customLink", linkName);
        MobileCore.trackAction(linkName, page);
        logReport();
    }

}
