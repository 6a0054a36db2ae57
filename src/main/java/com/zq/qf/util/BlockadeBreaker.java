/*
 * Finds a reachable API host and reports the outcome through a callback. On the io scheduler,
 * findAvailableHost probes the host saved last, then a host list fetched by checkCdn, then
 * Defaultcontent.lastHost, and finally baidu.com, collecting flags in one HostModel. The baidu.com
 * probe tells a blocked API apart from having no internet. handleObservable reads the model on the
 * main thread, installs the chosen host in ServiceApi, saves it through BizPrefs and maps the
 * flags to a BreakResult. checkHost chains the two steps.
 */
package com.zq.qf.util;

import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.HostModel;
import com.zq.qf.entity.HostsV2;
import com.zq.qf.ui.AppApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 域名检测类
 */

public class BlockadeBreaker {
	private static BlockadeBreaker instance;

	private BlockadeBreaker() {

	}

	public static BlockadeBreaker getInstance() {
		if (instance == null) {
			instance = new BlockadeBreaker();
		}
		return instance;
	}


	public enum BreakResult {//检测结果枚举
		green,//域名可用
		netWorkUnAvailable,//网络连接不可用
		cdnUnReached,//百度可达，但是 cdn 的 无 可用域名
		apiHostUnReached,//百度可达,但是有域名，但是都尝试失败
		baiduError//百度不可达
	}

	/**
	 * doBefore runs synchronously on the caller's thread before any probe, and doResult runs on
	 * the main thread with the final verdict.
	 */
	public interface HandlerBreakTask {

		void doBefore();//执行之前的操作

		void doResult(BreakResult result);//执行之后的操作
	}

	public void checkHost(HandlerBreakTask handlerBreakTask) {//检测域名是否可用
		handleObservable(findAvailableHost(handlerBreakTask), handlerBreakTask);
	}

	/**
	 * 流程控制：
	 *【1】////网络是否可用
	 *【2】////缓存的域名是否可达
	 *【3】////cdn的域名是否可用
	 *【4】////last 域名是否可用
	 *【5】////百度是否可用
	 */
	public Observable<HostModel> findAvailableHost(HandlerBreakTask handlerBreakTask) {
		if(handlerBreakTask != null) {
			// This is called before the network check, so doBefore fires even when the result
			// turns out to be netWorkUnAvailable.
			handlerBreakTask.doBefore();
		}
		String cacheHostV2=null;
		boolean netConnected= Util.netConnected(AppApplication.getInstance());
		if(!netConnected)
			return Observable.just(new HostModel(false));
		cacheHostV2 = BizPrefs.getInstance(AppApplication.getInstance()).getLastHostV2();
		// A missing value is treated as empty, so the probe below reports it as unreachable.
		if(cacheHostV2 == null){
			cacheHostV2 = "";
		}
		Logger.e("Host","开始检测域名");
		// The inner classes need an effectively final copy of the cached host to log and record
		// it.
		String finalCacheHost = cacheHostV2;

		// observeOn moves every probe below off the calling thread and onto the io scheduler.
		return Observable.just(cacheHostV2).observeOn(Schedulers.io())
				.map(new Function<String, Boolean>() {//判断缓存域名是否可达
					@Override
					public Boolean apply(@NonNull String s) throws Exception {
						// An empty cached host counts as unreachable without any probe being made.
						if(!(s==null||s.isEmpty())) {
							return IPUtil.isArrived("https://" + s, 3);
						}
						return false;
					}
				})
				.flatMap(new io.reactivex.functions.Function<Boolean, ObservableSource<HostModel>>() {
					@Override
					public ObservableSource<HostModel> apply(@NonNull Boolean aBoolean) throws Exception {

						Logger.e("Host","缓存域名："+ finalCacheHost+"  , "+ (aBoolean ? "可达":"不可达"));
						if(aBoolean) {
							HostModel hostModel = new HostModel();
							hostModel.setCacheHostReachable(true);
							hostModel.setCacheHost(finalCacheHost);
							return Observable.just(hostModel);
						}else
						{
							// The CDN list is fetched only when the cached host fails; its model
							// carries cdnAvailable and, when available, the list.
							return checkCdn();
						}
					}
				})
				.map(new Function<HostModel, HostModel>() {
					@Override
					public HostModel apply(@NonNull HostModel hostModel) throws Exception {
						// A reachable cached host passes through untouched, and the remaining
						// checks are skipped.
						if(hostModel.isCacheHostReachable()) {

						}else if(!hostModel.isCacheHostReachable() && (!hostModel.isCdnAvailable()||hostModel.getHost()==null||hostModel.getHost().getHosts().isEmpty())) {//走last域名
							// Reached when the CDN gave nothing usable. lastHost is tried first,
							// and baidu.com is probed only if lastHost fails, so baiduReachable is
							// set only on this path.
							if(IPUtil.isArrived("https://"+ Defaultcontent.lastHost, 3)){
								hostModel.setLastHostAvailable(true);
							}else {
								hostModel.setLastHostAvailable(false);
								boolean isbaidu=IPUtil.isArrived("http://baidu.com", 3);
								Logger.e("Host","百度： " +" , "+ (isbaidu ? "可达":"不可达"));
								hostModel.setBaiduReachable(isbaidu);
							}
						}else {//cdn线路可达不为0
							Logger.e("Host","查询cdn中可用域名");
							// lastHost is appended so that it is tried after every CDN host, and
							// the loop stops at the first host that answers, in list order. If
							// none answers, onlineAvailableHost, lastHostAvailable and
							// baiduReachable keep HostModel's defaults.
							hostModel.getHost().getHosts().add(Defaultcontent.lastHost);
							for (String host : hostModel.getHost().getHosts()) {
								boolean isArrive= IPUtil.isArrived("https://"+host, 3);
								Logger.e("Host","域名："+ host+"  , "+ (isArrive ? "可达":"不可达"));
								if (isArrive) {
									hostModel.setOnlineAvailableHost(host);//选择在线使用的最佳域名，进行设置
									break;
								}
							}
						}
						return hostModel;
					}
				});
	}
	public void handleObservable(Observable<HostModel> observable, HandlerBreakTask handlerBreakTask) {
		// The model is read in priority order: no network, the cached host, the CDN-chosen host
		// and lastHost, then the baidu and CDN flags to pick an error.
		observable.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new Consumer<HostModel>() {
					@Override
					public void accept(HostModel hostModel) throws Exception {

						Logger.e("Host",hostModel.toString());
						if(!hostModel.isNetworkAvailable()){
							if(handlerBreakTask != null) {
								handlerBreakTask.doResult(BreakResult.netWorkUnAvailable);
							}
							return ;
						}

						if(hostModel.isCacheHostReachable()){
							// setCurrentHostItem must run before saveLastHostV2, because
							// saveLastHostV2 reads the current host back from ServiceApi.
							ServiceApi.getInstance().setCurrentHostItem(hostModel.getCacheHost());
							BizPrefs.getInstance(AppApplication.getInstance()).saveLastHostV2();
							if(handlerBreakTask != null) {
								handlerBreakTask.doResult(BreakResult.green);
							}
							return ;
						}

						if(hostModel.getOnlineAvailableHost() != null){

							ServiceApi.getInstance().setCurrentHostItem(hostModel.getOnlineAvailableHost());
							BizPrefs.getInstance(AppApplication.getInstance()).saveLastHostV2();
							if(handlerBreakTask != null) {
								handlerBreakTask.doResult(BreakResult.green);
							}
							return;
						}

						if(hostModel.isLastHostAvailable()){
							ServiceApi.getInstance().setCurrentHostItem(Defaultcontent.lastHost);
							BizPrefs.getInstance(AppApplication.getInstance()).saveLastHostV2();
							if(handlerBreakTask != null) {
								handlerBreakTask.doResult(BreakResult.green);
							}
							return;
						}else {//last 域名不可达
							// If baidu.com is unreachable, general connectivity has failed, and
							// the result is baiduError.
							if(!hostModel.isBaiduReachable()){//百度不可达
								if(handlerBreakTask != null) {
									handlerBreakTask.doResult(BreakResult.baiduError);
								}
								return;
							}else{//百度可达
								// When baidu.com answered, having no usable CDN list gives
								// cdnUnReached, and a list with no working host gives
								// apiHostUnReached.
								if(!hostModel.isCdnAvailable()){//Cdn不可达
									if(handlerBreakTask != null) {
										handlerBreakTask.doResult(BreakResult.cdnUnReached);
									}
								}else{
									if(handlerBreakTask != null) {
										handlerBreakTask.doResult(BreakResult.apiHostUnReached);
									}
								}
								return;
							}
						}
					}
				},
				new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Any error anywhere in the chain is reported as apiHostUnReached.
						Logger.e("Host", "host check error: " + throwable);
						if(handlerBreakTask != null) {
							handlerBreakTask.doResult(BreakResult.apiHostUnReached);
						}
					}
				});
	}
	public Observable<HostModel> checkCdn() {
		return Observable.create(new ObservableOnSubscribe<HostModel>() {
			@Override
			public void subscribe(@NonNull ObservableEmitter<HostModel> emitter) throws Exception {
				// Blocks the subscribing thread on HostUtils.getIpAsync().get(); when called from
				// findAvailableHost, that thread is an io thread.
				HostsV2 host = (HostsV2) HostUtils.getIpAsync().get();
				// A null result and an empty list both produce a model with cdnAvailable false,
				// which leads to the lastHost path.
				if(host!=null && !host.getHosts().isEmpty()){
					HostModel hostModel = new HostModel();
					hostModel.setCdnAvailable(true);
					Logger.e("Host","cdn 可达");
					hostModel.setHost(host);
					emitter.onNext(hostModel);
				}
				else {
					HostModel hostModel = new HostModel();
					hostModel.setCdnAvailable(false);
					Logger.e("Host","cdn 不可达");
					emitter.onNext(hostModel);
				}
			}
		});
	}
}
