package com.my.adpoymer.provider;

/** Outcome of a click check: true when the click counts. */
public interface MyLoadLibraryListener {
    void onResult(boolean success);
}
