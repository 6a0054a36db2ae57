package com.zq.qf.ui.fragment;

/**
 * PROVISIONAL: the permission explanation overlay is not written yet (issue "Web pages").
 */
public class PermissionFragment extends BaseFragment {

    public void close() {
    }
}
