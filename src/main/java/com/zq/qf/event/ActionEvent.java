/*
 * Event object posted on RxBus, as Env does with vipFresh. Each static factory creates a fresh
 * instance, sets action and fills at most one payload field: time, param or h5Url. A receiver
 * tells the payloads apart by action, and any field a factory does not set stays at 0 or null.
 */
package com.zq.qf.event;

public class ActionEvent {

    public static ActionEvent toVip() {
        ActionEvent event = new ActionEvent();
        event.action = Action.tovip;
        return event;
    }

    /**
     * time holds the caller's long value; only atPageEvent and timeFresh set it.
     */
    public static ActionEvent atPageEvent(long time) {
        ActionEvent event = new ActionEvent();

        event.time = time;
        event.action = Action.atPage;
        return event;
    }

    /**
     * param is shared: it holds the pay result here, a coupon id in useCoupon and a visibility
     * value in couponFragmentShowing.
     */
    public static ActionEvent onWeChatPayResult(int result) {
        ActionEvent event = new ActionEvent();
        event.param = result;
        event.action = Action.wechatPayResult;
        return event;
    }


    public static ActionEvent timeFresh(long time) {
        ActionEvent event = new ActionEvent();
        event.time = time;
        event.action = Action.timeFresh;
        return event;
    }

    public static ActionEvent vipFresh() {
        ActionEvent event = new ActionEvent();
        event.action = Action.vipFresh;
        return event;
    }

    public static ActionEvent toMe() {
        ActionEvent event = new ActionEvent();
        event.action = Action.tome;
        return event;
    }

    public static ActionEvent toAcc() {
        ActionEvent event = new ActionEvent();
        event.action = Action.toAcc;
        return event;
    }

    public static ActionEvent toCheckMobileBind() {
        ActionEvent event = new ActionEvent();
        event.action = Action.checkMobile;
        return event;
    }

    /**
     * toH5 is the only factory that sets h5Url; url is stored as given, null included.
     */
    public static ActionEvent toH5(String url) {
        ActionEvent event = new ActionEvent();
        event.action = Action.toH5;
        event.h5Url = url;
        return event;
    }


    public static ActionEvent toLogin() {
        ActionEvent event = new ActionEvent();
        event.action = Action.toLogin;
        return event;
    }

    public static ActionEvent payCancel() {
        ActionEvent event = new ActionEvent();
        event.action = Action.payCancel;
        return event;
    }

    public static ActionEvent useCoupon(int id) {
        ActionEvent event = new ActionEvent();
        event.param = id;
        event.action = Action.useCoupon;
        return event;
    }

    public static ActionEvent couponFragmentShowing(int visible) {
        ActionEvent event = new ActionEvent();
        event.action = Action.couponFragmentShowing;
        event.param = visible;
        return event;
    }

    /**
     * Fields are public and non-final, so any holder of the event can change them after creation.
     */
    public Action action;
    public String h5Url;
    public long time;
    public int param;

    /**
     * Constant names differ from factory names: toVip sets tovip, toMe sets tome and
     * toCheckMobileBind sets checkMobile.
     */
    public enum Action {
        tovip, tome, toAcc, toH5, vipFresh, timeFresh, useCoupon, couponFragmentShowing, atPage, wechatPayResult, checkMobile,
        toLogin, payCancel
    }
}
