// Stand-in for androidx.core:core-ktx: the View visibility extension properties.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

inline val View.isGone: Boolean
    get() = visibility == View.GONE
