/*
 * One config entry mapping an ad slot, as text, to a pid.
 */
package com.tallatix.model;

public class AdUnitBean {
    public String ad_slot;
    public String pid;
}
