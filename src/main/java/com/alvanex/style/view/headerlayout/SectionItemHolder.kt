/*
 * Holder for plain rows that adds nothing to SectionHolder.
 */
package com.alvanex.style.view.headerlayout

import android.view.View

open class SectionItemHolder(view: View): SectionHolder(view) {

}
