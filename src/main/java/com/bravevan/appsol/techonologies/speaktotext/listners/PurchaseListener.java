/*
 * Single-method callback interface whose onPurchased reaction is supplied by the implementer.
 */
package com.bravevan.appsol.techonologies.speaktotext.listners;

public interface PurchaseListener {
    void onPurchased();
}
