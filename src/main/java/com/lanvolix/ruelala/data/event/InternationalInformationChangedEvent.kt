/*
 * Event naming the changed international option category, with optional updated international
 * information that defaults to null.
 */
package com.lanvolix.ruelala.data.event

import com.lanvolix.ruelala.data.model.esw.InternationalInformation

class InternationalInformationChangedEvent(
    val category: com.lanvolix.ruelala.data.event.InternationalOptionCategory,
    val internationalInformation: InternationalInformation? = null
)
