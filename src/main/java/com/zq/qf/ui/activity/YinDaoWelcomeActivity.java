package com.zq.qf.ui.activity;

/**
 * PROVISIONAL: screen not written yet (see its issue).
 */
public class YinDaoWelcomeActivity extends BaseActivity {
}
