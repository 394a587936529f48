/*
 * Names which of the two site card dates a date selection should set.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

enum class AddSiteCardType {
    OBSERVATION_DATE,
    EVENT_DATE;
}
