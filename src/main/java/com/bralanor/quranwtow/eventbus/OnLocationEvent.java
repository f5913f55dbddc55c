/*
 * An empty marker event; HomeFragment reacts to it by starting a location lookup.
 */
package com.bralanor.quranwtow.eventbus;

public class OnLocationEvent {
    public OnLocationEvent(){

    }
}
