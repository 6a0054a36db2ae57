/*
 * Contract for a two-state toggle: set its state and observe changes.
 */
package com.zq.qf.ui.view;

public interface ISwitchButton {
    void setChecked(boolean checked);
    void setOnCheckedChangeListener(OnCheckedChangeListener listener);
    interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }
}
