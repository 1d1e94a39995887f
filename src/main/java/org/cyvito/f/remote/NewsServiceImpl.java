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
			for (Object o : ServiceCall.callList("getNews", "lastTime", lastTime, "areas", areas)) {
				SoapObject item = (SoapObject) o;
				ProductDetail bean = new ProductDetail();
				bean.setOrigin(text(item, "news_time"));
				bean.setUpdatedAt(text(item, "news_type"));
				bean.setUnit(text(item, "news_txt_one"));
				bean.setSpec(text(item, "news_txt_two"));
				bean.setBarcode(text(item, "news_txt_three"));
				bean.setDescription(text(item, "news_txt_four"));
				bean.setName(text(item, "img_one_url"));
				bean.setCode(text(item, "img_two_url"));
				bean.setCategory(text(item, "img_three_url"));
				bean.setSubCategory(text(item, "img_four_url"));
				bean.setBrand(text(item, "news_one_url"));
				bean.setModel(text(item, "news_two_url"));
				bean.setColor(text(item, "news_three_url"));
				bean.setMaterial(text(item, "news_four_url"));
				news.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return news;
	}

	private static String text(SoapObject item, String name) {
		return ServiceCall.text(item.getProperty(name));
	}
}
