package com.my.adpoymer.edimob.model;

import java.util.List;

/** Package white list of the own DSP (JSON): nt is its refresh interval in hours. */
public class MobWhitePackage {
    private int nt;
    private List<String> packages;

    public int getNt() { return nt; }
    public void setNt(int nt) { this.nt = nt; }
    public List<String> getPackages() { return packages; }
    public void setPackages(List<String> packages) { this.packages = packages; }
}
