package com.zq.qf.ui.fragment;

import android.os.Bundle;
import android.widget.EditText;

import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.ui.activity.BaseActivity;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.Util;

/**
 * Host entry screen. Commit makes the first field the API host (kept as the host the next check
 * probes first); commit-standby makes the second field the standby host. Empty fields change
 * nothing; both buttons then close the screen.
 */
public class SwitchHostActivity extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_switch_host);
    EditText etHost1  = (EditText)findViewById(R.id.et_host1);
    EditText etHost2  = (EditText)findViewById(R.id.et_host2);

    findViewById(R.id.tv_commit).setOnClickListener(view -> {
      String etHost1Str = etHost1.getText().toString();
      String etHost2Str = etHost2.getText().toString();
      if (!Util.isBlank(etHost1Str)) {
        ServiceApi.getInstance().setCurrentHostItem(etHost1Str.trim());
        prefs.saveLastHostV2();
      }
      finish();
    });

    findViewById(R.id.tv_commit_standby).setOnClickListener(view -> {
      String etHost1Str = etHost1.getText().toString();
      String etHost2Str = etHost2.getText().toString();
      if (!Util.isBlank(etHost2Str)) {
        Defaultcontent.lastHost = etHost2Str.trim();
      }
      finish();
    });
  }
}
