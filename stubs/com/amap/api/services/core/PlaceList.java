/**
 * Stand-in data for the AMap search SDK (not served here: its searches run on AMap's servers):
 * the small list of real places in Macau, and two across the border in Zhuhai, that the geocode,
 * POI and route stand-ins answer from. Coordinates are approximate; names are simplified Chinese
 * as the search service titles them, with the traditional Chinese and English names for matching.
 * The University of Macau campus and the bridge's Macau port lie on land that map data files
 * under Zhuhai, so their codes are Zhuhai's.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PlaceList {

    private static final String MACAU = "澳门特别行政区";
    private static final double EARTH_RADIUS = 6371000.0;

    public static final class Place {
        public final String name;
        public final String nameTc;
        public final String nameEn;
        /** Street, simplified Chinese. */
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String adcode;
        public final double lat;
        public final double lon;
        /** Metres around the point that the place covers (its area of interest). */
        public final int areaRadius;

        Place(String name, String nameTc, String nameEn, String address, String province, String city,
              String district, String adcode, double lat, double lon, int areaRadius) {
            this.name = name;
            this.nameTc = nameTc;
            this.nameEn = nameEn;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.adcode = adcode;
            this.lat = lat;
            this.lon = lon;
            this.areaRadius = areaRadius;
        }

        public LatLonPoint getPoint() {
            return new LatLonPoint(lat, lon);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(getPoint(), name, adcode);
        }
    }

    public static final List<Place> PLACES;

    static {
        List<Place> list = new ArrayList<Place>();
        list.add(macau("澳门国际机场", "澳門國際機場", "Macau International Airport", "伟龙马路", "嘉模堂区", "820006", 22.1496, 113.5915, 900));
        list.add(macau("氹仔客运码头", "氹仔客運碼頭", "Taipa Ferry Terminal", "氹仔北安", "嘉模堂区", "820006", 22.1640, 113.5745, 300));
        list.add(macau("外港客运码头", "外港客運碼頭", "Outer Harbour Ferry Terminal", "友谊大马路", "大堂区", "820004", 22.1969, 113.5590, 250));
        list.add(macau("澳门关闸", "澳門關閘", "Border Gate (Portas do Cerco)", "关闸广场", "花地玛堂区", "820001", 22.2160, 113.5495, 150));
        list.add(macau("议事亭前地", "議事亭前地", "Senado Square", "新马路", "大堂区", "820004", 22.1936, 113.5399, 100));
        list.add(macau("大三巴牌坊", "大三巴牌坊", "Ruins of St. Paul's", "大三巴街", "花王堂区", "820002", 22.1973, 113.5409, 80));
        list.add(macau("妈阁庙", "媽閣廟", "A-Ma Temple", "妈阁庙前地", "风顺堂区", "820005", 22.1862, 113.5310, 80));
        list.add(macau("澳门旅游塔", "澳門旅遊塔", "Macau Tower", "观光塔前地", "风顺堂区", "820005", 22.1800, 113.5367, 120));
        list.add(macau("新葡京", "新葡京", "Grand Lisboa", "葡京路", "大堂区", "820004", 22.1906, 113.5435, 100));
        list.add(macau("镜湖医院", "鏡湖醫院", "Kiang Wu Hospital", "连胜马路", "花王堂区", "820002", 22.1997, 113.5441, 120));
        list.add(macau("塔石广场", "塔石廣場", "Tap Seac Square", "塔石", "望德堂区", "820003", 22.1985, 113.5462, 80));
        list.add(macau("澳门威尼斯人", "澳門威尼斯人", "The Venetian Macao", "望德圣母湾大马路", "路凼填海区", "820007", 22.1475, 113.5603, 350));
        list.add(macau("黑沙海滩", "黑沙海灘", "Hac Sa Beach", "路环黑沙", "圣方济各堂区", "820008", 22.1196, 113.5690, 400));
        list.add(zhuhai("澳门大学", "澳門大學", "University of Macau", "横琴大学大马路", 22.1369, 113.5489, 500));
        list.add(zhuhai("港珠澳大桥澳门口岸", "港珠澳大橋澳門口岸", "Hong Kong-Zhuhai-Macao Bridge Macau Port", "港珠澳大桥珠澳口岸人工岛", 22.2063, 113.5832, 400));
        list.add(zhuhai("拱北口岸", "拱北口岸", "Gongbei Port", "迎宾南路", 22.2195, 113.5490, 150));
        PLACES = Collections.unmodifiableList(list);
    }

    private PlaceList() {
    }

    private static Place macau(String name, String nameTc, String nameEn, String address, String district,
                               String adcode, double lat, double lon, int areaRadius) {
        return new Place(name, nameTc, nameEn, address, MACAU, MACAU, district, adcode, lat, lon, areaRadius);
    }

    private static Place zhuhai(String name, String nameTc, String nameEn, String address, double lat, double lon,
                                int areaRadius) {
        return new Place(name, nameTc, nameEn, address, "广东省", "珠海市", "香洲区", "440402", lat, lon, areaRadius);
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dLat = p2 - p1;
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static double distance(Place place, LatLonPoint point) {
        return distance(place.lat, place.lon, point.getLatitude(), point.getLongitude());
    }

    /** The nearest place to the point, whatever the distance. */
    public static Place nearest(LatLonPoint point) {
        List<Place> all = byDistance(point, Double.MAX_VALUE);
        return all.get(0);
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> byDistance(final LatLonPoint point, double radius) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : PLACES) {
            if (distance(place, point) <= radius) {
                found.add(place);
            }
        }
        sortByDistance(found, point);
        return found;
    }

    public static void sortByDistance(List<Place> places, final LatLonPoint point) {
        Collections.sort(places, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(a, point), distance(b, point));
            }
        });
    }

    /** Whether the keyword occurs, ignoring case, in one of the place's names or its street. */
    public static boolean matches(Place place, String keyword) {
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        return place.name.toLowerCase(Locale.ROOT).contains(key)
                || place.nameTc.toLowerCase(Locale.ROOT).contains(key)
                || place.nameEn.toLowerCase(Locale.ROOT).contains(key)
                || place.address.toLowerCase(Locale.ROOT).contains(key);
    }

    /** Whether one of the place's names is the text itself, ignoring case. */
    public static boolean isNamed(Place place, String text) {
        String key = text.trim();
        return place.name.equalsIgnoreCase(key) || place.nameTc.equalsIgnoreCase(key) || place.nameEn.equalsIgnoreCase(key);
    }

    /**
     * Whether the place lies in the city, given as an adcode ("820000": the non-zero head must
     * lead the place's code) or as a name ("澳门" is part of "澳门特别行政区"). Empty means no city.
     */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().length() == 0) {
            return false;
        }
        String c = city.trim();
        if (c.matches("\\d+")) {
            String head = c.replaceAll("0+$", "");
            return head.length() > 0 && place.adcode.startsWith(head);
        }
        return place.city.contains(c) || place.province.contains(c) || place.district.contains(c);
    }
}
