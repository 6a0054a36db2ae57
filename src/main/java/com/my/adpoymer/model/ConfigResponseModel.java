package com.my.adpoymer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoded ad config of one space: the result code and message, the platform entries
 * (data) and the space-wide settings copied from {@link ConfigOriginalModel}.
 */
public class ConfigResponseModel {

    private int code;
    private String msg;
    private List<Config> data = new ArrayList<>();
    private OpEntry opEntry;
    private long com;
    private int dblsc;
    private int dblsp;
    private int to;
    private int configtimeout;
    private double brt;
    private int ocv;
    private double rpr;
    private int allt;
    private int tc;
    private int jt;
    private int mp;
    private int wT;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<Config> getData() { return data; }
    public OpEntry getOpEntry() { return opEntry; }
    public void setOpEntry(OpEntry opEntry) { this.opEntry = opEntry; }
    public long getCom() { return com; }
    public void setDblsc(int dblsc) { this.dblsc = dblsc; }
    public void setDblsp(int dblsp) { this.dblsp = dblsp; }
    public int getTo() { return to; }
    public void setTo(int to) { this.to = to; }
    public int getConfigtimeout() { return configtimeout; }
    public void setConfigtimeout(int configtimeout) { this.configtimeout = configtimeout; }
    public double getBrt() { return brt; }
    public void setBrt(double brt) { this.brt = brt; }
    public int getOcv() { return ocv; }
    public void setOcv(int ocv) { this.ocv = ocv; }
    public double getRpr() { return rpr; }
    public void setRpr(double rpr) { this.rpr = rpr; }
    public int getAllt() { return allt; }
    public void setAllt(int allt) { this.allt = allt; }
    public int getTc() { return tc; }
    public void setTc(int tc) { this.tc = tc; }
    public void setJt(int jt) { this.jt = jt; }
    public int getMp() { return mp; }
    public void setMP(int mp) { this.mp = mp; }
    public int getWT() { return wT; }
    public void setWT(int wT) { this.wT = wT; }

    /**
     * One platform entry of a space: which network, app and slot to ask, its price and
     * bidding class, display switches, plus the state the adapters keep while it runs.
     */
    public static class Config {
        private String platformId = "";
        private String appId = "";
        private String appKey = "";
        private String adSpaceId = "";
        private String spaceId = "";
        private String uid = "";
        private int priority;
        private int price;
        private int cb;
        private double cbrt = 1;
        private int tc;
        private int at;
        private int drawType;
        private int templateDrawType;
        private int crateTemplateType;
        private long templateData;
        private int dbopen;
        private int openAdNumber;
        private int rc;
        private int sc;
        private int rqps;
        private int jb;
        private int mp;
        private int wT;
        private double rpr;
        private int videoType;
        private int videoRewardAmount;
        private String videoRewardName = "";
        private String videoUserId = "";
        private int width;
        private int height;
        private float expressWidth;
        private float expressHigh;
        private float containerMeasuredWidth;
        private int fetchDelay;

        private transient int standbyPirce;
        private transient double currentPirce;
        private transient int outPrice;
        private transient int requestTimeout;
        private transient long adqingqiuTime;
        private transient boolean bidding;
        private transient boolean loaded;
        private transient boolean isrequested;
        private transient boolean closeBtnSwitch;
        private transient boolean shake;
        private transient boolean adFormatMatch;
        private transient boolean packageVerification;
        private transient boolean templatePlatformSwitch;
        private transient boolean templateDrawSwitch;
        private transient boolean tcr;
        private transient boolean dedupe;
        private transient boolean csjdraw;
        private transient boolean gdtfull;
        private transient boolean jdopenzxr;
        private transient boolean canop;
        private transient boolean adConversionStatus;
        private transient String failMessage = "";
        private transient String adtitle = "";
        private transient String addesc = "";
        private transient String adimageurl = "";
        private transient int adstyle;
        private transient Object object;
        private transient Object adObjectRequest;
        private transient List gdtExpressAds;
        private transient List ksExpressAds;
        private transient List mobAdViews;
        private transient List myAdExpressViews;
        private transient List myUnifiedAdViews;
        private transient List telronoAdViews;
        private transient List viewListAds;
        private transient List gdtNativeData;
        private transient List ksNativeData;

        public String getPlatformId() { return platformId; }
        public void setPlatformId(String platformId) { this.platformId = platformId; }
        public String getAppId() { return appId; }
        public void setAppId(String appId) { this.appId = appId; }
        public String getAppKey() { return appKey; }
        public String getAdSpaceId() { return adSpaceId; }
        public void setAdSpaceId(String adSpaceId) { this.adSpaceId = adSpaceId; }
        public String getSpaceId() { return spaceId; }
        public void setSpaceId(String spaceId) { this.spaceId = spaceId; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public int getPriority() { return priority; }
        public int getPrice() { return price; }
        public void setPrice(int price) { this.price = price; }
        public void setPrice(double price) { this.price = (int) price; }
        public int getCb() { return cb; }
        public double getCbrt() { return cbrt; }
        public void setCbrt(double cbrt) { this.cbrt = cbrt; }
        public int getTc() { return tc; }
        public void setTc(int tc) { this.tc = tc; }
        public int getAt() { return at; }
        public int getDrawType() { return drawType; }
        public int getTemplateDrawType() { return templateDrawType; }
        public void setTemplateDrawType(int templateDrawType) { this.templateDrawType = templateDrawType; }
        public int getCrateTemplateType() { return crateTemplateType; }
        public void setCrateTemplateType(int crateTemplateType) { this.crateTemplateType = crateTemplateType; }
        public long getTemplateData() { return templateData; }
        public int getDbopen() { return dbopen; }
        public int getOpenAdNumber() { return openAdNumber; }
        public int getRc() { return rc; }
        public int getSc() { return sc; }
        public void setSc(int sc) { this.sc = sc; }
        public int getRqps() { return rqps; }
        public int getJb() { return jb; }
        public int getMp() { return mp; }
        public int getMP() { return mp; }
        public void setMp(int mp) { this.mp = mp; }
        public int getWT() { return wT; }
        public void setWT(int wT) { this.wT = wT; }
        public double getRpr() { return rpr; }
        public void setRpr(double rpr) { this.rpr = rpr; }
        public int getVideoType() { return videoType; }
        public int getVideoRewardAmount() { return videoRewardAmount; }
        public String getVideoRewardName() { return videoRewardName; }
        public String getVideoUserId() { return videoUserId; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public float getExpressWidth() { return expressWidth; }
        public void setExpressWidth(float expressWidth) { this.expressWidth = expressWidth; }
        public float getExpressHigh() { return expressHigh; }
        public void setExpressHigh(float expressHigh) { this.expressHigh = expressHigh; }
        public float getContainerMeasuredWidth() { return containerMeasuredWidth; }
        public int getFetchDelay() { return fetchDelay; }
        public void setFetchDelay(int fetchDelay) { this.fetchDelay = fetchDelay; }

        public int getStandbyPirce() { return standbyPirce; }
        public void setStandbyPirce(int standbyPirce) { this.standbyPirce = standbyPirce; }
        public double getCurrentPirce() { return currentPirce; }
        public void setCurrentPirce(double currentPirce) { this.currentPirce = currentPirce; }
        public void setOutPrice(int outPrice) { this.outPrice = outPrice; }
        public int getRequestTimeout() { return requestTimeout; }
        public void setRequestTimeout(int requestTimeout) { this.requestTimeout = requestTimeout; }
        public void setAdqingqiuTime(long adqingqiuTime) { this.adqingqiuTime = adqingqiuTime; }
        public boolean isBidding() { return bidding; }
        public void setBidding(boolean bidding) { this.bidding = bidding; }
        public boolean isLoaded() { return loaded; }
        public void setLoaded(boolean loaded) { this.loaded = loaded; }
        public boolean isIsrequested() { return isrequested; }
        public void setIsrequested(boolean isrequested) { this.isrequested = isrequested; }
        public boolean isCloseBtnSwitch() { return closeBtnSwitch; }
        public void setCloseBtnSwitch(boolean closeBtnSwitch) { this.closeBtnSwitch = closeBtnSwitch; }
        public void setShake(boolean shake) { this.shake = shake; }
        public void setAdFormatMatch(boolean adFormatMatch) { this.adFormatMatch = adFormatMatch; }
        public void setPackageVerification(boolean packageVerification) { this.packageVerification = packageVerification; }
        public boolean isTemplatePlatformSwitch() { return templatePlatformSwitch; }
        public void setTemplatePlatformSwitch(boolean templatePlatformSwitch) { this.templatePlatformSwitch = templatePlatformSwitch; }
        public boolean isTemplateDrawSwitch() { return templateDrawSwitch; }
        public void setTemplateDrawSwitch(boolean templateDrawSwitch) { this.templateDrawSwitch = templateDrawSwitch; }
        public void setTcr(boolean tcr) { this.tcr = tcr; }
        public boolean isDedupe() { return dedupe; }
        public void setDedupe(boolean dedupe) { this.dedupe = dedupe; }
        public boolean isCsjdraw() { return csjdraw; }
        public void setCsjdraw(boolean csjdraw) { this.csjdraw = csjdraw; }
        public boolean isGdtfull() { return gdtfull; }
        public void setGdtfull(boolean gdtfull) { this.gdtfull = gdtfull; }
        public boolean isJdopenzxr() { return jdopenzxr; }
        public void setJdopenzxr(boolean jdopenzxr) { this.jdopenzxr = jdopenzxr; }
        public boolean isCanop() { return canop; }
        public void setCanop(boolean canop) { this.canop = canop; }
        public boolean getAdConversionStatus() { return adConversionStatus; }

        /** Keeps the last failure of this entry as "code:message". */
        public void onFailMessage(int code, String message) { this.failMessage = code + ":" + message; }
        public String getFailMessage() { return failMessage; }
        public String getADFailMessage() { return failMessage; }

        public String getAdtitle() { return adtitle; }
        public void setAdtitle(String adtitle) { this.adtitle = adtitle; }
        public String getAddesc() { return addesc; }
        public void setAddesc(String addesc) { this.addesc = addesc; }
        public String getAdimageurl() { return adimageurl; }
        public void setAdimageurl(String adimageurl) { this.adimageurl = adimageurl; }
        public int getAdstyle() { return adstyle; }
        public void setAdstyle(int adstyle) { this.adstyle = adstyle; }
        public Object getObject() { return object; }
        public void setObject(Object object) { this.object = object; }
        public Object getAdObjectRequest() { return adObjectRequest; }
        public void setAdObjectRequest(Object adObjectRequest) { this.adObjectRequest = adObjectRequest; }
        public List getGdtExpressAds() { return gdtExpressAds; }
        public void setGdtExpressAds(List gdtExpressAds) { this.gdtExpressAds = gdtExpressAds; }
        public List getKsExpressAds() { return ksExpressAds; }
        public void setKsExpressAds(List ksExpressAds) { this.ksExpressAds = ksExpressAds; }
        public List getMobAdViews() { return mobAdViews; }
        public void setMobAdViews(List mobAdViews) { this.mobAdViews = mobAdViews; }
        public List getMyAdExpressViews() { return myAdExpressViews; }
        public void setMyAdExpressViews(List myAdExpressViews) { this.myAdExpressViews = myAdExpressViews; }
        public void setMyUnifiedAdViews(List myUnifiedAdViews) { this.myUnifiedAdViews = myUnifiedAdViews; }
        public List getTelronoAdViews() { return telronoAdViews; }
        public void setTelronoAdViews(List telronoAdViews) { this.telronoAdViews = telronoAdViews; }
        public List getViewListAds() { return viewListAds; }
        public void setViewListAds(List viewListAds) { this.viewListAds = viewListAds; }
        public List getGdtNativeData() { return gdtNativeData; }
        public void setGdtNativeData(List gdtNativeData) { this.gdtNativeData = gdtNativeData; }
        public List getKsNativeData() { return ksNativeData; }
        public void setKsNativeData(List ksNativeData) { this.ksNativeData = ksNativeData; }
    }
}
