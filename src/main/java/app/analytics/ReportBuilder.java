/*
 * Turns the shared TrackingData map into readable text for FunnelTracker.logReport. Each method
 * walks a fixed list of keys in order and adds a "key: value" line for each key whose value is not
 * null. Missing keys and keys mapped to null are therefore left out, and the output order follows
 * the code, not the map. Most lines end in ",\n", some in " ,\n", and the previous-page lines in a
 * bare newline. Only the product and portfolio methods print a "[ ]" placeholder when their key is
 * missing; most others then return an empty string.
 */
package app.analytics;

public class ReportBuilder {

    /**
     * Taken once when the builder is constructed. Every method calls getData() afresh at call
     * time, so later changes to the map show up in each report.
     */
    public TrackingData state = TrackingData.getInstance();

    /**
     * Collects up to 15 lines in code order. With only application_offer "A1" and
     * application_state "aprobado" set, it returns "application_offer: A1,\napplication_state:
     * aprobado,\n", because offer is checked first.
     */
    public String applicationText(){

        String appState = "";

        if(state.getData().get("applicationFlowDescription") != null) {
            appState += "applicationFlowDescription: " + state.getData().get("applicationFlowDescription") + ",\n";
        }

        if(state.getData().get("application_transactionID") != null) {
            appState += "application_transactionID: " + state.getData().get("application_transactionID") + ",\n";
        }
        if(state.getData().get("application_fulfillmentModel") != null) {
            appState += "application_fulfillmentModel: " + state.getData().get("application_fulfillmentModel") + ",\n";
        }
        if(state.getData().get("application_typology") != null) {
            appState += "application_typology: " + state.getData().get("application_typology") + ",\n";
        }
        if(state.getData().get("application_programTypeHired") != null) {
            appState += "application_programTypeHired: " + state.getData().get("application_programTypeHired") + ",\n";
        }

        if(state.getData().get("application_offer") != null) {
            appState += "application_offer: " + state.getData().get("application_offer") + ",\n";
        }
        if(state.getData().get("application_operationNumber") != null) {
            appState += "application_operationNumber: " + state.getData().get("application_operationNumber") + ",\n";
        }

        // This line alone ends in " ,\n", with a space before the comma, unlike its neighbours.
        if(state.getData().get("application_process") != null) {
            appState += "application_process: " + state.getData().get("application_process") + " ,\n";
        }

        if(state.getData().get("application_state") != null) {
            appState += "application_state: " + state.getData().get("application_state") + ",\n";
        }

        if(state.getData().get("application_errorType") != null) {
            appState += "application_errorType: " + state.getData().get("application_errorType") + ",\n";
        }


        if(state.getData().get("application_earnings") != null) {
            appState += "application_earnings: " + state.getData().get("application_earnings") + ",\n";
        }

        if(state.getData().get("application_expenses") != null) {
            appState += "application_expenses: " + state.getData().get("application_expenses") + ",\n";
        }


        if(state.getData().get("application_customFields") != null) {
            appState += "application_customFields: " + state.getData().get("application_customFields") + ",\n";
        }


        if(state.getData().get("application_globalApplication") != null) {
            appState += "application_globalApplication: " + state.getData().get("application_globalApplication") + ",\n";
        }


        if(state.getData().get("application_serialization") != null) {
            appState += "application_serialization: " + state.getData().get("application_serialization") + ",\n";
        }

        return appState;
    }

    /**
     * Always returns two lines with no trailing newline. The content version and MCID are
     * concatenated without a null check, so a null value prints as the text "null"; the MCID is
     * whatever FunnelTracker's visitor-id callback last stored.
     */
    public String contentVersionText(){
        String contentVersion = "contentVersion: " + state.getContentVersion();
        String c68 = "c68 :"+ state.getMCID();

        return contentVersion + "\n" + c68;
    }

    /**
     * Prints the raw comma-joined list that FunnelTracker.appendEvent builds, with no trailing
     * separator. Returns an empty string before any event has been queued.
     */
    public String eventsText(){
        String events = "";
        if(state.getData().get("&&events")!=null) {
            events = "&&events: " + state.getData().get("&&events");
        }
                return events;
    }

    /**
     * Each single-key helper returns one line or an empty string. internalCampaigns and
     * optimizations end in ",\n", while linkTabs ends in " ,\n".
     */
    public String internalCampaignsText(){
        String campaign = "";
        if(state.getData().get("internalCampaigns") != null) {
            campaign = "internalCampaigns: " + state.getData().get("internalCampaigns") + ",\n";
        }
        return campaign;
    }

    public String linkTabsText(){
        String linkTabs = "";
        if(state.getData().get("linkTabs")!=null){
            linkTabs = "linkTabs: "+state.getData().get("linkTabs")+" ,\n";}
        return linkTabs;
    }

    /**
     * Ends with ",\n" with no space, unlike linkTabsText just above.
     */
    public String optimizationsText(){
        String optimizations = "";
        if(state.getData().get("optimizations")!=null){
            optimizations = "optimizations: "+state.getData().get("optimizations")+",\n";}
        return optimizations;
    }

    /**
     * Builds up to 21 page lines, then up to 16 page-activity lines gathered in a separate string.
     * The page lines are site environment and page info, then the level1 to level10 hierarchy in
     * numeric order, then area, business unit, app name, project and error page.
     */
    public String pageText(){

        String page= "";

        if(state.getData().get("siteEnvironment") != null) {
            page += "siteEnvironment: " + state.getData().get("siteEnvironment") + ",\n";
        }

        if(state.getData().get("page_pageInfo_pageName") != null) {
            page += "page_pageInfo_pageName: " + state.getData().get("page_pageInfo_pageName") + ",\n";
        }

        if(state.getData().get("page_pageInfo_pageIntent") != null) {
            page += "page_pageInfo_pageIntent: " + state.getData().get("page_pageInfo_pageIntent") + ",\n";
        }

        if(state.getData().get("page_pageInfo_pageSegment") != null) {
            page += "page_pageInfo_pageSegment: " + state.getData().get("page_pageInfo_pageSegment") + ",\n";
        }

        if(state.getData().get("page_pageInfo_language") != null) {
            page += "page_pageInfo_language: " + state.getData().get("page_pageInfo_language") +
                    ",\n";
        }

        if(state.getData().get("page_pageInfo_geoRegion") != null) {
            page += "page_pageInfo_geoRegion: " + state.getData().get("page_pageInfo_geoRegion") +
                    ",\n";
        }

        // The level keys carry no page_ prefix and each is checked on its own, so level3 still
        // prints when level2 is missing.
        if(state.getData().get("level1")!=null){
            page += "level1: "+state.getData().get("level1") + ",\n";
        }

        if(state.getData().get("level2")!=null){
            page += "level2: "+state.getData().get("level2") + ",\n";
        }

        if(state.getData().get("level3")!=null){
            page += "level3: "+state.getData().get("level3") + ",\n";
        }

        if(state.getData().get("level4")!=null){
            page += "level4: "+state.getData().get("level4") + ",\n";
        }

        if(state.getData().get("level5")!=null){
            page += "level5: "+state.getData().get("level5") + ",\n";
        }

        if(state.getData().get("level6")!=null){
            page += "level6: "+state.getData().get("level6") + ",\n";
        }

        if(state.getData().get("level7")!=null){
            page += "level7: "+state.getData().get("level7") + ",\n";
        }

        if(state.getData().get("level8")!=null){
            page += "level8: "+state.getData().get("level8") + ",\n";
        }

        if(state.getData().get("level9")!=null){
            page += "level9: "+state.getData().get("level9") + ",\n";
        }


        if(state.getData().get("level10")!=null){
            page += "level10: "+state.getData().get("level10") + ",\n";
        }


        // Checked after level10, so these five keys print below the hierarchy even though they
        // share the page_pageInfo_ prefix with the first group.
        if(state.getData().get("page_pageInfo_area") != null) {
            page += "page_pageInfo_area: " + state.getData().get("page_pageInfo_area") + ",\n";
        }

        if(state.getData().get("page_pageInfo_businessUnit") != null) {
            page += "page_pageInfo_businessUnit: " + state.getData().get("page_pageInfo_businessUnit") +
                    ",\n";
        }

        if(state.getData().get("page_pageInfo_siteAppName") != null) {
            page += "page_pageInfo_siteAppName: " + state.getData().get("page_pageInfo_siteAppName") +
                    ",\n";
        }

        if(state.getData().get("page_pageInfo_projectName") != null) {
            page += "page_pageInfo_projectName: " + state.getData().get("page_pageInfo_projectName") +
                    ",\n";
        }

        if(state.getData().get("page_pageInfo_errorPage") != null) {
            page += "page_pageInfo_errorPage: " + state.getData().get("page_pageInfo_errorPage") +
                    ",\n";
        }

        // From the search-enter-term key on, activity lines end in " ,\n". The audio and video
        // labels have no space after the colon, as in "page_pageActivity_video_id:v7 ,\n".
        String pageActivity = "";

        if(state.getData().get("page_pageActivity_onSiteSearchResults") != null) {
            pageActivity += "page_pageActivity_onSiteSearchResults: " + state.getData().get("page_pageActivity_onSiteSearchResults") + ",\n";
        }

        if(state.getData().get("page_pageActivity_onSiteSearchTerm") != null) {
            pageActivity += "page_pageActivity_onSiteSearchTerm: " + state.getData().get("page_pageActivity_onSiteSearchTerm") + ",\n";
        }

        if(state.getData().get("page_pageActivity_onSiteSearchEnterTerm") != null) {
            pageActivity += "page_pageActivity_onSiteSearchEnterTerm: " + state.getData().get("page_pageActivity_onSiteSearchEnterTerm") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_loginType") != null) {
            pageActivity += "page_pageActivity_loginType: " + state.getData().get("page_pageActivity_loginType") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_audio_nameOfPodcastDisplayed") != null) {
            pageActivity += "page_pageActivity_audio_nameOfPodcastDisplayed:" + state.getData().get("page_pageActivity_audio_nameOfPodcastDisplayed") + " ," + "\n";
        }

        if(state.getData().get("page_pageActivity_audio_duration") != null) {
            pageActivity += "page_pageActivity_audio_duration:" + state.getData().get("page_pageActivity_audio_duration") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_audio_id") != null) {
            pageActivity += "page_pageActivity_audio_id:" + state.getData().get("page_pageActivity_audio_id") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_audio_player") != null) {
            pageActivity += "page_pageActivity_audio_player:" + state.getData().get("page_pageActivity_audio_player") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_audio_quality") != null) {
            pageActivity += "page_pageActivity_audio_quality:" + state.getData().get("page_pageActivity_audio_quality") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_audio_url") != null) {
            pageActivity += "page_pageActivity_audio_url:" + state.getData().get("page_pageActivity_audio_url") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_video_nameOfVideoDisplayed") != null) {
            pageActivity += "page_pageActivity_video_nameOfVideoDisplayed:" + state.getData().get("page_pageActivity_video_nameOfVideoDisplayed") + " ,\n";
        }

        if(state.getData().get("page_pageActivity_video_duration") != null) {
            pageActivity += "page_pageActivity_video_duration:" + state.getData().get("page_pageActivity_video_duration") + " ,\n";
        }


        if(state.getData().get("page_pageActivity_video_id") != null) {
            pageActivity += "page_pageActivity_video_id:" + state.getData().get("page_pageActivity_video_id") + " ,\n";
        }


        if(state.getData().get("page_pageActivity_video_player") != null) {
            pageActivity += "page_pageActivity_video_player:" + state.getData().get("page_pageActivity_video_player") + " ,\n";
        }


        if(state.getData().get("page_pageActivity_video_quality") != null) {
            pageActivity += "page_pageActivity_video_quality:" + state.getData().get("page_pageActivity_video_quality") + " ,\n";
        }


        if(state.getData().get("page_pageActivity_video_url") != null) {
            pageActivity += "page_pageActivity_video_url:" + state.getData().get("page_pageActivity_video_url") + " ,\n";
        }

        // Page lines always come first, so an activity line never appears above page info in the
        // log.
        return page + pageActivity;
    }

    /**
     * These lines end in a bare newline with no comma. An empty result leaves just the blank line
     * that logReport places between sections.
     */
    public String previousPageText(){

        String previousPageText = "";

        if(state.getData().get("previousSiteSectionL1")!=null){ previousPageText += "previousSiteSectionL1: "+state.getData().get("previousSiteSectionL1")+"\n"; }

        if(state.getData().get("previousPageName")!=null){ previousPageText += "previousPageName: "+state.getData().get("previousPageName")+"\n"; }
        if(state.getData().get("previousPageType")!=null){ previousPageText += "previousPageType: "+state.getData().get("previousPageType")+"\n"; }

        if(state.getData().get("maxPercentViewed")!=null){ previousPageText += "maxPercentViewed: "+state.getData().get("maxPercentViewed")+"\n"; }

        if(state.getData().get("initialPercentViewed")!=null){ previousPageText += "initialPercentViewed: "+state.getData().get("initialPercentViewed")+"\n"; }

        if(state.getData().get("verticalPixels")!=null){ previousPageText += "verticalPixels: "+state.getData().get("verticalPixels")+"\n"; }

        return previousPageText;
    }

    /**
     * When productPortfolio is missing or null, returns the placeholder "productPortfolio: [ ]"
     * with no newline, so the report still shows the label; otherwise it returns one " ,\n" line.
     */
    public String productPortfolioText(){
        String produtPortfolio = "";
        if(state.getData().get("productPortfolio")!=null){
            produtPortfolio = "productPortfolio: "+state.getData().get("productPortfolio")+" ,\n";}
        else{
            produtPortfolio = "productPortfolio: [ ]";
        }
        return produtPortfolio;
    }

    /**
     * Same rule for "&&products": one " ,\n" line when set, otherwise "&&products: [ ]" with no
     * newline.
     */
    public String productsText(){
        String products = "";
        if(state.getData().get("&&products")!=null){
            products = "&&products: "+state.getData().get("&&products")+" ,\n";}

        else products = "&&products: [ ]";
        return products;
    }

    /**
     * Up to 12 lines in the order written. user_segment_profile and user_jobType end in " ,\n",
     * the rest in ",\n".
     */
    public String userText(){
        String user = "";
        if(state.getData().get("user_device_root")!=null){user += "user_device_root: "+state.getData().get("user_device_root")+",\n";}
        if(state.getData().get("user_countryState")!=null){user += "user_countryState: "+state.getData().get("user_countryState")+",\n";}
        if(state.getData().get("user_profileID")!=null){user += "user_profileID: "+state.getData().get("user_profileID")+",\n";}

        if(state.getData().get("user_userID")!=null){user += "user_userID: "+state.getData().get("user_userID")+",\n";}
        if(state.getData().get("user_prospectID")!=null){user += "user_prospectID: "+state.getData().get("user_prospectID")+",\n";}

        if(state.getData().get("user_segment_global")!=null){user += "user_segment_global: "+state.getData().get("user_segment_global")+",\n";}
        if(state.getData().get("user_segment_profile")!=null){user += "user_segment_profile: "+state.getData().get("user_segment_profile")+" ,\n";}
        if(state.getData().get("user_gender")!=null){user += "user_gender: "+state.getData().get("user_gender")+",\n";}
        if(state.getData().get("user_age")!=null){user += "user_age: "+state.getData().get("user_age")+",\n";}

        if(state.getData().get("user_civilStatus")!=null){user += "user_civilStatus: "+state.getData().get("user_civilStatus")+",\n";}

        if(state.getData().get("user_educationLevel")!=null){user += "user_educationLevel: "+state.getData().get("user_educationLevel")+",\n";}

        if(state.getData().get("user_jobType")!=null){user += "user_jobType: "+state.getData().get("user_jobType")+" ,\n";}

        return user;
    }

}
