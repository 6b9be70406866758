// Stand-in for Anko's sdk25-coroutines, which no served registry has: the one member this app calls.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) = setOnClickListener(handler)
