/*
 * Plain holder for one home page result, filled by whoever runs the request and read by the home
 * screen. data and hotMapInfo stay null unless set.
 */
package com.peltelin.driver.home.model;

/** What one home page request brought: the page data, the hot-map info, or the error it ended with. */
public class HomePageInfo {
    private HomeLocNetResponse.Data data;
    private HomePopInfo.HotMapInfo hotMapInfo;
    /**
     * Stays 0 unless set, so a freshly built info counts as a success.
     */
    private int errorCode;

    public HomeLocNetResponse.Data getData() {
        return data;
    }

    public void setData(HomeLocNetResponse.Data data) {
        this.data = data;
    }

    public HomePopInfo.HotMapInfo getHotMapInfo() {
        return hotMapInfo;
    }

    public void setHotMapInfo(HomePopInfo.HotMapInfo hotMapInfo) {
        this.hotMapInfo = hotMapInfo;
    }

    /** 0 when the request succeeded. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
