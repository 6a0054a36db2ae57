/*
 * Shared constants for the joint SDK: class names of two proxy activities, keys for launch extras,
 * a privacy-page type code, and the plugin file name plus SDK version data.
 */
package com.hihonor.appmarketjointsdk.cons;

/**
 * 与插件广泛的通用常量
 */
public interface ComCons {
    /**
     * 默认的通用的代理Activity
     */
    String SDK_STAND_MODEL_PROXY_ACTIVITY_NAME
            = "com.hihonor.appmarketjointsdk.sdk.proxy.activity.HonorStandardProxyActivity";
    /**
     * 返回代理silent调起用
     */
    String SDK_STAND_MODEL_BACK_PROXY_ACTIVITY_NAME
            = "com.hihonor.appmarketjointsdk.sdk.proxy.activity.HonorStandardBackProxyActivity";
    /**
     * 通用协议页
     */
    int APP_MARKET_PRIVACY = 1;
    /**
     * 激活对应组件的NAME KEY
     */
    String PARAM_LAUNCH_COMPONENT = "LAUNCH_COMPONENT";
    /**
     * 通用Activity类型
     */
    String PARAM_COMM_ACT_NAME = "PARAM_COMM_ACT_NAME";
    /**
     * 对话框类型
     */
    String DIALOG_TYPE = "DIALOG_TYPE";
    /**
     * 是否使用宿主的资源KEY
     */
    String PARAM_USE_HOST_RESOURCES = "USE_HOST_RESOURCES";
    /**
     * 插件的名称
     */
    String PARAM_PLUGIN_NAME = "PLUGIN_NAME";
    /**
     * Plugin file name that the proxy activities return from getPluginName.
     */
    String PLUGIN_NAME = "hihonor_gcjointsdk.img";
    /**
     * Version code packs the same digits as the version name: 2, 00, 07, 301 gives 20007301.
     */
    int SDK_VERSION_CODE = 20007301;
    String SDK_VERSION_NAME = "2.0.7.301";
}
