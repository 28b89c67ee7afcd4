/*
 * Single-method callback interface whose onAdShow reaction is supplied by the implementer.
 */
package com.bravevan.appsol.techonologies.speaktotext.listners;

public interface OpenAdListener {
    void onAdShow();
}
