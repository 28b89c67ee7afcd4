// Stand-in for anjlab android-inapp-billing-v3: details of a purchase (none is ever made here).
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    private TransactionDetails() {
    }
}
