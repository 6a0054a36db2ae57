package com.my.adpoymer.model;

/** A price one network bid inside the CSJ mediation, with the network's name. */
public class TTPrice {
    private double price;
    private String platform;

    public TTPrice(double price, String platform) {
        this.price = price;
        this.platform = platform;
    }

    public double getPrice() { return price; }
    public String getPlatform() { return platform; }
}
