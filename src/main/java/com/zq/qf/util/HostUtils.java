/*
 * Looks up a list of hosts by querying up to three configured addresses in turn, reading a JSON
 * answer, decrypting its data field and mapping it into HostsV2 with Gson. getIpAsync keeps the
 * future in a static field guarded by the class lock. A cached future is reused only if it
 * completes with a non-empty hosts list; otherwise a new fetch replaces it. Callers get a future
 * that completes with the first successful result, or with null when no attempt yields one.
 */
package com.zq.qf.util;

import com.google.gson.Gson;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.biz.protocol.AesUtil;
import com.zq.qf.entity.HostsV2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.json.JSONObject;

public class HostUtils {

    /**
     * Shared across callers; read and replaced only inside the synchronized block in getIpAsync.
     */
    private static CompletableFuture<HostsV2> ipFuture;

    public static CompletableFuture<HostsV2> getIpAsync(){
        synchronized (HostUtils.class){
            if(ipFuture != null){
                try {
                    // Blocks while holding the class lock until any earlier fetch finishes, so
                    // concurrent callers wait instead of starting parallel fetches; a failed
                    // future throws here and falls through to a new fetch.
                    HostsV2 hostsV2 = ipFuture.get();
                    if (hostsV2 != null) {
                        hostsV2.getHosts();
                        if (!hostsV2.getHosts().isEmpty()) {
                            Logger.d("IPSsync","直接缓存获取。");
                            return ipFuture;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With no executor given, the lookup runs on the common fork-join pool.
            ipFuture = CompletableFuture.supplyAsync(() -> {
                String[] cHosts = new String[]{ServiceApi.aHost, ServiceApi.bHost, ServiceApi.cHost};
                HostsV2 result = null;
                // Tries aHost, then bHost, then cHost; the first HTTP 200 with a payload that
                // decrypts and parses returns at once and skips the rest.
                for (int i=0; i<3; i++) {
                    StringBuilder response = new StringBuilder();
                    String urlString = cHosts[i];
                    try{
                        URL url = new URL(urlString);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // Each attempt may spend up to 10 seconds connecting and 10 seconds per
                        // read before moving on.
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        conn.setRequestMethod("GET");
                        int responseCode = conn.getResponseCode();
                        if (responseCode == HttpURLConnection.HTTP_OK) { //成功
                            // 读取响应数据
                            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            String inputLine;
                            while ((inputLine = in.readLine()) != null) {
                                response.append(inputLine);
                            }
                            in.close();
                            Logger.d("getHosts","配置的地址数据：" + response.toString());
                            // 获取Answer的data数据
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray answerArray = jsonObject.getJSONArray("Answer");
                            // Only the first Answer element is used; an empty array throws and the
                            // loop moves to the next address.
                            JSONObject answerObject = answerArray.getJSONObject(0);
                            String data = answerObject.getString("data");

                            // Strips quotes and then every non-alphanumeric character, so a value
                            // like "ab12" in quotes becomes ab12 before decryption.
                            data = data.trim().replaceAll("\\\"","").replaceAll("[^a-zA-Z0-9]","");
                            // 解密
                            Logger.d("getHosts","配置的地址解密前" + data.toString());
                            // A decryption failure throws into the catch below, so the next
                            // address is tried.
                            data = AesUtil.deCode(data, ZouQi.getJNIParamC(), ZouQi.getJNIAESP());

                            Logger.d("getHosts","配置的地址解密后" + data);
                            Gson gson = new Gson();
                            // If the host list comes back missing, the size call below throws and
                            // the next address is tried.
                            result = gson.fromJson(data, HostsV2.class);

                            Logger.d("getHosts","AAAA 成功获取到域名，并解析为hosts对象,size = " + result.getHosts().size());
                            Logger.d("getHosts","AAAAA 成功获取到域名，并检验ip通过");

                            return result;
                        }else{
                            //继续往前走，但要打印是哪个地址失败了
                            response.append("HTTP Error: ").append(responseCode);
                            // Non-200 responses are only logged; the per-attempt response buffer
                            // is discarded and the loop continues.
                            Logger.d("getHosts","静态域名获取失败；地址：" + urlString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        response.append("net Error");
                        Logger.d("getHosts","静态域名获取失败；地址：" + urlString);
                        //继续往前走，但要打印是哪个地址失败了
                    }
                }
                // Reached only when no attempt returned; result is normally still null here.
                return result;
            });
            // Returned before the lookup completes; the next call will block on this same future
            // to check its outcome.
            return ipFuture;
        }

    }
}
