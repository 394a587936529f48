/*
 * Screen names for analytics events, each holding the fixed string sent as its value; renaming a
 * constant keeps the string, but changing the string changes reported data.
 */
package org.lorbedex.idart.app.util

enum class ScreenEvent(val value: String) {
    STOLEN_ITEMS_LIST("StolenItems_List"),
    WOA_DETAILS("WOA_Details"),
    SEARCH_HOME("Search_Home"),
    SEARCH_MANUAL("Search_Manual"),
    SEARCH_VISUAL("Search_Visual"),
    SEARCH_RESULTS("Search_Results"),
    MY_INVENTORY_WOA_LIST("MyInventory_WOAList"),
    MY_INVENTORY_SC_LIST("MyInventory_SCList"),
    SC_DETAILS("SC_Details"),
    MY_INVENTORY_ADD_WOA("MyInventory_AddWOA"),
    MY_INVENTORY_ADD_SC("MyInventory_AddSC"),
    SETTINGS("Settings"),
    TUTORIAL_PHOTO("Tutorial_Photo"),
    TUTORIAL_APP("Tutorial_App"),
    TERMS_OF_USE("TermsOfUse")
}
