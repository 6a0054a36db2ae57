/*
 * Loads one ad from an external ad SDK for a splash ("_open"), interstitial ("_insert") or banner
 * ("_banner") slot, and builds the view that the config's draw type selects. The constructor
 * starts the SDK and checks a request gate, then either hands off to bidding configs or calls
 * requestAd. The load listener sets the price, stores adObject and builds the view, showing it at
 * once when showState is 0. Load failures go to onLoadFailed, which moves on to the next config
 * before it reports any error.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel.Config;
import com.my.adpoymer.util.TaskExecutor;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdDialogView;
import com.my.adpoymer.view.AdDrawView;
import com.my.adpoymer.view.MyBannerChangeView;
import com.my.adpoymer.view.NativeInsertChangeView;
import com.my.adpoymer.view.newviews.NativeFullAdA;
import com.my.adpoymer.view.newviews.NativeFullAdB;
import com.my.adpoymer.view.newviews.NativeFullAdD;
import com.my.adpoymer.view.newviews.splash.SplashCardView;
import com.my.adpoymer.view.newviews.splash.SplashChangeView;
import com.my.adpoymer.view.newviews.splash.SplashFullView;
import com.my.adpoymer.view.newviews.splash.SplashVideoView;
import com.my.adpoymer.view.telrono.QmSplashVideoAd;
import com.my.adpoymer.view.telrono.TelronoSplashView;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class TelronoZxrAdapter extends AdBaseAdapter {
	/**
	 * Set only for banner draw type 7; loadAdInto renders it and attaches it.
	 */
	private MyBannerChangeView bannerChangeView;
	/**
	 * Banner view for every other banner draw type, bound and attached by loadAdInto.
	 */
	private AdDrawView bannerView;
	/**
	 * Holds the object from the latest successful load. The splash full, video and change views
	 * and the interstitial views read this field rather than the listener argument, so it must be
	 * set before they are built.
	 */
	private IMultiAdObject adObject;
	/**
	 * Written by prefetchImage from the image bounds and read by renderSplash to choose between
	 * the full or video view and the card view.
	 */
	private int orientation = 1;// 1 横屏 2 竖屏

	/**
	 * Sends one request for adSpaceId with ad type 3; all rendering happens later in the listener.
	 * The request statistic is reported right after, even when createAdRequest returned null and
	 * nothing was sent.
	 */
	private void requestAd(final String adTypeTag, final Config config) {
		IMultiAdRequest mAdRequest = AiClkAdManager.getInstance()
				.createAdRequest();
		AdRequestParam adRequestParam = new AdRequestParam.Builder()
		        .adslotID(this.adSpaceId)
		        .adType(3)
		        .adLoadListener(new AdRequestParam.ADLoadListener() {
					
					@Override
					public void onADLoaded(IMultiAdObject iMultiAdObject) {
						// A null object counts as a load failure and goes to onLoadFailed with
						// "20001".
						if (iMultiAdObject != null) {
							
							reportStatistics(ClientParam.StatisticsType.ar,config,"0", null);

									// The SDK's eCPM is used unless cb is 0 and the eCPM is not
									// positive; then the config price is used instead. For
									// example, eCPM 0 with a config price of 150 gives 150.
									int price = iMultiAdObject.getECPM();
									if(config.getCb() == 0) {
										if (price <= 0) {
											price = config.getPrice();
										}
									}
									
									applyPrice(price);
									// Stored before any view is built, because several
									// constructors below take adObject rather than iMultiAdObject.
									adObject = iMultiAdObject;
									
									// Splash: draw types 1/16 build TelronoSplashView, 4/17
									// QmSplashVideoAd, 14/18 SplashFullView, 15/19 SplashVideoView
									// and 21–33 SplashChangeView. Within each pair, only the last
									// boolean argument differs.
									if (adTypeTag.equals("_open")) {
										spreadAd.adapter = TelronoZxrAdapter.this;
										spreadCallback.onAdReceived("");
										if (config.getDrawType() == 1) {
											spreadBidding = new TelronoSplashView(
													context, config, adContainer,
													"qumengzxr", iMultiAdObject, true, false, spreadCallback);
										} else if (config.getDrawType() == 16) {
											spreadBidding = new TelronoSplashView(
													context, config, adContainer,
													"qumengzxr", iMultiAdObject, true, true, spreadCallback);
										} else if (config.getDrawType() == 4) {
											spreadBidding = new QmSplashVideoAd(
													context, config, adContainer,
													"qumengzxr", iMultiAdObject, true, false, spreadCallback);
										} else if (config.getDrawType() == 17) {
											spreadBidding = new QmSplashVideoAd(
													context, config, adContainer,
													"qumengzxr", iMultiAdObject, true, true, spreadCallback);
										} 
										
										else if (config.getDrawType() == 14) {
											spreadBidding = new SplashFullView(context,adConfig,adContainer,
													"qumengzxr",adObject,true,false,spreadCallback);
										}else if (config.getDrawType() == 18) {
											spreadBidding = new SplashFullView(context,adConfig,adContainer,
													"qumengzxr",adObject,true,true,spreadCallback);
										}else if (config.getDrawType() == 15) {
											spreadBidding = new SplashVideoView(context,adConfig,adContainer,
													"qumengzxr",adObject,true,false,spreadCallback);
										}else if (config.getDrawType() == 19) {
											spreadBidding = new SplashVideoView(context,adConfig,adContainer,
													"qumengzxr",adObject,true,true,spreadCallback);
										}else if (adConfig.getDrawType()>=21&&adConfig.getDrawType() <=33) {
											spreadBidding = new SplashChangeView(adConfig.getDrawType(), context, adConfig, adContainer,
													"qumengzxr", adObject, spreadCallback);
										}
										spreadCallback.onRenderSuccess();
										// With showState 0 the splash is shown as soon as it is
										// built; any other value leaves showing to a later showAd
										// call.
										if (showState == 0) {
											showAd(adContainer);
										}
									} else if (adTypeTag.equals("_insert")) {
										insertManager.adapter = TelronoZxrAdapter.this;
										insertCallback.onAdReceived("");
										// Draw types 3 and 4 give a dialog and 11–18 a change
										// view. Every other type goes through prefetchImage, which
										// renders on the executor and reports render success
										// itself, so the return skips the onRenderSuccess below.
										if (adConfig.getDrawType() ==3 || adConfig.getDrawType() ==4) { 
											insertBidding = new AdDialogView(context,adConfig,
													"qumengzxr", adObject, true, insertCallback);
										}else if (adConfig.getDrawType() >= 11 && adConfig.getDrawType() <= 18) {	
											insertBidding = new NativeInsertChangeView(adConfig.getDrawType(), context, adConfig,
													"qumengzxr", iMultiAdObject, true, insertCallback);
											}
								              else {
								            	  
											// The first image URL is used if there is one;
											// otherwise the logo URL is used.
											String imageUrl = "";
											if (adObject.getImageUrls() != null
													&& adObject.getImageUrls().size() > 0) {
												imageUrl = adObject.getImageUrls().get(0);
											}else {
												imageUrl = adObject.getQMLogo();
											}
											prefetchImage(imageUrl);
											return;
										} 
										insertCallback.onRenderSuccess();
										
									} else if (adTypeTag.equals("_banner")) {
										
										bannerManager.adapter = TelronoZxrAdapter.this;
										// Draw types 1, 3 and any type not matched here all build
										// AdDrawView; only type 7, read from adConfig, builds the
										// change view.
										if (config.getDrawType() == 1 || config.getDrawType() == 3) {
											bannerView = new AdDrawView(
													context, config, "qumengzxr",
													iMultiAdObject, bannerCallback,config.getDrawType());
										} else if (adConfig.getDrawType() == 7) {
											bannerChangeView  = new MyBannerChangeView(context, config, "qumengzxr", iMultiAdObject,bannerCallback,config.getDrawType());
										} else {
											bannerView = new AdDrawView(
													context, config, "qumengzxr",
													iMultiAdObject, bannerCallback,config.getDrawType());
										}
										// With showState 0 the banner is attached at once to
										// bannerContainer; otherwise the caller attaches it later
										// with loadAdInto.
										bannerCallback.onAdReady("1");
										if (showState == 0) {
											loadAdInto(bannerContainer);
										}
									}
								
						} else {
							onLoadFailed(adTypeTag, config.getRc(), "20001");
						}
					}
					
					@Override
					public void onAdFailed(String msg) {
		        		// The SDK's failure message becomes the error text passed on.
		        		onLoadFailed(adTypeTag, config.getRc(), ""+msg);
					}
				})  
		        .build();
		if (mAdRequest != null) {
			mAdRequest.invokeADV(adRequestParam);
		}
		reportStatistics(ClientParam.StatisticsType.request,
				adConfig,"0", null);
	}
	
	
	/**
	 * When getNextConfig returns a config, a new platform adapter is created for it and no
	 * callback fires. Only when no config remains does the callback matching the slot get the
	 * message, followed by the fl statistic.
	 */
	private void onLoadFailed(String adTypeTag,int rc,String msg) {
		
		Config config = getNextConfig();
		if(config != null) {
			createPlatformAdapter(context, config);
		}else {
			if (adTypeTag.equals("_open")) {
				spreadCallback.onAdFailed("" + msg);
			}else if (adTypeTag.equals("_banner")) {
				bannerCallback.onAdFailed("" + msg);
			}else if (adTypeTag.equals("_insert")) {
				insertCallback.onAdFailed("" + msg);
			}
			reportStatistics(ClientParam.StatisticsType.fl,
					adConfig,"" + msg, null);
		}
	}

	@Override
	public void loadAdInto(ViewGroup adContainer) {
		this.bannerContainer = adContainer;
		if (this.bannerView != null) {
			bannerView.bindData();
			this.bannerContainer.addView(bannerView);
		}
		if (this.bannerChangeView != null) {
			bannerChangeView.render();
			this.bannerContainer.addView(bannerChangeView);
		}
		if (this.bannerBidding != null) {
			bannerBidding.showBanner(adContainer);
		}
	}
	

	@Override
	public void showAd(ViewGroup adContainer) {
		// Exceptions from building or showing the splash are printed and not passed to the caller.
		try {
			loadSplashView(spreadBidding, adContainer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public int getEcpm() {
		return outPrice;
	}

	public TelronoZxrAdapter(Context context, String adSpaceId, double bdRatio,
			Object adObject, String adTypeTag, Config config, ViewGroup adContainer, 
			List<Config> adConfigs, InsertManager insertManager,VideoManager videoManager,BannerManager bannerManager,
			SpreadAd spreadAd,NativeManager nativeManager,ViewGroup bannerContainer,
			int nativeCount, int showState, 
			long statisticsFetchTime, int timeoutMs) {
		super(context,  adSpaceId, adTypeTag, config, bdRatio, 
				statisticsFetchTime, timeoutMs, "qumengzxr", adObject, adConfigs, adContainer, insertManager,videoManager,bannerManager,spreadAd,nativeManager,bannerContainer);
		try {

			initSdk(context);
			this.showState = showState;
			this.nativeCount = nativeCount;
			this.timeoutMs = timeoutMs;
			// This is the time budget left for loading. For example, timeoutMs 3000 with the fetch
			// 1200 ms ago gives 1800; it goes negative once more than timeoutMs has passed.
			this.loadedCount = (int) ((int) timeoutMs - (System.currentTimeMillis() - statisticsFetchTime));

			loadOpConfig(context, adConfig.getSpaceId());
			adConfig.setFetchDelay(timeoutMs);
			adConfig.setAdqingqiuTime(System.currentTimeMillis());
			
			// When the gate refuses, onLoadFailed runs with "8303" and may fall through to the
			// next config.
			boolean isReq = RefUtil.canRequest(context, this.adSpaceId, adTypeTag, config.getRqps());
			if (isReq) {
				loadFromCache(adTypeTag, config);
			}else {	
				onLoadFailed(adTypeTag, config.getRc(), "8303");
			}
			

		} catch (Exception e) {
			// Any exception during setup is printed, and the adapter is left as it stands.
			e.printStackTrace();
		}
	}

	
	/**
	 * When the base class returns bidding configs, the loader for the slot type gets them with the
	 * remaining budget; otherwise a direct SDK request is made. An unrecognised tag with bidding
	 * configs loads nothing.
	 */
	private void loadFromCache(String adTypeTag,Config config) {
		try {
			List<Config> bidConfigs = getBiddingConfigs(adConfig);
			if (bidConfigs.size() > 0) {
				if (adTypeTag.equals("_open")) {
					loadSpreadAd(bidConfigs, loadedCount);
				}else if (adTypeTag.equals("_insert")) {
					loadInsertAd(bidConfigs, loadedCount);
				}else if (adTypeTag.equals("_banner")) {
					loadBannerAd(bidConfigs, loadedCount);
				}
			}else {
				requestAd(adTypeTag,config);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void destroyAd() {
		try {
			
		if (adTypeTag.equals("_insert")) {
			dismissView(insertBidding);
			TaskExecutor.getInstance().shutdown();
        }

		if (adTypeTag.equals("_open")) {
    			TaskExecutor.getInstance().shutdown();
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	//初始化操作
	private void initSdk(Context context){
		
		// The SDK is initialised with a custom controller bound to this context on every
		// construction of the adapter.
		QMConfig mConfig = new QMConfig.Builder().
	    customControl(QmControllerProvider.getInstance().withContext(context)).
		build(context);
		AiClkAdManager.getInstance().init(mConfig);
	}
	

	
	/**
	 * Draw types 1/6 give NativeFullAdA, 2/7 NativeFullAdB and 5/10 NativeFullAdD. Any other type
	 * reports "21009" and skips onRenderSuccess. When reached through prefetchImage, it runs
	 * inside the executor's Runnable.
	 */
	private void renderInterstitial() {
		if (adConfig.getDrawType() == 1 || adConfig.getDrawType() == 6) {
			insertBidding = new NativeFullAdA(context, adConfig,
					"qumengzxr", adObject, true, insertCallback);
		} else if (adConfig.getDrawType() == 2 || adConfig.getDrawType() == 7) {
			insertBidding = new NativeFullAdB(context, adConfig,
					"qumengzxr", adObject, true, insertCallback);
		} else if (adConfig.getDrawType() == 5 || adConfig.getDrawType() == 10) {
			insertBidding = new NativeFullAdD(context, adConfig,
					"qumengzxr", adObject, true, insertCallback);
		}else {
			insertCallback.onAdFailed("21009");
			return;
		}
		insertCallback.onRenderSuccess();
	}
	
	
	/**
	 * Types 14 and 15 use the full or video view when orientation is 1 and the card view
	 * otherwise; other types report "21009" without rendering.
	 */
	private void renderSplash() {
		if (adConfig.getDrawType() == 14) {
			if (orientation == 1) {
				spreadBidding = new SplashFullView(context,adConfig,adContainer,
						"qumengzxr",adObject,true,false,spreadCallback);
			    }else {
			    spreadBidding = new SplashCardView(context,adConfig,adContainer,
						"qumengzxr",adObject,spreadCallback);;
			}
		}else if(adConfig.getDrawType() == 15){
			if (orientation == 1) {
				spreadBidding = new SplashVideoView(context,adConfig,adContainer,
						"qumengzxr",adObject,true,false,spreadCallback);
			    }else {
			    spreadBidding = new SplashCardView(context,adConfig,adContainer,
						"qumengzxr",adObject,spreadCallback);;
			}
		  }
		else {
			spreadCallback.onAdFailed("21009");
			return;
		}
		spreadCallback.onRenderSuccess();
		if (showState == 0) {
			showAd(adContainer);
		}
	}
	

	

	// Reads only the image bounds to pick the layout orientation, then renders
	public void prefetchImage(final String imageUrl) {
		TaskExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				try {
					// With no URL there are no bounds to read, so rendering goes ahead with the
					// current orientation.
					if (imageUrl == null || imageUrl.equals("")) {
						if (adTypeTag.equals("_open")) {
							renderSplash();
						} else if (adTypeTag.equals("_insert")) {
							renderInterstitial();
						}
						return;
					}
					URL url = new URL(imageUrl);
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					BitmapFactory.Options options = new BitmapFactory.Options();
				    // Only the width and height are filled in; no pixels are decoded.
				    options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(input,null,options);
					// Integer division means only width at least equal to height gives 1. For
					// example, 1280×720 gives 1 and so orientation 1, while 1000×1001 gives 0 and
					// so orientation 2.
					if (options.outWidth / options.outHeight >= 1) {
						orientation = 1;
					}else {
						orientation = 2;
					}
					input.close();
					if (adTypeTag.equals("_open")) {
						renderSplash();
					} else if (adTypeTag.equals("_insert")) {
						renderInterstitial();
					}
				} catch (IOException e) {
					e.printStackTrace();
					// The bounds could not be read, so rendering goes ahead with the current
					// orientation.
					if (adTypeTag.equals("_open")) {
						renderSplash();
					} else if (adTypeTag.equals("_insert")) {
						renderInterstitial();
					}
				}
			}
		});
	}
	
	@Override
	public void showInterstitial() {
		try {
			// Shows the interstitial view only when this adapter was created for an interstitial
			// slot.
			if (adTypeTag.equals("_insert")) {
			  showView(insertBidding);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
