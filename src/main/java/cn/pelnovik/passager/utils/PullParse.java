/*
 * Turns XML text or streams into model objects with an XmlPullParser, either by reflection or by
 * fixed tag-to-field code. The String-based readers first make a byte stream with getStringStream,
 * and the reflective ones copy text into fields through setXmlValue, which matches names ignoring
 * case and converts primitive types. getSearchResultModel and getstatus name each tag explicitly,
 * while getBeanByParseXml takes a parser that already has its input. Each parser is walked forward
 * once, and every nextText call leaves it on the closing tag, so the loop's next() moves to the
 * following sibling.
 */
package cn.pelnovik.passager.utils;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import cn.pelnovik.passager.model.CompanyModel;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.GPSDataModel;
import cn.pelnovik.passager.model.ResultBeanAndList;
import cn.pelnovik.passager.model.SearchResultModel;
import cn.pelnovik.passager.model.VehicleModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Has no fields; every parse keeps its state in local variables, so separate calls share nothing.
 */
public class PullParse {
	/**
	 * 把字符串解析成一个List，是一个实体bean的集合。这里使用pullparser 解析
	 *
	 * @param xmlStr xml数据
	 * @param model 要解析的对象
	 * @param name 要解析的对象的标签名字
	 */
	public static List getXmlList(String xmlStr, Class<?> model, String name) {
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		List list = null;
		Object t = null;
		// The list is created only on START_DOCUMENT, so if parsing fails before that event,
		// including on null or blank input, the method returns null rather than an empty list.
		InputStream is = PullParse.getStringStream(xmlStr);
		String xml = null;
		try {
			parser.setInput(is, "UTF-8"); // 设置输入流 并指明编码方式

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					xml = parser.getName();
					// Each element named name starts a fresh instance of model, filled first from
					// its attributes; newInstance needs an accessible no-argument constructor.
					// Example with name "item": <item id="3"><title>A</title></item> gives one
					// object with id 3 and title "A", if the class declares fields id and title.
					if (name.equals(xml)) {
						t = model.newInstance();
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							setXmlValue(t, parser.getAttributeName(i),
									parser.getAttributeValue(i));
						}
					} else {
						// Child elements are read only while an item is open. A child holding
						// nested elements makes nextText throw, which ends the whole parse at the
						// catch and returns the items gathered so far.
						if (t != null) {
							setXmlValue(t, xml, parser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					xml = parser.getName();
					// Clearing t after the add stops tags between items from writing into the
					// previous object.
					if (name.equals(xml)) {
						list.add(t);
						t = null;
					}
					break;
				}
				eventType = parser.next(); // 下一个元素并触发相应事件
			}
		} catch (Exception e) {
			// Errors are only logged, so a failed parse looks like a shorter list unless nothing
			// was created.
			Log.e("xml pull error", e.toString());
		}
		return list;
	}

	/**
	 * list<String>
	 * @param xmlStr
	 * @param name
	 */
	public static List getXmlStringList(String xmlStr, String name) {
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		List list = null;
		Object t = null;
		InputStream is = PullParse.getStringStream(xmlStr);
		String xml = null;
		try {
			parser.setInput(is, "UTF-8"); // 设置输入流 并指明编码方式

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					xml = parser.getName();
					// Each element named name contributes its text directly, e.g.
					// <phone>1</phone><phone>2</phone> gives ["1","2"]. nextText leaves the parser
					// on this element's END_TAG and the loop's next() steps past it, so the
					// END_TAG case below never sees elements read here.
					if (name.equals(xml)) {
						list.add(parser.nextText());
					} else {
						// t is only ever null in this method, so tags with other names are
						// skipped.
						if (t != null) {
							setXmlValue(t, xml, parser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					xml = parser.getName();
					if (name.equals(xml)) {
						list.add(t);
						t = null;
					}
					break;
				}
				eventType = parser.next(); // 下一个元素并触发相应事件
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return list;
	}

	/**
	 * 把字符串解析成一个对象
	 *
	 * @param xmlStr xml数据
	 * @param model 要解析的对象
	 * @return 返回当前解析对象
	 */
	public static <T> T getXmlObject(String xmlStr, Class<T> model) {
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		// 解析完成后返回当前解析的对象
		T obj = null;
		InputStream is = PullParse.getStringStream(xmlStr);
		try {
			parser.setInput(is, "UTF-8"); // 设置输入流 并指明编码方式

			int eventType = parser.getEventType();
			String xml = null;
			Object t = null;
			List list = null;
			String name = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The result object exists from the document start, so a parse that fails
					// later still returns a partly filled object.
					obj = model.newInstance();
					break;
				case XmlPullParser.START_TAG:
					xml = parser.getName();
					Field field[] = null;
					// With no list item open, the tag's attributes go onto the top-level object
					// whatever element carries them, and the tag name is looked up among obj's
					// fields; inside an item it is looked up among the item's fields instead.
					if (t == null) {
						field = obj.getClass().getDeclaredFields();
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							setXmlValue(obj, parser.getAttributeName(i),
									parser.getAttributeValue(i));
						}
					} else {
						field = t.getClass().getDeclaredFields();
					}
					// The labelled break stops at the first field whose name equals the tag
					// ignoring case; a tag that matches no field is skipped without reading its
					// text.
					loop: for (int i = 0; i < field.length; i++) {
						if (field[i].getName().equalsIgnoreCase(xml)) {
							String fieldname = field[i].getType().getName();
							// Only fields declared with type exactly java.util.List start a list
							// item. The element class comes from the generic argument, so a raw
							// List field creates no item and its tag has no effect.
							if (fieldname.equals("java.util.List")) {
								Type type = field[i].getGenericType();
								if (type instanceof ParameterizedType) {
									ParameterizedType pt = (ParameterizedType) type;
									Class<?> c = (Class<?>) pt
											.getActualTypeArguments()[0];
									t = c.newInstance();
									// Remembering the field name lets END_TAG recognise this
									// item's closing tag. Example: a field List<Car> car and <car
									// no="A1"><color>red</color></car> create a Car, set no and
									// color, and append it to obj.car when </car> closes.
									name = field[i].getName();
									for (int j = 0; j < parser
											.getAttributeCount(); j++) {
										setXmlValue(t,
												parser.getAttributeName(j),
												parser.getAttributeValue(j));
									}
									// Each List field's list is created and stored only once per
									// parse. Later items of that field are appended to it.
									field[i].setAccessible(true);
									list = (List) field[i].get(obj);
									if (list == null) {
										list = new ArrayList();
										field[i].set(obj, list);
									}
								}
								break loop;
							}
							// Scalar text goes to the open item if there is one, otherwise to obj.
							if (t != null) {
								setXmlValue(t, xml, parser.nextText());
							} else {
								setXmlValue(obj, xml, parser.nextText());
							}
							break loop;
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// The t != null test comes first because name is null whenever no item is
					// open; only the closing tag named like the list field ends the item.
					if (t != null && name.equalsIgnoreCase(parser.getName())) {
						list.add(t);
						t = null;
						name = null;
					}
					break;
				}
				eventType = parser.next(); // 下一个元素并触发相应事件
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.getMessage());
		}

		// 返回当前解析对象
		return obj;
	}

	/**
	 * 反射设置数据
	 *
	 * @param obj 对象
	 * @param xml 字段
	 * @param value 字段值
	 */
	private static void setXmlValue(Object obj, String xml, String value) {
		try {
			// getDeclaredFields covers only fields declared by the object's own class, not
			// inherited ones, and every field whose name equals xml ignoring case is assigned, not
			// just the first.
			Field[] field = obj.getClass().getDeclaredFields();
			for (int i = 0; i < field.length; i++) {
				if (field[i].getName().equalsIgnoreCase(xml)) {
					field[i].setAccessible(true);

					Class<?> type = field[i].getType();
					// Primitive fields are parsed from the text. Empty or malformed numbers throw
					// NumberFormatException, which the catch logs, leaving the field unchanged and
					// skipping any later matching field. Boolean.parseBoolean gives true only for
					// "true" in any case, so "1" sets false.
					if (type == String.class) {
						field[i].set(obj, value);
					} else if (type == int.class) {
						field[i].set(obj, Integer.parseInt(value));
					} else if (type == float.class) {
						field[i].set(obj, Float.parseFloat(value));
					} else if (type == double.class) {
						field[i].set(obj, Double.parseDouble(value));
					} else if (type == long.class) {
						field[i].set(obj, Long.parseLong(value));
					} else if (type == short.class) {
						field[i].set(obj, Short.parseShort(value));
					} else if (type == boolean.class) {
						field[i].set(obj, Boolean.parseBoolean(value));
					} else {
						// Any other type, including boxed Integer, receives the raw String, which
						// Field.set rejects with IllegalArgumentException unless the field's type
						// accepts a String; that too is only logged.
						field[i].set(obj, value); // 为Field属性赋值
					}
				}
			}
		} catch (Exception e) {
			Log.e("xml error", e.toString());
		}
	}

	/**
	 * 解析搜索周边结果
	 */
	public static SearchResultModel getSearchResultModel(InputStream stream) throws Exception {
		SearchResultModel searchResultModel = null;
		// Unlike the String-based readers, this takes a stream and lets parser and I/O errors
		// propagate to the caller.
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
		XmlPullParser xmlPullParser = pullFactory.newPullParser();
		xmlPullParser.setInput(stream, "UTF-8");
		String nodeName = "";
		// 当前所在的父节点，用于区分同名的id标签
		String name = "";

		int eventType = xmlPullParser.getEventType();
		VehicleModel vehicleModel = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// getName returns null for text events, so nodeName only matches on tag events.
			nodeName = xmlPullParser.getName();

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				if (searchResultModel == null)
					searchResultModel = new SearchResultModel();
				break;
			case XmlPullParser.START_TAG:

				// Three kinds of element are named id; name records the last opened of response,
				// vehicle or company to tell them apart. Because company sets name and only the
				// next vehicle resets it, a vehicle's id must come before that vehicle's company
				// element or it is written to the company.
				if ("id".equals(nodeName) && "response".equals(name)) {
					searchResultModel.id = xmlPullParser.nextText();
				} else if ("response".equals(nodeName)) {
					name = "response";
				} else if ("status".equals(nodeName)) {
					try {
						// Text that is not a number falls back to a default instead of failing: 0
						// for status and the counts, -1 for result.
						searchResultModel.status = Integer.parseInt(xmlPullParser.nextText());

					} catch (NumberFormatException e) {
						searchResultModel.status = 0;
					}

				} else if ("result".equals(nodeName)) {
					try {
						searchResultModel.result = Integer.parseInt(xmlPullParser.nextText());

					} catch (NumberFormatException e) {
						searchResultModel.result = -1;
					}
				} else if ("bookTimeSpan".equals(nodeName)) {
					searchResultModel.bookTimeSpan = xmlPullParser.nextText();
				} else if ("message".equals(nodeName)) {
					searchResultModel.message = xmlPullParser.nextText();
				} else if ("bookThreshold".equals(nodeName)) {
					searchResultModel.bookThreshold = xmlPullParser.nextText();
				} else if ("groupId".equals(nodeName)) {
					searchResultModel.groupId = xmlPullParser.nextText();
				} else if ("orderCarKind".equals(nodeName)) {
					searchResultModel.orderCarKind = xmlPullParser.nextText();
				} else if ("idle_cars".equals(nodeName)) {
					try {
						searchResultModel.idle_cars = Integer.parseInt(xmlPullParser.nextText());
					} catch (NumberFormatException e) {
						searchResultModel.idle_cars = 0;
					}
				} else if ("near_radius".equals(nodeName)) {
					try {
						searchResultModel.near_radius = Integer.parseInt(xmlPullParser.nextText());
					} catch (NumberFormatException e) {
						searchResultModel.near_radius = 0;
					}
				} else if ("total_count".equals(nodeName)) {
					try {
						searchResultModel.total_count = Integer.parseInt(xmlPullParser.nextText());
					} catch (NumberFormatException e) {
						searchResultModel.total_count = 0;
					}
				} else if ("vehicles".equals(nodeName)) {
					// A vehicles element must come before any vehicle, since the list is created
					// only here and each closing vehicle tag adds to it.
					searchResultModel.vehicles = new ArrayList<VehicleModel>();
				} else if ("vehicle".equals(nodeName)) {
					vehicleModel = new VehicleModel();
					name = "vehicle";
				} else if ("id".equals(nodeName) && "vehicle".equals(name)) {
					vehicleModel.id = xmlPullParser.nextText();
				} else if ("carnum".equals(nodeName)) {
					vehicleModel.carnum = xmlPullParser.nextText();
				} else if ("color".equals(nodeName)) {
					vehicleModel.color = xmlPullParser.nextText();
				} else if ("driverid".equals(nodeName)) {
					vehicleModel.driverid = xmlPullParser.nextText();
				} else if ("simnum".equals(nodeName)) {
					vehicleModel.simnum = xmlPullParser.nextText();
				} else if ("car_kind_id".equals(nodeName)) {
					vehicleModel.car_kind_id = xmlPullParser.nextText();
				} else if ("group_id".equals(nodeName)) {
					vehicleModel.group_id = xmlPullParser.nextText();
				} else if ("taxitype".equals(nodeName)) {
					vehicleModel.taxitype = xmlPullParser.nextText();
				} else if ("driver_phone".equals(nodeName)) {
					vehicleModel.driver_phone = xmlPullParser.nextText();
				} else if ("driver_jobno".equals(nodeName)) {
					vehicleModel.driver_jobno = xmlPullParser.nextText();
				} else if ("driver_name".equals(nodeName)) {
					vehicleModel.driver_name = xmlPullParser.nextText();
				} else if ("payenable".equals(nodeName)) {
					try {
						vehicleModel.payenable = Integer.parseInt(xmlPullParser.nextText());
					} catch (NumberFormatException e) {
						vehicleModel.payenable = 0;
					}
				} else if ("callAmount".equals(nodeName)) {
					try {
						vehicleModel.callAmount = Integer.parseInt(xmlPullParser.nextText());
					} catch (NumberFormatException e) {
						vehicleModel.callAmount = 0;
					}
				} else if ("company".equals(nodeName)) {
					vehicleModel.company = new CompanyModel();
					name = "company";
				} else if ("id".equals(nodeName) && "company".equals(name)) {
					vehicleModel.company.id = xmlPullParser.nextText();
				} else if ("type".equals(nodeName)) {
					vehicleModel.company.type = xmlPullParser.nextText();
				} else if ("name".equals(nodeName)) {
					vehicleModel.company.name = xmlPullParser.nextText();
				} else if ("fullname".equals(nodeName)) {
					vehicleModel.company.fullname = xmlPullParser.nextText();
				} else if ("servicetel".equals(nodeName)) {
					vehicleModel.company.servicetel = xmlPullParser.nextText();
				} else if ("last_gps".equals(nodeName)) {
					vehicleModel.last_gps = new GPSDataModel();
				} else if ("gpstime".equals(nodeName)) {
					vehicleModel.last_gps.gpstime = xmlPullParser.nextText();
				} else if ("speed".equals(nodeName)) {
					vehicleModel.last_gps.speed = xmlPullParser.nextText();
				} else if ("lat".equals(nodeName)) {
					try {
						vehicleModel.last_gps.lat = Double.parseDouble(xmlPullParser.nextText());
					} catch (NumberFormatException e) {
						vehicleModel.last_gps.lat = 0;
					}
				} else if ("lon".equals(nodeName)) {
					try {
						vehicleModel.last_gps.lon = Double.parseDouble(xmlPullParser.nextText());
					} catch (NumberFormatException e) {
						vehicleModel.last_gps.lon = 0;
					}
				} else if ("address".equals(nodeName)) {
					vehicleModel.last_gps.address = xmlPullParser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				// A vehicle is appended at its closing tag, after all its children have been read
				// into it.
				if ("vehicle".equals(nodeName)) {
					searchResultModel.vehicles.add(vehicleModel);
				}
				break;
			default:
				break;
			}
			eventType = xmlPullParser.next();
		}
		return searchResultModel;
	}

	/**
	 * 解析xml为一个实体javabean
	 *
	 * @param parse 解析器
	 * @param itemTagName 元素标签
	 * @param itemClass 元素
	 * @param beanTagName 实体bean标签
	 * @param beanClass 实体
	 * @return 实体bean的列表封装
	 * @throws Exception
	 */
	public static <T, U> Object getBeanByParseXml(XmlPullParser parse, String itemTagName,
			Class<T> itemClass, String beanTagName, Class<U> beanClass) throws Exception {
		String nodeName = null;
		T item = null;
		U bean = null;
		ArrayList<T> list = null;

		// Counts tags matched to a public field; it rises before Field.set, so a match whose set
		// throws still counts.
		int count = 0; // 统计数据

		// 实体bean是一个只有一个元素为list的父对象
		ResultBeanAndList resultBeanAndList = null;
		int eventType;

		try {
			eventType = parse.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The list is attached to the result at document start and then filled in
					// place.
					resultBeanAndList = new ResultBeanAndList();
					list = new ArrayList<T>();
					resultBeanAndList.setList(list);
					break;
				case XmlPullParser.START_TAG:
					nodeName = parse.getName();
					// getField finds only public fields, including inherited ones, and throws
					// NoSuchFieldException instead of returning null for an unknown tag; the empty
					// catch turns that, and any failed set, into skipping the tag. An open item
					// takes precedence, so bean fields are only set outside items.
					try {
						// 反射设置元素值
						if (item != null) {
							Field field = itemClass.getField(nodeName);
							if (field != null) {
								count++;
								field.set(item, parse.nextText());
							}
						} else if (bean != null) {
							Field field = beanClass.getField(nodeName);
							if (field != null) {
								count++;
								field.set(bean, parse.nextText());
							}
						}
					} catch (Exception e) {
					}
					// The field lookup runs before these checks, so the item or bean tag is first
					// tried as a field of whatever is already open; a new item then replaces any
					// item still open.
					if (nodeName.equals(itemTagName)) {
						item = itemClass.newInstance();
					}
					if (nodeName.equals(beanTagName)) {
						bean = beanClass.newInstance();
					}
					break;
				case XmlPullParser.END_TAG:
					nodeName = parse.getName();
					// Opening tags are matched with equals but closing tags ignore case, so items
					// and beans are only created when the given tag names match the document's
					// case exactly.
					if (itemTagName.equalsIgnoreCase(nodeName)) {
						if (item != null) {
							list.add(item);
							item = null;
						}
					} else if (beanTagName.equalsIgnoreCase(nodeName)) {
						// The bean is stored in the result only when its closing tag is reached.
						resultBeanAndList.setBean(bean);
					}
					break;
				}
				eventType = parse.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// Example with item "car" and bean "data":
		// <data><total>2</total><car><no>A</no></car></data> sets bean.total to "2" and yields one
		// car with no "A", count 2. A document that matches no field returns null instead of an
		// empty result.
		return count == 0 ? null : resultBeanAndList;
	}

	/**
	 * 字符串转换为字节流
	 *
	 * @param string
	 */
	public static InputStream getStringStream(String string) {
		// Null, empty or whitespace-only input gives null, e.g. "  " yields no stream. getBytes()
		// with no argument encodes with the platform default charset.
		if (string == null || "".equals(string.trim()))
			return null;
		InputStream sbs = null;
		try {
			sbs = new ByteArrayInputStream(string.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbs;
	}

	/**
	 * Parses a status response into DefaultModel. An empty direction gives 0; the other parseInt
	 * branches throw on empty or non-numeric text, and the exception propagates.
	 */
	public static DefaultModel getstatus(String xmlStr) throws Exception {
		// model stays null until START_DOCUMENT, and the check under START_TAG skips tags until
		// then.
		DefaultModel model = null;

		InputStream is = getStringStream(xmlStr);
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		// Unlike the reflective readers, parse errors and bad numbers are not caught here and
		// reach the caller.
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				model = new DefaultModel();
				break;

			case XmlPullParser.START_TAG:
				if (model == null)
					break;

				// Tags are matched case-sensitively against fixed names, and the first matching
				// branch in this chain takes the tag.
				if ("result".equals(parser.getName()))
					model.setResult(Integer.parseInt(parser.nextText()));
				else if ("message".equals(parser.getName()))
					model.setMessage(parser.nextText());
				else if ("status".equals(parser.getName()))
					model.setStatus(Integer.parseInt(parser.nextText()));
				else if ("remark".equals(parser.getName()))
					model.setRemark(parser.nextText());
				else if ("driver_arrivetime".equals(parser.getName()))
					model.setDriver_arrivetime(parser.nextText());
				else if ("driver_arrivelng".equals(parser.getName()))
					model.setDriver_arrivelng(parser.nextText());
				else if ("dirver_arrivelat".equals(parser.getName()))
					model.setDirver_arrivelat(parser.nextText());
				else if ("dirver_arriveaddr".equals(parser.getName()))
					model.setDirver_arriveaddr(parser.nextText());
				else if ("driver_missthreshold".equals(parser.getName()))
					model.setDriver_missthreshold(Integer.parseInt(parser.nextText()));
				else if ("newstatus".equals(parser.getName()))
					model.setNewstatus(Integer.parseInt(parser.nextText()));
				else if ("paystatus".equals(parser.getName()))
					model.setPaystatus(Integer.parseInt(parser.nextText()));
				else if ("bookTimeSpan".equals(parser.getName()))
					model.setBookTimeSpan(parser.nextText());
				else if ("gpstime".equals(parser.getName()))
					model.setGpstime(parser.nextText());
				else if ("speed".equals(parser.getName()))
					model.setSpeed(parser.nextText());
				else if ("lat".equals(parser.getName()))
					model.setLat(parser.nextText());
				else if ("lon".equals(parser.getName()))
					model.setLon(parser.nextText());
				else if ("direction".equals(parser.getName())) {
					String s = parser.nextText();
					model.setDirection(TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s));
				} else if ("distance".equals(parser.getName()))
					model.setDistance(parser.nextText());
				else if ("time".equals(parser.getName()))
					model.setTime(parser.nextText());
				else if ("ispreorder".equals(parser.getName())) {
					String s =parser.nextText();
					// Empty text gets a default instead of an exception, 0 here; the ternary
					// unboxes the Integer from valueOf.
					model.ispreorder = TextUtils.isEmpty(s) ? 0 : Integer.valueOf(s);
				} else if ("preorderisover".equals(parser.getName())) {
					String s =parser.nextText();
					// An empty preorderisover counts as 1, unlike ispreorder, which defaults to 0.
					model.preorderisover = TextUtils.isEmpty(s) ? 1 : Integer.valueOf(s);
				} else if ("prelat".equals(parser.getName())) {
					String s =parser.nextText();
					// Empty coordinates become 0.0.
					model.prelat = TextUtils.isEmpty(s) ? 0D : Double.parseDouble(s);
				} else if ("prelon".equals(parser.getName())) {
					String s =parser.nextText();
					model.prelon = TextUtils.isEmpty(s) ? 0D : Double.parseDouble(s);
				} else if ("gpstime".equals(parser.getName()))
					model.gpstime = parser.nextText();
				else if ("speed".equals(parser.getName()))
					model.speed = parser.nextText();
				else if ("lat".equals(parser.getName())) {
					String s =parser.nextText();
					model.lat = TextUtils.isEmpty(s) ? 0D : Double.parseDouble(s);
				} else if ("lon".equals(parser.getName())) {
					String s =parser.nextText();
					model.lon = TextUtils.isEmpty(s) ? 0D : Double.parseDouble(s);
				} else if ("direction".equals(parser.getName())) {
					String s = parser.nextText();
					model.direction = TextUtils.isEmpty(s) ? 0 : Integer.valueOf(s);
				} else if ("distance".equals(parser.getName()))
					model.distance = parser.nextText();
				else if ("time".equals(parser.getName()))
					model.time = parser.nextText();
				break;
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return model;
	}
}
