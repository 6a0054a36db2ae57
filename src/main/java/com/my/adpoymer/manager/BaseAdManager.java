/*
 * Fetches, caches and hands on ad configuration for one ad slot, then reports failures to the
 * listener registered for the slot's ad format. A ConfigRequestTask keyed by slot id plus a format
 * suffix such as "_banner" decides, from values kept through SpUtil, whether to reuse the cached
 * config JSON or request a new one. Either way the JSON goes into a HandleTask posted to the
 * main-looper handler, which calls the subclass's handle. parseJson turns that JSON into a
 * ConfigResponseModel, and getRandomPlatform or getPlatFormBean pick an entry from it. init must
 * run first, since it creates the listener maps that setAdListener and reportConfigFailure use.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.adpoymer.adapter.AdBaseAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.model.MobWhitePackage;
import com.my.adpoymer.http.ApiConfig;
import com.my.adpoymer.http.HttpManager;
import com.my.adpoymer.http.ReportHttpClient;
import com.my.adpoymer.interfaces.AdRequestListener;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.ContentVideoListener;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigOriginalModel;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.net.ContextRequest;
import com.my.adpoymer.net.RequestDispatcher;
import com.my.adpoymer.net.ResponseImpl;
import com.my.adpoymer.net.ResponseListener;
import com.my.adpoymer.net.StringRequest;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CryptoManager;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ReportBodyFactory;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdEventReporter;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Base for the per-format ad managers; subclasses implement handle to act on a config JSON, and
 * call init before registering listeners.
 */
public abstract class BaseAdManager {
   
   /**
    * Listener held for subclasses; this class neither sets nor reads it.
    */
   protected AdRequestListener adManagerRequestListener;
   protected HashMap<String, ConfigResponseModel> adBannerList;
   protected HashMap<String, ConfigResponseModel> adInsertList;
   protected HashMap<String, ConfigResponseModel> adNativeList;
   protected HashMap<String, ConfigResponseModel> adSpreadList;
   protected HashMap<String, ConfigResponseModel> adVideoList;
   
   /**
    * Static, so all managers share these three flags; the failure paths here set the banner and
    * insert flags back to true.
    */
   public static boolean isNotRequestBanner = true;
   public static boolean isNotRequestInsert = true;
   public static boolean isNotRequestVideo = true;
   
   /**
    * Per-format listener maps keyed by slot id; they stay null until init runs, and setAdListener
    * fails the listener while its map is null.
    */
   protected HashMap<String, BannerListener> bannerListenerList;
   protected HashMap<String, InsertListener> insertListenerList;
   protected HashMap<String, SpreadListener> spreadListenerList;
   protected HashMap<String, NativeListener> nativeListenerList;
   protected HashMap<String, VideoListener> videoListenerList;
   protected HashMap<String, ContentVideoListener> contentVideoListenerList;
   protected HashMap<String, FloatWinListener> floatWinListenerList;
   /**
    * Static, so the AdConfig from the most recent init is shared by all managers.
    */
   private static AdConfig configuration;
   protected HttpManager httpConnect;
   /**
    * Bound to the main looper, so every HandleTask, and with it every handle call, runs on the UI
    * thread.
    */
   protected Handler handler=null;
   /**
    * Filled by init with the single slot id it was given.
    */
   private String[] keySet;
   
   /**
    * Only dispatchToAdapter reads this, and only when it is an AdBaseAdapter.
    */
   protected Object mIObjectAdBaseAdapter;
   
   /**
    * Called from HandleTask on the main thread with either cached or freshly fetched config JSON;
    * requestType is the format code given to ConfigRequestTask and aduId is that run's request id.
    */
   protected abstract void handle(Context context,String spaceId,String resultString,int requestType,String aduId);
   
   protected BaseAdManager(Context context){
      httpConnect = HttpManager.getInstance(context);
      if(handler==null){
         handler=new Handler(Looper.getMainLooper());
      }
   }
   
   /**
    * Scans the config entries in order and returns the first whose uid equals the given uid, or
    * null if none matches.
    */
   protected ConfigResponseModel.Config getPlatFormBean(ConfigResponseModel configResponseModel,String uid){
      List<ConfigResponseModel.Config> data = configResponseModel.getData();
      for(int j=0;j<data.size();j++){
         if(data.get(j).getUid().equals(uid)){
            return data.get(j);
         }
      }
      return null;
   }
   
   /**
    * Carries one config JSON to the main thread; run finds the manager through the soft reference
    * and does nothing if it has been cleared.
    */
   public static class HandleTask implements Runnable {
      private SoftReference managerRef;
      private BaseAdManager manager;
      private Context context;
      private String spaceId;
      private String responseJson;
      private int formatType;
      private String requestId;
      
      public HandleTask(BaseAdManager adManager,Context context,String spaceId,String responseJson,int formatType,String requestId){
         this.spaceId = spaceId;
         this.manager = adManager;
         this.context = context;
         this.managerRef = new SoftReference(adManager);
         this.responseJson = responseJson;
         this.formatType = formatType;
         this.requestId = requestId;
      }

      public final void run() {
         try{
            BaseAdManager baseAdManager = (BaseAdManager)managerRef.get();
            if(baseAdManager != null) {
               baseAdManager.handle(context,spaceId,responseJson,formatType,requestId);
            }
         }catch (Exception e){
            e.printStackTrace();
         }
      }
   }
   
   /**
    * Shared by every ConfigRequestTask of this manager: run stores the cached JSON here and a
    * successful response replaces it with the new body.
    */
   private String resultString=null;
   
   /**
    * Decides between cached and fresh config for one slot and format; cacheKey = spaceId + suffix
    * keys the cached JSON plus the "cv", "ocv" and "SDKV" entries derived from it.
    */
   public class ConfigRequestTask implements Runnable {
      
      private Context context;
      private BaseAdManager manager;
      private WeakReference managerRef;
      private String spaceId;
      private String cacheKey;
      private String suffix;
      private int requestType;
      public ConfigRequestTask(Context context,BaseAdManager adManager,String space_id,String suffix,int requestType){
         this.manager = adManager;
         this.context = context;
         this.managerRef = new WeakReference(adManager);
         this.spaceId = space_id;
         this.suffix =suffix;
         this.requestType = requestType;
      }

      /**
       * Synchronized on the task object, so only repeated runs of the same task are serialized;
       * other tasks still share resultString.
       */
      public synchronized void run() {
         cacheKey = spaceId + suffix;
         resultString = SpUtil.getString(context,cacheKey);
         // Fresh 32-character lowercase hex id for this run; it is passed to HandleTask and into
         // the request body and cache report.
         String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
         // An empty cache means nothing stored yet, so the else branch fetches with cv 0.
         if(!"".equals(resultString)){
            try {
               // If the stored marker differs from the literal plus cacheKey, the cache is
               // ignored: the marker is rewritten, cv is reset to 0 and a full fetch runs.
               if(!("5.7.15"+cacheKey).equals(SpUtil.getString(context, "SDKV"+cacheKey))){
                  SpUtil.putString(context, "SDKV"+cacheKey,"5.7.15"+cacheKey);
                  SpUtil.putInt(context, cacheKey+ "cv", 0);
                  requestConfig(0 ,requestId);
                  return;
               }else {
                  ConfigOriginalModel configResponseModel = JsonParser2.fromJson(resultString, ConfigOriginalModel.class);
                  // Age of the cache in ms; CT is in minutes, so CT = 30 expires it after
                  // 1,800,000 ms, and then the stored cv is sent so the server can tell what the
                  // client holds.
                  long currentTimeMillis = System.currentTimeMillis() - configResponseModel.getSaveTime();
                  if(currentTimeMillis > (configResponseModel.getCT()*60L*1000L)){
                     requestConfig(SpUtil.getInt(context, cacheKey + "cv"),requestId);
                  }else {
                     // lim counts the uses left for the cached config; each use here spends one,
                     // and at 0 the config is fetched again even if it has not expired.
                     if(configResponseModel.getLim() > 0 ){   //缓存策略
                        manager.handler.post(new HandleTask((BaseAdManager)this.managerRef.get(),context, spaceId, resultString, requestType,requestId));
                        // The decremented lim is written back into the stored JSON, so the count
                        // survives restarts.
                        configResponseModel.setLim(configResponseModel.getLim()-1);
                        SpUtil.putString(context,cacheKey,JsonParser2.toJson(configResponseModel));
                        ConfigResponseModel.Config config = new ConfigResponseModel.Config();
                        config.setSpaceId(spaceId);
                        // Entry made only to report cache use; its uid is random hex + "_" +
                        // requestId.
                        config.setUid(UUID.randomUUID().toString().replace("-", "").toLowerCase()+"_"+requestId);
                        SpUtil.putInt(context,"use_cache_config"+spaceId,1);
                        ReportHttpClient.getInstance(context).report(context, config, 0, RefUtil.evaluate(context, configResponseModel.getDblsc(), configResponseModel.getDblsp()), "0", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null);
                     }else {   //重新获取配置
                        requestConfig(SpUtil.getInt(context, cacheKey + "cv"),requestId);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }else {
            requestConfig(0 ,requestId);
         }
         return;
      }

      /**
       * Sends the config request and routes the reply; the path is spaceId/cv/ocv, e.g. slot
       * "abc", cv 3 and stored ocv 0 give "abc/3/0".
       */
      private void requestConfig(final int cv,String requestId) {
         StringRequest request=new StringRequest(context, new ResponseListener() {
            public void onResponse(ResponseImpl response) {
               // While the stored error flag is set, a non-200 reply falls back to the cached JSON
               // if there is one, else reports failure; a 200 reply clears the flag and goes on as
               // normal.
               if( SpUtil.getBoolean(context, "config_request_ssp_api_error", false)){
                  try {
                     if(response.code != 200) {
                        if (!"".equals(SpUtil.getString(context, cacheKey))) {
                           manager.handler.post(new HandleTask((BaseAdManager) managerRef.get(), context, spaceId, SpUtil.getString(context, cacheKey), requestType,requestId));
                        }else {
                           reportConfigFailure(context,response,spaceId,suffix);
                        }
                        return;
                     }else {
                        SpUtil.putBoolean(context,"config_request_ssp_api_error",false);
                     }
                  }catch (Exception ex){ }
               }
               if(response.code == 200) {
                  String responseString = response.body;
                  // A 200 reply with a null body does nothing, so no listener is told.
                  if(responseString!=null){
                     resultString = responseString;
                     try {
                        ConfigOriginalModel configResponseModel = JsonParser2.fromJson(resultString, ConfigOriginalModel.class);
                        // Status 0 means a usable config; any other status is passed to handle as
                        // the raw body and not cached.
                        if(configResponseModel.getStatus()==0){
                           // Same cv as stored means the config is unchanged: the cached JSON is
                           // kept and only its lim and save time are refreshed from the reply.
                           if(configResponseModel.getCv() == SpUtil.getInt(context,cacheKey+"cv")){
                              ConfigOriginalModel configResponseModel1 = JsonParser2.fromJson(SpUtil.getString(context, cacheKey), ConfigOriginalModel.class);
                              configResponseModel1.setLim(configResponseModel.getLim());
                              configResponseModel1.setSaveTime(System.currentTimeMillis());
                              SpUtil.putString(context, cacheKey, JsonParser2.toJson(configResponseModel1));
                           }else {
                              configResponseModel.setSaveTime(System.currentTimeMillis());
                              SpUtil.putInt(context, cacheKey+"cv", configResponseModel.getCv());
                              SpUtil.putString(context, cacheKey, JsonParser2.toJson(configResponseModel));
                           }
                           // The cache is normally filled by now; the raw body is used only if it
                           // reads empty.
                           if(!"".equals(SpUtil.getString(context, cacheKey))) {
                              manager.handler.post(new HandleTask((BaseAdManager) managerRef.get(), context, spaceId, SpUtil.getString(context, cacheKey), requestType,requestId));
                           }else {
                              //第一次启动使用
                              manager.handler.post(new HandleTask((BaseAdManager) managerRef.get(), context, spaceId, response.body, requestType,requestId));
                           }
                        }else {
                           manager.handler.post(new HandleTask((BaseAdManager) managerRef.get(), context, spaceId, response.body, requestType,requestId));
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }else {
                  // Any non-200 code outside the error-flag path fails the format's listener.
                  reportConfigFailure(context,response,spaceId,suffix);
               }
            }

            @Override
            public void onResponse(Object response) {
               onResponse((ResponseImpl) response);
            }
         });
         String URL=spaceId+"/"+cv+"/"+SpUtil.getInt(context, cacheKey+ "ocv", 0);
         LogUtil.log("HttpURL_request "+ ApiConfig.configUrl+"/"+URL);
         String ua = UUID.randomUUID().toString().replace("-", "").toLowerCase();
         // The request body takes an id of fresh random hex + "_" + requestId and is sent
         // encrypted by withEncryptedBody.
         String data = ReportBodyFactory.create(context,spaceId, ua + "_" + requestId);
         request.withBaseUrl(ApiConfig.configUrl).withPath(URL).withEncryptedBody(data);
         RequestDispatcher.getInstance().sendRequest(request);

         // Refreshes the white-package list when its last save is older than the stored interval
         // in hours; with no stored interval (0) any earlier save time triggers it.
         if(SpUtil.getLong(context,"white_packages_save_time")<(System.currentTimeMillis()-SpUtil.getInt(context,"white_packages_time",0)*60*60*1000)) {
            getWhitePageNames(context);
         }
      }
   }
   
   /**
    * Fails the listener registered for spaceId under the map chosen by suffix; init must have run
    * so the maps exist, and a slot with no listener is skipped without a callback.
    */
   private void reportConfigFailure(Context context,ResponseImpl response,String spaceId,String suffix){
      // An event is reported only when the response has a body; the log and listener calls below
      // run either way.
      if(!response.body.equals("")) {
         ConfigResponseModel.Config config = new ConfigResponseModel.Config();
         config.setSpaceId(spaceId);
         AdEventReporter.report(context, config, 1, response.code+"");
      }
      LogUtil.log("response msg :" + response.body + ",code :" + response.code);
      if (suffix.equals("_banner")) {
         if(bannerListenerList.containsKey(spaceId)) {
            // Banner and insert also set their static flag back to true; the other formats have no
            // such flag.
            isNotRequestBanner = true;
            bannerListenerList.get(spaceId).onAdFailed("banner acquire config failure");
         }
      } else if (suffix.equals("_insert")) {
         if(insertListenerList.containsKey(spaceId)) {
            isNotRequestInsert = true;
            insertListenerList.get(spaceId).onAdFailed("insert acquire config failure");
         }
      } else if (suffix.equals("_open")) {
         if(spreadListenerList.containsKey(spaceId)) {
            spreadListenerList.get(spaceId).onAdFailed("sperad acquire config failure");
         }
      } else if (suffix.equals("_natives")) {
         if(nativeListenerList.containsKey(spaceId)) {
            nativeListenerList.get(spaceId).onAdFailed("native acquire config failure");
         }
      }else if (suffix.equals("_video")) {
         if(videoListenerList.containsKey(spaceId)) {
            videoListenerList.get(spaceId).onAdFailed("video acquire config failure");
         }
      }else if (suffix.equals("_videos")) {
         if(contentVideoListenerList.containsKey(spaceId)) {
            contentVideoListenerList.get(spaceId).onAdFailed("contentVideo acquire config failure");
         }
      }else if (suffix.equals("_float")) {
         if(floatWinListenerList.containsKey(spaceId)) {
            floatWinListenerList.get(spaceId).onAdFailed("float acquire config failure");
         }
      }else {
         LogUtil.log("error suffix");
      }
   }

   /**
    * Tells whether the context is an Activity by trying the cast; a null context casts without
    * error, so it also gives true.
    */
   protected boolean isContextTrue(Context context){
      boolean isAcy = false;
      try {
         Activity activity = (Activity) context;
         isAcy = true;
      }catch (ClassCastException exception){
         isAcy = false;
      }
      return isAcy;
   }
   
   /**
    * Fills in "config_everytime" when no config mode was set, then makes the builder the shared
    * static configuration.
    */
   private void setConfig(AdConfig builder){
      if (builder.configMode == null) builder.configMode = "config_everytime";
      configuration = builder;
   }
   
   /**
    * Fetches the white-package list; on a 200 reply it stores the raw JSON, its refresh interval
    * nt in hours, and the save time that requestConfig checks.
    */
   public void getWhitePageNames(final Context context){
      ContextRequest request=new ContextRequest(context, new ResponseListener() {
         public void onResponse(ResponseImpl response) {
            switch (response.code) {
               case 200:
                  try {
                     MobWhitePackage mwp = (MobWhitePackage) JsonParser2.fromJson(
                             response.body, MobWhitePackage.class);
                     SpUtil.putInt(context,"white_packages_time", mwp.getNt());
                     SpUtil.putLong(context,"white_packages_save_time", System.currentTimeMillis());
                     SpUtil.putString(context,"white_packages_json", response.body);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  break;
            }
         }

         @Override
         public void onResponse(Object response) {
            onResponse((ResponseImpl) response);
         }
      });
      request.withBaseUrl(ApiConfig.whitePackagesUrl);
      RequestDispatcher.getInstance().sendRequest(request);

   }
   
   /**
    * Decrypts and expands a stored config; any failure, including a bad key, bad JSON or a ts that
    * gives zero below, returns null, and a nonzero status gives a model without decrypted data but
    * with the top-level fields copied.
    */
   protected ConfigResponseModel parseJson(String cacheConfigJson,String suffix){
      ConfigResponseModel configResponseModel = new ConfigResponseModel();
      try {
         ConfigOriginalModel configOriginalModel = JsonParser2.fromJson(cacheConfigJson, ConfigOriginalModel.class);
         if (configOriginalModel.getStatus() == 0) {
            // The key is the literal with its dots removed plus the ts digits, cut to 16
            // characters, so ts needs at least 12 digits or substring throws; the same bytes serve
            // as AES key and IV.
            String key = ("5.7.15").replace(".", "") + configOriginalModel.getTs();
            key = key.substring(0, 16);
            byte[] keyByte = key.getBytes();
            String adUnitObj = CryptoManager.getInstance().select(Cipher.AES).decrypt(configOriginalModel.getData(),keyByte,keyByte);
            configResponseModel = JsonParser2.fromJson(adUnitObj, ConfigResponseModel.class);
            // Each entry's templateData is divided by ts mod 100000 to get its flag bits; e.g. ts
            // ending in 34567 and templateData 172835 give 5 = binary 101, so closeBtnSwitch and
            // adFormatMatch are true and shake is false.
            int ts = (int) (configOriginalModel.getTs() % 100000);
            List<ConfigResponseModel.Config> data = configResponseModel.getData();
            if(!data.isEmpty()){
               for (int i=0;i<data.size();i++) {
                  long templateData = ( data.get(i).getTemplateData() / ts);
                  data.get(i).setCloseBtnSwitch((templateData & 1) == 1);
                  data.get(i).setShake(((templateData >> 1) & 1) == 1);
                  data.get(i).setAdFormatMatch(((templateData >> 2) & 1) == 1);
                  data.get(i).setPackageVerification(((templateData >> 3) & 1) == 1);
                  data.get(i).setTemplatePlatformSwitch(((templateData >> 4) & 1) == 1);
                  data.get(i).setTemplateDrawSwitch(((templateData >> 5) & 1) == 1);
                  data.get(i).setTcr(((templateData >> 6) & 1) == 1);
                  data.get(i).setDedupe(((templateData >> 7) & 1) == 1);
                  // Bit 8 drives three flags at once, so they are always equal.
                  data.get(i).setCsjdraw(((templateData >> 8) & 1) == 1);
                  data.get(i).setGdtfull(((templateData >> 8) & 1) == 1);
                  data.get(i).setJdopenzxr(((templateData >> 8) & 1) == 1);
                  data.get(i).setCanop(((templateData >> 9) & 1) == 1);
                  // A non-empty suffix gives every entry a fresh uid of random hex + "_" + suffix,
                  // replacing the server uid.
                  if(!"".equals(suffix)){
                     data.get(i).setUid(UUID.randomUUID().toString().replace("-", "").toLowerCase()+"_"+suffix);
                  }
               }
            }

            AdConfig2.initState = 0;
            OpEntry opEntry = configResponseModel.getOpEntry();
            if(opEntry!=null){
               // Bits of sw map to opEntry flags; bit 1 is not read, and sk is stored inverted, so
               // a set bit 7 gives sk false.
               long l = opEntry.getSw();
               opEntry.setQuickApp((l & 1) == 1);
               opEntry.setFdcp(((l >> 2) & 1) == 1);
               opEntry.setSc(((l >> 3) & 1) == 1);
               opEntry.setFlo(((l >> 4) & 1) == 1);
               opEntry.setPis(((l >> 5) & 1) == 1);
               opEntry.setClos(((l >> 6) & 1) == 1);
               opEntry.setSk(((l >> 7) & 1) == 1);
               opEntry.setSk(!opEntry.isSk());
               opEntry.setRe(((l >> 8) & 1) == 1);
               configResponseModel.setOpEntry(opEntry);
               LogUtil.log("Sc:"+(((l >> 3) & 1) == 1)+",ky:"+((l & 1) == 1));
            }
         }
         // These top-level fields are copied whatever the status, so callers can read code and msg
         // even when status is not 0.
         configResponseModel.setMsg(configOriginalModel.getMsg());
         configResponseModel.setCode(configOriginalModel.getStatus());
         configResponseModel.setDblsc(configOriginalModel.getDblsc());
         configResponseModel.setDblsp(configOriginalModel.getDblsp());
         configResponseModel.setTo(configOriginalModel.getTo());
         configResponseModel.setConfigtimeout(configOriginalModel.getTot());
         configResponseModel.setBrt(configOriginalModel.getBrate());
         configResponseModel.setOcv(configOriginalModel.getOcv());
         configResponseModel.setRpr(configOriginalModel.getRPR());
         configResponseModel.setAllt(configOriginalModel.getAllt());
         configResponseModel.setTc(configOriginalModel.getTc());
         configResponseModel.setJt(configOriginalModel.getJT());
         configResponseModel.setMP(configOriginalModel.getMp());
         configResponseModel.setWT(configOriginalModel.getWT());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
      return configResponseModel;
   }
   
   /**
    * Returns the uid of the entry with the lowest priority value, e.g. priorities 3, 1, 2 give the
    * entry with 1; empty or null data gives "".
    */
   protected String getRandomPlatform(ConfigResponseModel configResponseModel){
      List<ConfigResponseModel.Config> data = configResponseModel.getData();
      if(data==null||data.isEmpty()){
         return "";
      }else {
         // Sorts the model's own list in place, so the caller's data order changes; equal
         // priorities keep their order, as Collections.sort is stable.
         Collections.sort(data,new Comparator(){
            @Override public int compare(Object lhs, Object rhs) {
               return compareByPriority((ConfigResponseModel.Config)lhs,(ConfigResponseModel.Config)rhs);
            }

            public int compareByPriority(ConfigResponseModel.Config o1, ConfigResponseModel.Config o2) {
               return Integer.compare(o1.getPriority(), o2.getPriority());
            }
         });
         ConfigResponseModel.Config platform = data.get(0);
         return platform.getUid();
      }
   }
   
   /**
    * Registers the listener for spaceId under the map picked by suffix, replacing any earlier one;
    * returns false, after failing the listener with "8307", when init has not created that map
    * yet.
    */
   protected boolean setAdListener(String spaceId,String suffix,Object listener){
      HashMap hashMap = null;
      if(suffix.equals("_banner")){
         hashMap = bannerListenerList;
         // The cast throws ClassCastException if the listener type does not match the suffix.
         listener = (BannerListener)listener;
         if(hashMap==null) {
            isNotRequestBanner = true;
            ((BannerListener)listener).onAdFailed("8307");
            return false;
         }
      }else if(suffix.equals("_insert")){
         hashMap = insertListenerList;
         listener = (InsertListener)listener;
         if(hashMap==null) {
            isNotRequestInsert = true;
            ((InsertListener)listener).onAdFailed("8307");
            return false;
         }
      }else if(suffix.equals("_open")){
         hashMap = spreadListenerList;
         listener = (SpreadListener)listener;
         if(hashMap==null) {
            ((SpreadListener)listener).onAdFailed("8307");
            return false;
         }
      }else if(suffix.equals("_natives")){
         hashMap = nativeListenerList;
         listener = (NativeListener)listener;
         if(hashMap==null) {
            ((NativeListener)listener).onAdFailed("8307");
            return false;
         }
      }else if(suffix.equals("_video")){
         hashMap = videoListenerList;
         listener = (VideoListener)listener;
         if(hashMap==null) {
            ((VideoListener)listener).onAdFailed("8307");
            return false;
         }
      }else if(suffix.equals("_videos")){
         hashMap = contentVideoListenerList;
         listener = (ContentVideoListener)listener;
         if(hashMap==null) {
            ((ContentVideoListener)listener).onAdFailed("8307");
            return false;
         }
      }else if(suffix.equals("_float")){
         hashMap = floatWinListenerList;
         listener = (FloatWinListener)listener;
         if(hashMap==null) {
            ((FloatWinListener)listener).onAdFailed("8307");
            return false;
         }
      }else {
         LogUtil.log("error suffix");
         return false;
      }
      hashMap.put(spaceId, listener);
      return true;
   }
   
   /**
    * Stores the config, records spaceId as the only key and creates any missing map; maps made by
    * an earlier init are kept with their entries.
    */
   protected void init(AdConfig builder, String spaceId, String name){
      setConfig(builder);
      List<String> list = Arrays.asList(spaceId);
      Set<String> set = new HashSet(list);
      keySet =set.toArray(new String[set.size()]);
      
      if(adBannerList==null){
         adBannerList = new HashMap<>();
      }
      if(adInsertList==null){
         adInsertList = new HashMap<>();
      }
      if(adNativeList==null){
         adNativeList = new HashMap<>();
      }
      if(adSpreadList==null){
         adSpreadList = new HashMap<>();
      }
      if(adVideoList==null){
         adVideoList = new HashMap<>();
      }
      if(bannerListenerList==null){
         bannerListenerList = new HashMap<>();
      }
      if(insertListenerList==null){
         insertListenerList = new HashMap<>();
      }
      if(spreadListenerList==null){
         spreadListenerList = new HashMap<>();
      }
      if(nativeListenerList==null){
         nativeListenerList = new HashMap<>();
      }
      if(videoListenerList==null){
         videoListenerList = new HashMap<>();
      }
      if(contentVideoListenerList==null){
         contentVideoListenerList = new HashMap<>();
      }
      if(floatWinListenerList==null){
         floatWinListenerList = new HashMap<>();
      }
   }
   
   protected void notifyBidSuccess(Map<String, Object> extra){
      dispatchToAdapter(1000,extra);
   }
   
   protected void notifyBidFailure(Map<String, Object> extra){
      dispatchToAdapter(2000,extra);
   }
   
   /**
    * Forwards a bid result to the adapter; 1000 comes from notifyBidSuccess and 2000 from
    * notifyBidFailure, and nothing is sent when no AdBaseAdapter is set.
    */
   private void dispatchToAdapter(int resultType, Map extra){
      if(mIObjectAdBaseAdapter != null && mIObjectAdBaseAdapter instanceof AdBaseAdapter) {
         ((AdBaseAdapter)mIObjectAdBaseAdapter).reportBidPrices(resultType, extra);
      }
   }
   
}
