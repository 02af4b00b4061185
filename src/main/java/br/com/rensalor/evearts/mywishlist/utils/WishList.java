package br.com.rensalor.evearts.mywishlist.utils;

/**
 * One row of wish_list: the theme is "0" for none, else the name of a color resource.
 */
public class WishList {

	private String id;
	private String name;
	private String theme;

	public WishList(String id, String name, String theme) {
		this.id = id;
		this.name = name;
		this.theme = theme;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTheme() {
		return theme;
	}
}
