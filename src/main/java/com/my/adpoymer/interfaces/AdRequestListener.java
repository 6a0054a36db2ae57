package com.my.adpoymer.interfaces;

/** Hears that an adapter sent its request to a network. */
public interface AdRequestListener {

}
