/*
 * Uploads one stored monitor record to the monitor endpoint. It reads the first entry of
 * queryMonitorRecords(0, 1), encrypts its data with EncryptUtil and sends it through
 * RequestDispatcher. The response handler runs later and opens its own DatabaseManager to delete
 * on success.
 */
package com.my.adpoymer.monitor;

import android.content.Context;

import com.my.adpoymer.edimob.util.EncryptUtil;
import com.my.adpoymer.http.ApiConfig;
import com.my.adpoymer.net.RequestDispatcher;
import com.my.adpoymer.net.ResponseImpl;
import com.my.adpoymer.net.ResponseListener;
import com.my.adpoymer.net.StringRequest;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.database.DatabaseManager;
import com.my.adpoymer.util.database.MonitorRecord;

import java.util.List;

public abstract class MonitorReporter {

    //检测monitor
    public static void reportMonitorData(final  Context context) {
        // A null context sends nothing.
        if (context == null) {
            return;
        }
        // Any exception while reading or sending is swallowed, and the record stays stored for a
        // later call.
        try{
            DatabaseManager manager = DatabaseManager.getInstance(context);
            manager.open();
            // Only the first element of the returned list is sent, even if the list holds more.
            List<MonitorRecord> recordList = manager.queryMonitorRecords(0, 1);
            if(null!=recordList && !recordList.isEmpty()){
                MonitorRecord records = recordList.get(0);
                if(null!= records){
                    final  String bodys = records.getData();
                    StringRequest sr = new StringRequest(context, new ResponseListener<ResponseImpl>() {
                        @Override
                        public void onResponse(ResponseImpl response) {
                            // Rows are deleted only on a 200 response, so failed uploads stay for
                            // the next call. The delete uses the same 0, 1 arguments as the
                            // query.
                            if(response.code == 200){
                                LogUtil.log("monitor report MonitorData : "+response.code);
                                DatabaseManager manager= DatabaseManager.getInstance(context);
                                manager.open();
                                manager.deleteMonitorRecords(0,1);
                                manager.close();
                            }else{
                                LogUtil.log("monitor report error: "+response.message);
                            }
                        }
                    });
                    // The record data is wrapped in a one-element array before it is encrypted.
                    sr.withBaseUrl(ApiConfig.monitorUrl).withEncryptedBody(EncryptUtil.encrypt(context, new String[]{bodys}));
                    RequestDispatcher.getInstance().sendRequest(sr);
                }
            }
            // Closes the query's connection right after the request is handed off. The
            // asynchronous response does its own open and close.
            manager.close();
        }catch(Exception e){

        }
    }
}
