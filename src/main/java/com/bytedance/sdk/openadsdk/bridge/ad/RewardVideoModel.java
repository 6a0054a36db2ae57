/*
 * Adapts a rendered ad to the bridge. Five keys, 150001 to 150005, expose the view, ad type, ad
 * info list, style and extras, added to DoubleValueBridge's set. call matches sixteen method codes
 * that drive lifecycle events, setters and callback registration. Callbacks arrive as Bridge
 * objects and are wrapped in typed classes such as AdCallback or DialogCallback before the
 * subclass sees them. Only 150108 and 150113 return values directly; every other code falls
 * through to DoubleValueBridge.call, which handles the volume codes and returns null.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import android.app.Activity;
import android.view.View;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.AdCallback;
import com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.RewardCallback;
import com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.VideoCallback;
import com.bytedance.sdk.openadsdk.bridge.event.EventReporter;
import com.bytedance.sdk.openadsdk.dialog.api.proxy.callback.DialogCallback;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proxy.model.AdSettingsModel;

import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoModel extends DoubleValueBridge implements Bridge {

    /**
     * Holds only this level's set; DoubleValueBridge keeps its own, which the first build here
     * creates through super.values().
     */
    private ValueSet viewValueSet;

    /**
     * Returns the value set exposed through the bridge, building and caching it on first use.
     */
    @Override
    public ValueSet values() {
        if (viewValueSet != null) {
            return viewValueSet;
        }
        return viewValueSet = buildValues();
    }

    private ValueSet buildValues() {
        br builder = br.le(super.values());
        builder.le(150001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public View value() {
                return getView();
            }
        });
        builder.le(150002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getAdType();
            }
        });
        builder.le(150003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            // The value is the ListBridge object itself, whose own values() exposes its items
            // under key 243001.
            public ListBridge value() {
                return getAdInfo();
            }
        });
        builder.le(150004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getAdStyle();
            }
        });
        builder.le(150005, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Map<String, Object> value() {
                // Extras are handed out as the Map that getExtras() returns, while setAdExtras
                // receives a JSONObject separately through call.
                return getExtras();
            }
        });
        return builder.br();
    }

    public abstract int getAdStyle();

    public abstract ListBridge getAdInfo();

    public abstract int getAdType();

    public abstract AdSettingsModel getAdSettings();

    public abstract Map<String, Object> getExtras();

    public abstract View getView();

    public abstract void onClose();

    public abstract void onDismiss();

    public abstract void onShow();

    public abstract ActionBridge showActivity(Activity activity);

    public abstract void setAdCallback(AdCallback callback);

    public abstract void setAdExtras(JSONObject extras);

    public abstract void setAdTag(String tag);

    public abstract void setAdType(int type);

    public abstract void setClickable(boolean clickable);

    public abstract void setDislikeDialog(TTDislikeDialogAbstract dislike);

    public abstract void setEventReporter(EventReporter eventReporter);

    public abstract void setRewardCallback(RewardCallback callback);

    public abstract void setVideoCallback(VideoCallback callback);

    public abstract void showDialog(Activity activity, DialogCallback callback);

    /**
     * Dispatches a bridge call by its method code; codes that return a value return it directly,
     * all others are passed on to the superclass afterwards.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        switch (methodCode) {
            case 150108:
                // Returns the ActionBridge from showActivity without calling the superclass. The
                // cast to T is unchecked and returnType is not examined, so a mismatch surfaces
                // only where the caller uses the result.
                return (T) showActivity(valueSet.objectValue(0, Activity.class));
            case 150104:
                onShow();
                break;
            case 150105:
                onClose();
                break;
            case 150106:
                // Position 0 is the Activity and position 1 is the Bridge that becomes the
                // DialogCallback.
                showDialog(valueSet.objectValue(0, Activity.class),
                        new DialogCallback(valueSet.objectValue(1, Bridge.class)));
                break;
            case 150101:
                setAdCallback(new AdCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 150102:
                setVideoCallback(new VideoCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 150103:
                setEventReporter(new EventReporter(valueSet.objectValue(0, Bridge.class)));
                break;
            case 150110:
                // Position 0 holds the new ad type as an int.
                setAdType(valueSet.intValue(0));
                break;
            case 150111:
                setRewardCallback(new RewardCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 150112:
                // Position 0 holds a boolean; 150112 is the only code here that reads one.
                setClickable(valueSet.booleanValue(0));
                break;
            case 150113:
                return (T) getAdSettings();
            case 150114:
                setAdTag(valueSet.objectValue(0, String.class));
                break;
            case 150115:
                setAdExtras(valueSet.objectValue(0, JSONObject.class));
                break;
            case 150107:
                // The dislike dialog object is passed on as received, without the wrapping that
                // the Bridge callbacks above get.
                setDislikeDialog(valueSet.objectValue(0, TTDislikeDialogAbstract.class));
                break;
            case 150109:
                // The activity argument is read but not used.
                valueSet.objectValue(0, Activity.class);
                break;
            case 150116:
                onDismiss();
                break;
        }
        // Every code except 150108 and 150113 reaches DoubleValueBridge, which matches only its
        // 2101xx codes and returns null, so these calls yield null.
        return super.call(methodCode, valueSet, returnType);
    }
}
