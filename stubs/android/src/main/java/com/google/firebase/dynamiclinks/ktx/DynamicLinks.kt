// Stand-in for com.google.firebase:firebase-dynamic-links-ktx, which no registry serves: the Kotlin
// extension MainActivity calls, handing on to the served com.google.firebase.dynamiclinks.FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

/** The FirebaseDynamicLinks of the default FirebaseApp. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
