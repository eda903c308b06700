/*
 * Names two row kinds, a standard row and a country info row, with ordinals 0 and 1 in the order
 * they are declared.
 */
package app.home.adapters;

public enum RowType {
    STD_ROW,
    COUNTRY_INFO_ROW;

}
