// Stand-in for Huawei HMF tasks (closed SDK): failure callback of a Task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
