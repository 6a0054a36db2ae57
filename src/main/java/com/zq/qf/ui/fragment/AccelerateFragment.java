package com.zq.qf.ui.fragment;

/**
 * PROVISIONAL: the accelerate tab is not written yet (issue "Accelerate").
 */
public class AccelerateFragment extends BaseFragment {
}
