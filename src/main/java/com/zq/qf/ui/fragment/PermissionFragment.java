package com.zq.qf.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zq.qf.databinding.FragmentPermissionBinding;

/**
 * Overlay laid over a screen while the system asks for the storage permission: it tells the user
 * what the permission is used for. The screen adds it to the back stack and calls {@link #close()}
 * once the answer is in.
 */
public class PermissionFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPermissionBinding binding = FragmentPermissionBinding.inflate(inflater, container, false);
        binding.permissionName.setText("存储权限使用说明");
        binding.permissionContent.setText("用于在网页中选择图片或文件并上传，不会用于其他用途。");
        return binding.getRoot();
    }

    public void close() {
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
