/*
 * Empty base type that lets headers and subcategories share one list.
 */
package cec.zev.eu.mitdemautoinsausland.model.category;

public class MainCategoryItem {
}
