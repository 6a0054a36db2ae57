/*
 * Resolves host names for OkHttp through the Alibaba HTTPDNS service, returning every IPv4 and
 * IPv6 address it reports. When none come back, it falls back to the system resolver. One shared
 * instance wraps the HTTPDNS service created from the first Context passed in, and hosts can be
 * queued for pre-resolution through the same object.
 */
package com.zq.qf.biz.api;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.zq.qf.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
 public HttpDnsService httpdns;
 private static OkHttpDns instance;
 private static final Dns SYSTEM = Dns.SYSTEM;
 String account_id = "YOUR_HTTPDNS_ACCOUNT_ID";

 Context context;
 private OkHttpDns(Context context) {
  this.httpdns = HttpDns.getService(context,account_id);
 this.context =context;
 }

 /**
  * Later calls ignore their Context and return the first instance.
  */
 public static OkHttpDns getInstance(Context context) {
  if (instance == null) {
   instance = new OkHttpDns(context);
  }
  return instance;
 }

 public void setPreResolveHosts(ArrayList<String > hosts){
  if(httpdns!=null) {
   httpdns.setPreResolveHosts(hosts);
  }
 }

 @Override
 public List<InetAddress> lookup(String host) throws UnknownHostException {
  List<InetAddress> inetAddresses = new ArrayList<>();
  HTTPDNSResult httpDnsResultForHostSync = httpdns.getHttpDnsResultForHostSync(host, RequestIpType.both);
  // If an address string fails to parse, the catch ends both loops early and keeps whatever was
  // collected before it.
  try {
   if(httpDnsResultForHostSync.getIps()!=null){
    Logger.e("Host",  "httpdns 获取到ipv4数量 ="+httpDnsResultForHostSync.getIps().length);
   for (String ip:httpDnsResultForHostSync.getIps()){
    Logger.e("Host",  "httpdns 获取到ip ="+ip);
    inetAddresses.add(InetAddress.getByName(ip));
   }
   }
   if(httpDnsResultForHostSync.getIpv6s()!=null){
    Logger.e("Host",  "httpdns 获取到ipv6数量 ="+httpDnsResultForHostSync.getIpv6s().length);  for (String ip:httpDnsResultForHostSync.getIpv6s()){
    Logger.e("Host",  "httpdns 获取到ip ="+ip);
    inetAddresses.add(InetAddress.getByName(ip));
   }
   }

  } catch (UnknownHostException e) {

  }

  if (!inetAddresses.isEmpty()) {
   return inetAddresses;
  } else {
   Logger.e("Host",  "httpdns 未获取到ip ");
   return SYSTEM.lookup(host);
  }
 }
 public static byte[] ipAddressToByteArray(String ipAddress) {
  String[] octets = ipAddress.split("\\.");
  byte[] byteArray = new byte[octets.length];
  for (int i = 0; i < octets.length; i++) {
   byteArray[i] = (byte) Integer.parseInt(octets[i]);
  }
  return byteArray;
 }
}
