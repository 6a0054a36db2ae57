/*
 * Event carrying one of four UserStatus values: LOGOUT, LOGIN, PAY or BindMobile.
 */
package com.zq.qf.event;

public class UserStatusChangeEvent {
    public enum UserStatus {
        /**
         * LOGOUT 退出
         * LOGIN 登录
         * PAY 支付成功
         * BindMobile 绑定手机号
         */
        LOGOUT, LOGIN, PAY, BindMobile
    }

    public UserStatusChangeEvent(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Leaves userStatus null until the public field is assigned.
     */
    public UserStatusChangeEvent() {
    }

    public UserStatusChangeEvent.UserStatus userStatus;
}
