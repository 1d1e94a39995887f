/*
 * Fetches news items newer than lastTime for the given areas. Each item's fields are copied onto
 * ProductDetail setters whose names do not match the content: texts into origin, unit and similar
 * fields, image URLs into name through subCategory, and links into brand through material.
 */
package org.cyvito.f.remote;

import java.util.ArrayList;
import java.util.List;

import org.calnetra.SoapObject;
import org.cyvito.model.ProductDetail;
import org.cyvito.net.NewsService;

/**
 * The app server's news, through ServiceCall's getNews.
 */
public class NewsServiceImpl implements NewsService {

	@Override
	public List getNews(String lastTime, String areas) {
		List news = new ArrayList();
		try {
			// Any exception ends the loop; the items already built are still returned, and a
			// failed call gives an empty list.
			for (Object o : ServiceCall.callList("getNews", "lastTime", lastTime, "areas", areas)) {
				// Each item must be an element with fields; a plain text item throws
				// ClassCastException, which the catch below handles.
				SoapObject item = (SoapObject) o;
				ProductDetail bean = new ProductDetail();
				bean.setOrigin(ServiceCall.field(item, "news_time"));
				bean.setUpdatedAt(ServiceCall.field(item, "news_type"));
				bean.setUnit(ServiceCall.field(item, "news_txt_one"));
				bean.setSpec(ServiceCall.field(item, "news_txt_two"));
				bean.setBarcode(ServiceCall.field(item, "news_txt_three"));
				bean.setDescription(ServiceCall.field(item, "news_txt_four"));
				bean.setName(ServiceCall.field(item, "img_one_url"));
				bean.setCode(ServiceCall.field(item, "img_two_url"));
				bean.setCategory(ServiceCall.field(item, "img_three_url"));
				bean.setSubCategory(ServiceCall.field(item, "img_four_url"));
				bean.setBrand(ServiceCall.field(item, "news_one_url"));
				bean.setModel(ServiceCall.field(item, "news_two_url"));
				bean.setColor(ServiceCall.field(item, "news_three_url"));
				bean.setMaterial(ServiceCall.field(item, "news_four_url"));
				news.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return news;
	}
}
