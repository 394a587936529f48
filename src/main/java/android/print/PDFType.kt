/*
 * Names the three kinds of document the print code can produce.
 */
package android.print

enum class PDFType {
    SITE_CARD,
    STOLEN_ITEM,
    OBJECT_ID;
}
