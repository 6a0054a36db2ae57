package com.zq.qf.ui.fragment;

import android.os.Bundle;
import android.widget.EditText;

import com.zq.qf.R;
import com.zq.qf.ui.activity.BaseActivity;

/**
 * Host entry screen. Both buttons read the two fields and then close the screen.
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
      finish();
    });

    findViewById(R.id.tv_commit_standby).setOnClickListener(view -> {
      String etHost1Str = etHost1.getText().toString();
      String etHost2Str = etHost2.getText().toString();
      finish();
    });
  }
}
