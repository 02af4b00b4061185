/*
 * Plain value holder for one stored wish item. The constructor takes ten strings in column order,
 * and with no setters nothing changes them afterwards. Only id, name and realized can be read
 * back, and in the tests realized holds the text "true" or "false".
 */
package br.com.rensalor.evearts.mywishlist.utils;

/**
 * One row of wish_item, with every column as text in the order DBAdapter reads them.
 */
public class WishItem {

	private String id;
	private String idWishList;
	private String name;
	private String description;
	private String brand;
	private String store;
	private String price;
	private String site;
	private String whoFor;
	private String realized;

	public WishItem(String id, String idWishList, String name, String description, String brand,
			String store, String price, String site, String whoFor, String realized) {
		this.id = id;
		this.idWishList = idWishList;
		this.name = name;
		this.description = description;
		this.brand = brand;
		this.store = store;
		this.price = price;
		this.site = site;
		this.whoFor = whoFor;
		this.realized = realized;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRealized() {
		return realized;
	}
}
