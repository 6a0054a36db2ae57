package com.my.adpoymer.model;

import java.util.ArrayList;

/** The prices collected from the CSJ mediation for one load. */
public class TTPriceEntry {
    private ArrayList<TTPrice> ttPriceLis = new ArrayList<>();

    public ArrayList<TTPrice> getTtPriceLis() { return ttPriceLis; }
    public void setTtPriceLis(ArrayList<TTPrice> ttPriceLis) { this.ttPriceLis = ttPriceLis; }
}
