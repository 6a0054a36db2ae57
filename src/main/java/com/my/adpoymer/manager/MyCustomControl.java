package com.my.adpoymer.manager;

import android.app.Application;

/**
 * Privacy switches the host app grants the ad part, set once through {@link Builder}.
 */
public class MyCustomControl {

	private static MyCustomControl instance = new MyCustomControl();

	private boolean canUseLocation;
	private boolean canUseAndroidId;
	private boolean canUseWifiState;
	private boolean canUseWriteExternal;
	private boolean canUsePhoneState;
	private boolean canGdtUnionUseAppList;
	private boolean canCSJUnionUseAppList;
	private boolean canKuaiShouUseAppList;
	private boolean canAdEnabled = true;
	private String oaid = "";
	private String androidid = "";

	public static MyCustomControl getInstance() {
		return instance;
	}

	public boolean isCanUseLocation() {
		return canUseLocation;
	}

	public boolean isCanUseAndroidId() {
		return canUseAndroidId;
	}

	public boolean isCanUseWifiState() {
		return canUseWifiState;
	}

	public boolean isCanUseWriteExternal() {
		return canUseWriteExternal;
	}

	public boolean isCanUsePhoneState() {
		return canUsePhoneState;
	}

	/** True when any union SDK may read the installed-app list. */
	public boolean isCanUseApplist() {
		return canGdtUnionUseAppList || canCSJUnionUseAppList || canKuaiShouUseAppList;
	}

	/** The host's ad switch: false keeps every ad request from starting. */
	public boolean isCanAdEnabled() {
		return canAdEnabled;
	}

	/** Personalised ads follow the host's ad switch. */
	public boolean isCanSupportPersonalized() {
		return canAdEnabled;
	}

	public String getOaid() {
		return oaid;
	}

	public String getAndroidid() {
		return androidid;
	}

	public static class Builder {
		private final MyCustomControl control = new MyCustomControl();

		public Builder(Application application) {
		}

		public Builder setUseLocation(boolean b) {
			control.canUseLocation = b;
			return this;
		}

		public Builder setUseAndroidId(boolean b) {
			control.canUseAndroidId = b;
			return this;
		}

		public Builder setUseWifiState(boolean b) {
			control.canUseWifiState = b;
			return this;
		}

		public Builder setUseWriteExternal(boolean b) {
			control.canUseWriteExternal = b;
			return this;
		}

		public Builder setCanUsePhoneState(boolean b) {
			control.canUsePhoneState = b;
			return this;
		}

		public Builder setCanGdtUnionUseAppList(boolean b) {
			control.canGdtUnionUseAppList = b;
			return this;
		}

		public Builder setCanCSJUnionUseAppList(boolean b) {
			control.canCSJUnionUseAppList = b;
			return this;
		}

		public Builder setCanKuaiShouUseAppList(boolean b) {
			control.canKuaiShouUseAppList = b;
			return this;
		}

		public Builder setCanAdEnabled(boolean b) {
			control.canAdEnabled = b;
			return this;
		}

		public MyCustomControl build() {
			instance = control;
			return control;
		}
	}
}
