// Stand-in for Firebase KTX (firebase-common-ktx): the receiver object of the Kotlin extensions.
package com.google.firebase.ktx

object Firebase
