/*
 * Central analytics state held in one static instance: it owns a HashMap of tracking values that
 * it shares with PageInfo, UserProperties and ApplicationFlow, plus product, portfolio, internal
 * campaign and optimization lists. Setters here store a field and put the value in the map, and
 * the sub-objects do the same for their own keys. init must run before any setter, adder or
 * clearer, because the map, sub-objects and lists are null until then. clearByKey routes a group
 * name to the matching clearer.
 */
package app.analytics;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrackingData implements Serializable {
    public String mcid, cta, productsString, schemaVersion, contentName, contentVersion, sdkName,
            appFlowCompletion, timeParting, maxPercentViewed, initialPercentViewed, verticalPixels,
            pageLoadTime, timeStamp, previousPageName, previousPageType, previousSiteSectionL1,
            internalCampaign, dialingCode;
    /**
     * Created when the class is initialized, so getInstance always returns this same object; the
     * constructor only sets defaults.
     */
    public static final TrackingData instance = new TrackingData();
    public ArrayList<TrackingEvent> products;
    public ArrayList<Object> portfolio, internalCampaigns, optimizations;
    public Map data;
    public Context context;
    public PageInfo pageData;
    public UserProperties userData;
    public ApplicationFlow applicationFlow;

    /**
     * Sets text defaults only; productsString starts as [ ], the same value clearProducts
     * restores.
     */
    public TrackingData() {
        this.schemaVersion = "1.0";
        this.contentName = "";
        this.sdkName = "AEP Mobile SDK";
        this.appFlowCompletion = "";
        this.timeParting = "";
        this.maxPercentViewed = "";
        this.initialPercentViewed = "";
        this.verticalPixels = "";
        this.pageLoadTime = "";
        this.timeStamp = "";
        this.previousPageName = "";
        this.previousPageType = "";
        this.previousSiteSectionL1 = "";
        this.dialingCode = "+1";
        this.contentVersion = "";
        this.internalCampaign = "";
        this.productsString = "[ ]";
    }

    public static TrackingData getInstance() {
        return instance;
    }

    /**
     * Each call replaces the map, the three sub-objects and all lists, so everything stored before
     * is dropped, while plain String fields such as contentVersion keep their values. The
     * sub-objects receive this same map, which is what ties their keys together.
     */
    public void init(Context context) {
        this.context = context;
        this.data = new HashMap();
        this.pageData = new PageInfo(this.data);
        this.userData = new UserProperties(this.data);
        this.applicationFlow = new ApplicationFlow(this.data, this.context);
        this.products = new ArrayList<TrackingEvent>();
        this.portfolio = new ArrayList<Object>();
        this.internalCampaigns = new ArrayList<Object>();
        this.optimizations = new ArrayList<Object>();

    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
        // The version string is contentName, a fixed middle segment, schemaVersion and sdkName
        // joined by colons, e.g. content name home gives home, the segment, 1.0 and the SDK name.
        // Only the map key contentVersion is written, not contentName.
        this.contentVersion = this.contentName + ":20190718_4.0:" + this.schemaVersion + ":" + this.sdkName;
        this.data.put("contentVersion", contentVersion);
    }

    public void setAppFlowCompletion(String appFlowCompletion) {
        this.appFlowCompletion = appFlowCompletion;
        this.data.put("appFlowCompletionTime", appFlowCompletion);
    }

    public void setMaxPercentViewed(String maxPercentViewed) {
        this.maxPercentViewed = maxPercentViewed;
        this.data.put("maxPercentViewed", maxPercentViewed);
    }

    public void setInitialPercentViewed(String initialPercentViewed) {
        this.initialPercentViewed = initialPercentViewed;
        this.data.put("initialPercentViewed", initialPercentViewed);
    }

    public void setMCID(String mcid) {
        this.mcid = mcid;
        this.data.put("MCID", mcid);
    }

    public void setCta(String cta) {
        this.cta = cta;
        this.data.put("cta", cta);
    }

    public void setPageLoadTime(String pageLoadTime) {
        this.pageLoadTime = pageLoadTime;
        this.data.put("pageLoadTime", pageLoadTime);
    }

    /**
     * The three values go under separate map keys; clearByKey("previousValues") removes those keys
     * but leaves these fields.
     */
    public void setPreviousPage(String siteSectionL1, String pageName, String pageType) {
        this.previousSiteSectionL1 = siteSectionL1;
        this.previousPageName = pageName;
        this.previousPageType = pageType;

        this.data.put("previousSiteSectionL1", this.previousSiteSectionL1);
        this.data.put("previousPageName", this.previousPageName);
        this.data.put("previousPageType", this.previousPageType);
    }

    public void setVerticalPixels(String verticalPixels) {
        this.verticalPixels = verticalPixels;
        this.data.put("verticalPixels", verticalPixels);
    }

    public void setTimeParting(String timeParting) {
        this.timeParting = timeParting;
        this.data.put("timeParting", timeParting);
    }

    public void setTimeStamp(String currentTime) {
        this.timeStamp = currentTime;
        this.data.put("timeStamp", timeStamp);
    }

    public void doNothing(String test) {

    }

    /**
     * clearEvents removes linkTabs as well.
     */
    public final void clearLinkTabs() {
        this.data.remove("linkTabs");
    }

    public final void clearOptimizations() {
        // Empties the list in place, so a caller holding the reference from getOptimizations sees
        // it empty too.
        this.getOptimizations().clear();

        this.data.remove("optimizations");
        this.data.remove("optimizations_event_optimizationEvent");
    }

    public final void clearInternalCampaigns() {
        this.getInternalCampaigns().clear();
        // Unlike the other list clearers, this one also resets a String field, internalCampaign.
        this.internalCampaign = "";
        this.data.remove("internalCampaigns");
        this.data.remove("internalCampaign_event_eventName");
    }

    public final void clearPortfolio() {
        this.getPortfolio().clear();
        this.data.remove("productPortfolio");
    }

    public final void clearEvents() {
        this.data.remove("&&events");
        this.data.remove("linkTabs");
        this.data.remove("customLink");

    }

    public final void clearProducts() {
        // Restores the [ ] placeholder, whereas addProduct writes a bare comma list without
        // brackets.
        this.productsString = "[ ]";
        this.getProducts().clear();
        this.data.remove("&&products");

    }

    public void clearByKey(String key) {
        // A null key throws NullPointerException from the String switch; an unknown key matches no
        // case and does nothing. mapCompleted empties the whole shared map, taking every
        // sub-object's keys with it, but leaves all fields and list contents intact; cta and
        // previousValues likewise remove map keys only.
        switch (key) {
            case "internalCampaignList":
                this.clearInternalCampaigns();
                break;
            case "page":
                this.pageData.clear();
                break;
            case "mapCompleted":
                this.data.clear();
                break;
            case "user":
                this.userData.clearAll();
                break;
            case "application":
                this.applicationFlow.reset();
                break;
            case "productList":
                this.clearProducts();
                break;
            case "portfolioList":
                this.clearPortfolio();
                break;
            case "linkTabs":
                this.clearLinkTabs();
                break;
            case "events":
                this.clearEvents();
                break;
            case "optimizationList":
                this.clearOptimizations();
                break;
            case "previousValues":
                this.data.remove("previousSiteSectionL1");
                this.data.remove("previousPageName");
                this.data.remove("previousPageType");
                break;
            case "visitsPageNumber":
                this.data.remove("visitPageNumber");
                break;
            case "internalSearches":
                this.data.remove("internalSearches");
                break;
            case "cta":
                this.data.remove("cta");
                break;
        }
    }

    // Adds the product and rebuilds the comma-separated products string
    public void addProduct(TrackingEvent product) {
        String productsStr = "";

        // The product is appended first, then the whole string is rebuilt from the list. With two
        // products whose strings are a;1 and b;2, the loop gives a;1,b;2, and the trailing comma
        // is cut off, leaving a;1,b;2. A single product's string is used as is.
        this.products.add(product);

        if (this.products.size() > 1) {
            for (TrackingEvent item : this.products) {
                productsStr += item.getProductString() + ",";
            }
            productsStr = productsStr.substring(0, productsStr.length() - 1);
        } else if (this.products.size() == 1) {
            for (TrackingEvent item : this.products) {
                productsStr += item.getProductString();
            }
        }
        this.productsString = productsStr;
        this.data.put("&&products", this.getProductsString());
    }

    public ApplicationFlow getApplicationFlow() {
        return applicationFlow;
    }

    public String getContentVersion() {
        return this.contentVersion;
    }

    public ArrayList<Object> getInternalCampaigns() {
        return this.internalCampaigns;
    }

    public ArrayList<Object> getOptimizations() {
        return this.optimizations;
    }

    public ArrayList<Object> getPortfolio() {
        return this.portfolio;
    }

    public ArrayList<TrackingEvent> getProducts() {
        return this.products;
    }

    /**
     * Returns the live map, not a copy, so changes by the caller go straight into the tracking
     * state.
     */
    public Map getData() {
        return data;
    }

    public String getInternalCampaign() {
        return this.internalCampaign;
    }

    public UserProperties getUserData() {
        return this.userData;
    }

    public PageInfo getPageData() {
        return this.pageData;
    }

    public String getMCID() {
        return mcid;
    }

    public String getProductsString() {
        return this.productsString;
    }

    public String getDialingCode() {
        return dialingCode;
    }
}
