// Stand-in for Huawei HMS account (closed SDK): the sign-in service; its Intent opens the sign-in screen.
package com.huawei.hms.support.account.service;

import android.content.Intent;

public interface AccountAuthService {
    Intent getSignInIntent();
}
