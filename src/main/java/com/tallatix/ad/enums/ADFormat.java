/*
 * Kinds of ad an AdMode can hold: banner or interstitial.
 */
package com.tallatix.ad.enums;

public enum ADFormat {
    BANNER,
    INTERTITIAL
}
