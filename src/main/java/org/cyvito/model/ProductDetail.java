/*
 * Product record carrying text fields such as code, category, brand, model, color, material and
 * spec, two int counters for stock and sales, and up to four images. Getters and setters store and
 * return references without checks. toString joins every text field and both counters into one
 * string.
 */
package org.cyvito.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Product record with text fields, two int counters and up to four Bitmaps. All strings and images
 * are null until set. The images are not serialized.
 */
public final class ProductDetail implements Serializable{
	private String code;
	private String category;
	private String subCategory;
	private String name;
	private String brand;
	private String model;
	private String color;
	private String material;
	/**
	 * updatedAt is text, and no date format is enforced here.
	 */
	private String updatedAt;
	/**
	 * Because the four Bitmap fields are transient, a copy read back through Java serialization
	 * has all of them null, and they must be set again.
	 */
	private transient Bitmap mainImage;
	private transient Bitmap image2;
	private transient Bitmap image3;
	private transient Bitmap image4;
	private String origin;
	/**
	 * stock and sales start at 0, and their setters accept any int, including negatives.
	 */
	private int stock;
	private String barcode;
	private String description;
	private String unit;
	private int sales;
	private String spec;

	public final int getStock() {
		return this.stock;
	}

	public final void setStock(int stock) {
		this.stock = stock;
	}

	public final void setMainImage(Bitmap mainImage) {
		this.mainImage = mainImage;
	}

	public final void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public final int getSales() {
		return this.sales;
	}

	public final void setImage2(Bitmap image2) {
		this.image2 = image2;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setSales(int sales) {
		this.sales = sales;
	}

	public final String getUpdatedAt() {
		return this.updatedAt;
	}

	public final void setImage3(Bitmap image3) {
		this.image3 = image3;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setImage4(Bitmap image4) {
		this.image4 = image4;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final Bitmap getMainImage() {
		return this.mainImage;
	}

	public final void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public final Bitmap getImage2() {
		return this.image2;
	}

	public final Bitmap getImage3() {
		return this.image3;
	}

	public final void setBrand(String brand) {
		this.brand = brand;
	}

	public final Bitmap getImage4() {
		return this.image4;
	}

	public final void setModel(String model) {
		this.model = model;
	}

	public final String getName() {
		return this.name;
	}

	public final void setColor(String color) {
		this.color = color;
	}

	public final String getCode() {
		return this.code;
	}

	public final void setMaterial(String material) {
		this.material = material;
	}

	public final String getCategory() {
		return this.category;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

	public final String getSubCategory() {
		return this.subCategory;
	}

	public final void setSpec(String spec) {
		this.spec = spec;
	}

	public final String getBrand() {
		return this.brand;
	}

	public final void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public final String getModel() {
		return this.model;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getColor() {
		return this.color;
	}

	public final void setOrigin(String origin) {
		this.origin = origin;
	}

	public final String getMaterial() {
		return this.material;
	}

	public final String getUnit() {
		return this.unit;
	}

	public final String getSpec() {
		return this.spec;
	}

	public final String getBarcode() {
		return this.barcode;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getOrigin() {
		return this.origin;
	}

	@Override
	public final String toString() {
		// Joins the fields with no separators in this order: origin, unit, spec, barcode,
		// description, name, code, category, subCategory, brand, model, color, material,
		// updatedAt, stock, sales. A null field prints as "null". For example, with every string
		// null, stock 3 and sales 7, the result is "null" fourteen times followed by "37". The
		// images are left out.
		return this.origin + this.unit + this.spec + this.barcode
				+ this.description + this.name + this.code + this.category
				+ this.subCategory + this.brand + this.model + this.color
				+ this.material + this.updatedAt + this.stock
				+ this.sales;
	}
}
