/*
 * Keeps page-level analytics attributes and mirrors them into a map shared with the other tracking
 * objects, under keys such as page_pageInfo_pageName and siteSectionL1. setPageHierarchy is the
 * main builder: it joins the business unit, area, page segment and non-empty section levels into
 * the page name and derives ten cumulative site section strings. clear resets the fields and
 * removes page-related keys from the map, including several that no setter here writes. The map is
 * the constructor's argument, so writes are visible to every other holder of it.
 */
package app.analytics;

import java.util.Map;

public class PageInfo {
    public String businessUnit, pageName, siteEnvironment, pageArea, language, siteSectionL1, siteSectionL2,
            siteSectionL3, siteSectionL4, siteSectionL5, siteSectionL6, siteSectionL7, siteSectionL8, siteSectionL9,
            siteSectionL10, pageIntent, siteAppName;
    public String pageType = "";
    /**
     * Shared, not owned: TrackingData.init passes the same HashMap to this class, UserProperties
     * and ApplicationFlow.
     */
    public Map data;

    public PageInfo(Map map) {
        this.businessUnit = "";
        this.pageName = "";
        this.siteEnvironment = "";
        this.pageArea = "";
        this.language = "";
        this.siteSectionL1 = "";
        this.siteSectionL2 = "";
        this.siteSectionL3 = "";
        this.siteSectionL4 = "";
        this.siteSectionL5 = "";
        this.siteSectionL6 = "";
        this.siteSectionL7 = "";
        this.siteSectionL8 = "";
        this.siteSectionL9 = "";
        this.siteSectionL10 = "";
        this.pageIntent = "";
        this.siteAppName = "";

        this.data = map;
    }

    public String getPageArea() {
        return this.pageArea;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
        this.data.put("page_pageInfo_businessUnit", this.businessUnit);
    }

    public void setLanguage(String language) {
        this.language = language;
        this.data.put("page_pageInfo_language", this.language);
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
        this.data.put("page_pageInfo_pageType", this.pageType);
    }

    public void setPageIntent(String pageIntent) {
        this.pageIntent = pageIntent;
        this.data.put("page_pageInfo_pageIntent", this.pageIntent);
    }

    // Builds the page name and the cumulative site section levels
    public void setPageHierarchy(String businessUnit, String area, String pageSegment, String sectionL1, String sectionL2, String sectionL3, String sectionL4, String sectionL5, String sectionL6, String sectionL7,
                                 String sectionL8, String sectionL9, String sectionL10) {

        // The businessUnit argument only feeds the page name; the businessUnit field and its map
        // key are set by setBusinessUnit alone.
        String pageName = businessUnit + ":" + area + ":" + pageSegment;

        // Empty sections are skipped, so gaps collapse: with retail, home, landing and sections
        // cards, empty, gold, the name is retail:home:landing:cards:gold. A null section is not
        // equal to the empty string and is appended as :null.
        if (!"".equals(sectionL1))
            pageName += ":" + sectionL1;
        if (!"".equals(sectionL2))
            pageName += ":" + sectionL2;
        if (!"".equals(sectionL3))
            pageName += ":" + sectionL3;
        if (!"".equals(sectionL4))
            pageName += ":" + sectionL4;
        if (!"".equals(sectionL5))
            pageName += ":" + sectionL5;
        if (!"".equals(sectionL6))
            pageName += ":" + sectionL6;
        if (!"".equals(sectionL7))
            pageName += ":" + sectionL7;
        if (!"".equals(sectionL8))
            pageName += ":" + sectionL8;
        if (!"".equals(sectionL9))
            pageName += ":" + sectionL9;
        if (!"".equals(sectionL10))
            pageName += ":" + sectionL10;

        this.pageName = pageName;

        this.data.put("page_pageInfo_pageName", this.pageName);
        // The area goes only to the map; the pageArea field that getPageArea returns is not
        // assigned here.
        this.data.put("page_pageInfo_area", area);

        // Each level prefixes the previous level, so levels are cumulative paths. An empty level
        // becomes empty and the next level then starts from that empty string: with sections
        // cards, empty, gold, L1 is cards, L2 is empty and L3 is :gold. Every level is rewritten
        // on each call, so levels left from a deeper earlier page are replaced by empty strings.
        this.siteSectionL1 = "".equals(sectionL1) ? "" : sectionL1;
        this.siteSectionL2 = "".equals(sectionL2) ? "" : this.siteSectionL1 + ":" + sectionL2;
        this.siteSectionL3 = "".equals(sectionL3) ? "" : this.siteSectionL2 + ":" + sectionL3;
        this.siteSectionL4 = "".equals(sectionL4) ? "" : this.siteSectionL3 + ":" + sectionL4;
        this.siteSectionL5 = "".equals(sectionL5) ? "" : this.siteSectionL4 + ":" + sectionL5;
        this.siteSectionL6 = "".equals(sectionL6) ? "" : this.siteSectionL5 + ":" + sectionL6;
        this.siteSectionL7 = "".equals(sectionL7) ? "" : this.siteSectionL6 + ":" + sectionL7;
        this.siteSectionL8 = "".equals(sectionL8) ? "" : this.siteSectionL7 + ":" + sectionL8;
        this.siteSectionL9 = "".equals(sectionL9) ? "" : this.siteSectionL8 + ":" + sectionL9;
        this.siteSectionL10 = "".equals(sectionL10) ? "" : this.siteSectionL9 + ":" + sectionL10;

        // All ten keys are put even when empty, so map readers see empty strings rather than
        // absent keys for unused levels.
        this.data.put("siteSectionL1", this.siteSectionL1);
        this.data.put("siteSectionL2", this.siteSectionL2);
        this.data.put("siteSectionL3", this.siteSectionL3);
        this.data.put("siteSectionL4", this.siteSectionL4);
        this.data.put("siteSectionL5", this.siteSectionL5);
        this.data.put("siteSectionL6", this.siteSectionL6);
        this.data.put("siteSectionL7", this.siteSectionL7);
        this.data.put("siteSectionL8", this.siteSectionL8);
        this.data.put("siteSectionL9", this.siteSectionL9);
        this.data.put("siteSectionL10", this.siteSectionL10);
    }

    public void setSiteAppName(String siteAppName) {
        this.siteAppName = siteAppName;
        this.data.put("page_pageInfo_siteAppName", this.siteAppName);
    }

    public void setSiteEnvironment(String city, String region, String country) {
        // Joined in the fixed order city:region:country; an empty part leaves adjacent colons,
        // e.g. an empty region gives city::country.
        this.siteEnvironment = city + ":" + region + ":" + country;
        this.data.put("siteEnvironment", this.siteEnvironment);
    }

    /**
     * pageType is not reset here, and neither page_pageInfo_pageType nor page_pageInfo_area is
     * removed from the map, so both outlive clear. The removals also cover video, audio, login and
     * on-site search keys that no setter in this class writes.
     */
    public void clear() {
        this.siteAppName = "";
        this.pageIntent = "";
        this.siteSectionL1 = "";
        this.siteSectionL2 = "";
        this.siteSectionL3 = "";
        this.siteSectionL4 = "";
        this.siteSectionL5 = "";
        this.siteSectionL6 = "";
        this.siteSectionL7 = "";
        this.siteSectionL8 = "";
        this.siteSectionL9 = "";
        this.siteSectionL10 = "";
        this.language = "";
        this.pageArea = "";
        this.siteEnvironment = "";
        this.pageName = "";
        this.businessUnit = "";

        this.data.remove("page_pageInfo_businessUnit");
        this.data.remove("page_pageInfo_pageName");
        this.data.remove("siteEnvironment");
        this.data.remove("page_pageInfo_errorPage");
        this.data.remove("page_pageInfo_geoRegion");
        this.data.remove("page_pageInfo_language");
        this.data.remove("siteSectionL1");
        this.data.remove("siteSectionL2");
        this.data.remove("siteSectionL3");
        this.data.remove("siteSectionL4");
        this.data.remove("siteSectionL5");
        this.data.remove("siteSectionL6");
        this.data.remove("siteSectionL7");
        this.data.remove("siteSectionL8");
        this.data.remove("siteSectionL9");
        this.data.remove("siteSectionL10");
        this.data.remove("page_pageInfo_pageIntent");
        this.data.remove("page_pageInfo_projectName");
        this.data.remove("page_pageInfo_siteAppName");
        this.data.remove("page_pageInfo_version");
        this.data.remove("page_pageActivity_video_url");
        this.data.remove("page_pageActivity_video_id");
        this.data.remove("page_pageActivity_video_nameOfVideoDisplayed");
        this.data.remove("videoCharacteristics");
        this.data.remove("page_pageActivity_audio_nameOfPodcastDisplayed");
        this.data.remove("page_pageActivity_audio_id");
        this.data.remove("page_pageActivity_audio_url");
        this.data.remove("audioCharacteristics");
        this.data.remove("page_pageActivity_loginType");
        this.data.remove("page_pageActivity_onSiteSearchTerm");
        this.data.remove("page_pageActivity_onSiteSearchResults");
        this.data.remove("page_pageActivity_onSiteSearchEnterTerm");
    }
}
