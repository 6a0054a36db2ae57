/*
 * Picks the ad interaction gestures for this device from bit flags. checkShakeAndTurn probes
 * sensors and stores the supported shake and turn bits under "shake_act_type" and in DeviceUtil.
 * getCurrentActType strips the bits the device lacks and checks the rest through isSupportType,
 * which masks them with DeviceUtil's accepted bits. getShakeType maps the shake and turn bits to a
 * code through shakeTypeMap. The sensor fields are static caches shared by every call.
 */
package cn.brasavik.sdk.core.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import cn.brasavik.sdk.core.AdSdk;
import cn.brasavik.sdk.core.ad.AdType;

import java.util.HashMap;
import java.util.Map;

public class ClickUtil {

    /**
     * Each ACT_ constant is a single bit, so an action type is an OR of them; for example
     * SHAKE|TURN is 12.
     */
    public static final int ACT_ALL_MOVE = 128;
    public static final int ACT_BUTTON = 2;
    public static final int ACT_DOUBLE_SHAKE = 64;
    public static final int ACT_DOUBLE_TURN = 256;
    public static final int ACT_FULLSCREEN = 1;
    public static final int ACT_SCORLL_CLICK = 512;
    public static final int ACT_SHAKE = 4;
    public static final int ACT_TURN = 8;
    public static final int ACT_UP_MOVE = 32;
    private static final String TAG = "ClickUtil";
    private static Sensor gravitySensor;
    private static Sensor mMagSensor;
    private static Sensor sensor;
    private static SensorManager sensorManager;

    /**
     * Keys are combinations of the four shake and turn bits: 12 is TURN+SHAKE, 72 is
     * DOUBLE_SHAKE+TURN, and 260 is DOUBLE_TURN+SHAKE. Values are the codes that getShakeType
     * returns.
     */
    private static final Map<Integer, Integer> shakeTypeMap = new HashMap<>();

    static {
        shakeTypeMap.put((int) ClickUtil.ACT_SHAKE, 1);
        shakeTypeMap.put((int) ClickUtil.ACT_TURN, 2);
        shakeTypeMap.put((int) ClickUtil.ACT_DOUBLE_SHAKE, 4);
        shakeTypeMap.put((int) ClickUtil.ACT_DOUBLE_SHAKE + ClickUtil.ACT_SHAKE, 4);
        shakeTypeMap.put((int) ClickUtil.ACT_DOUBLE_TURN, 6);
        shakeTypeMap.put(ClickUtil.ACT_DOUBLE_TURN + ClickUtil.ACT_TURN, 6);
        shakeTypeMap.put(12, 3);
        shakeTypeMap.put(72, 5);
        shakeTypeMap.put(260, 7);
        shakeTypeMap.put((ClickUtil.ACT_DOUBLE_SHAKE + ClickUtil.ACT_DOUBLE_TURN), 8);
    }

    public static void checkShakeAndTurn(int currentAdType) {
        try {
            int accept_act_type = FilePreferences.getInstance().getInt("shake_act_type", 0);
            boolean isTurn = (accept_act_type & ACT_TURN) == ACT_TURN;
            // When both single bits are already stored, there is nothing left to probe.
            if (isTurn && (accept_act_type & ACT_SHAKE) == ACT_SHAKE) {
                return;
            }
            // Once some bits are stored, only splash ads probe again.
            if (accept_act_type != 0 && currentAdType != AdType.SPLASH.value()) {
                return;
            }
            // Lookups are cached once found, and a sensor the device lacks stays null and is
            // looked up again on the next call.
            if (sensorManager == null) {
                sensorManager = (SensorManager) AdSdk.getContext().getSystemService(Context.SENSOR_SERVICE);
            }
            if (gravitySensor == null) {
                gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            }
            if (sensor == null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (mMagSensor == null) {
                mMagSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            // Gyroscope presence adds both turn bits, so a stored 0 becomes 264.
            if (mMagSensor != null && !isTurn) {
                accept_act_type = accept_act_type | ACT_DOUBLE_TURN | ACT_TURN;
                try {
                    DeviceUtil.setAccept_act_type(accept_act_type);
                    FilePreferences.getInstance().putInt("shake_act_type", accept_act_type);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
            // Shake needs both the gravity sensor and the accelerometer. The OR starts from the
            // value that may already hold the turn bits, so with every sensor present, 0 ends up
            // stored as 332.
            if (gravitySensor != null && sensor != null && (accept_act_type & ACT_SHAKE) != ACT_SHAKE) {
                int newAct = accept_act_type | ACT_DOUBLE_SHAKE | ACT_SHAKE;
                try {
                    DeviceUtil.setAccept_act_type(newAct);
                    FilePreferences.getInstance().putInt("shake_act_type", newAct);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting from 12 on a device without turn support leaves 4. If shake is unsupported too, the
     * result is 0, which falls back to ACT_BUTTON, and so does any value that isSupportType
     * rejects.
     */
    public static int getCurrentActType(int original_act, int adPositionType) {
        int defaultType= ACT_BUTTON;
        int current_act = original_act;
        if (!DeviceUtil.isSupportTurn()) {
            current_act = current_act & ~ACT_TURN & ~ACT_DOUBLE_TURN;
            LogUtil.d(TAG, "不支持trun-8=" + current_act);
            if (current_act <= 0) current_act = ACT_BUTTON;
        } else {
            // When both turn bits are set, only DOUBLE_TURN is kept, so 264 becomes 256.
            if ((current_act & ACT_DOUBLE_TURN) == ACT_DOUBLE_TURN && (current_act & ACT_TURN) == ACT_TURN) {
                current_act = current_act & ~ACT_TURN; // 去掉 丢掉8
            }
        }
        if (!DeviceUtil.isSupportShake()) {
            current_act = (current_act & ~ACT_SHAKE) & ~ACT_DOUBLE_SHAKE;
            if (current_act <= 0) current_act = ACT_BUTTON;
        }

        if (isSupportType(current_act, adPositionType)) {
            return current_act;
        }
        return defaultType;
    }

    public static int getShakeType(int currentActType) {
        // Only the shake and turn bits form the key; for example, 14 masks to 12 and maps to 3.
        int key = currentActType & (ACT_DOUBLE_TURN | ACT_DOUBLE_SHAKE | ACT_TURN | ACT_SHAKE);
        try {
            // A combination missing from the map, such as 268, returns null, and unboxing it
            // throws, which the catch turns into 0.
            int type = shakeTypeMap.get(key);
            if (type == 0) {
                type = 4;
            }
            return type;
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    public static boolean isShakeOrTurn(int currentActType) {
        return isTurnType(currentActType) | isShakeType(currentActType);
    }

    public static boolean isShakeType(int currentActType) {
        return (currentActType & (ACT_DOUBLE_SHAKE | ACT_SHAKE)) != 0;
    }

    public static boolean isSupportType(int currentActType, int adType) {
        // Only FEED_MIX ads also allow ACT_SCORLL_CLICK.
        int mask = AdType.FEED_MIX.value() == adType ? (ACT_FULLSCREEN | ACT_BUTTON | ACT_SHAKE | ACT_TURN | ACT_UP_MOVE | ACT_DOUBLE_SHAKE | ACT_ALL_MOVE | ACT_DOUBLE_TURN | ACT_SCORLL_CLICK)
                : (ACT_FULLSCREEN | ACT_BUTTON | ACT_SHAKE | ACT_TURN | ACT_UP_MOVE | ACT_DOUBLE_SHAKE | ACT_ALL_MOVE | ACT_DOUBLE_TURN);
        // True when at least one bit is requested, accepted by the device and allowed for this ad
        // type.
        return (currentActType & DeviceUtil.getAccept_act_type() & mask) != 0;
    }

    public static boolean isTurnType(int currentActType) {
        return (currentActType & (ACT_DOUBLE_TURN | ACT_TURN)) != 0;
    }
}
