// Stand-in for the app's backend: its fixed data (settings, fleet, hubs, flights, charters, adverts, pages).
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend: its fixed data. Default settings, a small fleet of taxis
 * around Macau, transport hubs, a flight timetable, charter products, adverts, the rule pages
 * and the small PNG images the adverts point at.
 */
final class Fixtures {
    private Fixtures() {
    }

    /** Settings; the first block is sent to the app by getappcommonconfig, the rest is the server's own. */
    static final String[][] CONFIG = {
            {"waitArrangeCarTime", "60"}, {"IsEnablePreOrder", "0"}, {"enableGroupCall", "1"},
            {"enableAirportCall", "1"}, {"enableScanCodeCall", "1"}, {"charterCarSwitchForAndroid", "1"},
            {"earliestCharterTime", "2"}, {"latestCharterTime", "30"},
            {"charterCancelReason", "Plans changed|Booked by mistake|Other reason"},
            {"customServicePhone", "28000000"}, {"customerServiceHotline", "28000000"},
            {"flightOrderGetOnDefaultMin", "30"}, {"flightOrderGetOnMin", "10"}, {"flightOrderGetOnMax", "120"},
            {"flightOrderGetOnInterval", "10"}, {"flightOrderTimeDelayMax", "3"},
            {"isEnablePassengerNum", "0"}, {"isEnableAlternate", "0"}, {"advanceAlternateTime", "30"},
            {"isResetMacaoAirportLngLat", "0"}, {"macaoAirportLat", "22.149556"}, {"macaoAirportLng", "113.591811"},
            {"startAdstaySecond", "3"}, {"firstAdstaySecond", "5"}, {"bookingTime", "7"}, {"accessibleLine", "1"},
            // server-side settings (not sent to the app)
            {"isAutoPop", "0"}, {"smsValidSeconds", "300"}, {"bookingLeadMinutes", "30"},
            {"bookingSlotCapacity", "2"}, {"bookingHourCapacity", "12"}, {"alternateCapacity", "2"}, {"bookThreshold", "15"},
            {"freeCancelSeconds", "120"}, {"cancelPenaltyPoints", "1"}, {"missThreshold", "5"},
            {"autoExpire", "1"}, {"expireMarginSeconds", "30"}, {"bookingExpireMinutes", "30"},
            {"charterLimit", "3"}, {"carSpeed", "8"},
            {"flagFallCents", "1900"}, {"flagFallMeters", "1600"}, {"stepCents", "200"}, {"stepMeters", "240"},
    };

    /** The first key that is the server's own; the keys before it go to the app. */
    static final String FIRST_SERVER_KEY = "isAutoPop";

    static final Store.Company[] COMPANIES = {
            new Store.Company("1", "1", "Lotus Taxi", "Lotus Taxi Company Limited", "28000001"),
            new Store.Company("2", "1", "Harbour Radio Taxi", "Harbour Radio Taxi Limited", "28000002"),
    };

    // plate, car kind (11 normal, 12 large, 13 barrier-free, 15 electric), group (1 electric, 2 fuel),
    // driver, phone, lat, lon, stars
    static final Object[][] FLEET = {
            {"MX-11-01", "11", "2", "陳大文", "66110001", 22.1942, 113.5401, 4.8},  // Senado Square
            {"MX-11-02", "11", "1", "李志明", "66110002", 22.1921, 113.5372, 4.6},
            {"MX-12-03", "12", "2", "黃家豪", "66110003", 22.1957, 113.5426, 4.7},
            {"MX-13-04", "13", "2", "張偉強", "66110004", 22.1910, 113.5415, 4.9},
            {"MX-15-05", "15", "1", "梁國華", "66110005", 22.1968, 113.5392, 4.5},
            {"MX-11-06", "11", "2", "何俊傑", "66110006", 22.1981, 113.5571, 4.7},  // Outer Harbour ferry
            {"MX-11-07", "11", "1", "林志強", "66110007", 22.1966, 113.5602, 4.4},
            {"MX-11-08", "11", "2", "吳家明", "66110008", 22.1542, 113.5563, 4.8},  // Taipa village
            {"MX-12-09", "12", "2", "劉建國", "66110009", 22.1528, 113.5591, 4.6},
            {"MX-11-10", "11", "2", "鄭文傑", "66110010", 22.1503, 113.5897, 4.7},  // airport
            {"MX-15-11", "15", "1", "馬少華", "66110011", 22.1488, 113.5930, 4.9},
            {"MX-11-12", "11", "2", "羅志偉", "66110012", 22.1437, 113.5652, 4.5},  // Cotai
            {"MX-13-13", "13", "1", "高德華", "66110013", 22.1421, 113.5628, 4.8},
            {"MX-11-14", "11", "2", "謝子龍", "66110014", 22.2129, 113.5431, 4.6},  // Border Gate
    };

    // name, address, lat, lon, boarding point, remark
    static final String[][] HUBS = {
            {"Outer Harbour Ferry Terminal", "Avenida da Amizade, Macau", "22.197510", "113.558650", "Taxi stand, arrivals level", "Ferries to Hong Kong"},
            {"Taipa Ferry Terminal", "Rua de Viseu, Taipa", "22.163640", "113.573780", "Taxi stand, ground floor", "Ferries to Hong Kong and Shenzhen"},
            {"Macau International Airport", "Avenida Wai Long, Taipa", "22.149556", "113.591811", "Taxi stand, arrivals hall exit", "Passenger terminal"},
            {"Border Gate", "Praça das Portas do Cerco, Macau", "22.213580", "113.541950", "Taxi stand, lower level", "Border crossing"},
            {"Hong Kong-Zhuhai-Macao Bridge Macau Port", "Zona de Administração de Macau, Ilha Artificial", "22.205210", "113.575430", "Taxi stand, east side", "Bridge port"},
            {"Lotus Bridge Border", "Estrada do Istmo, Cotai", "22.138260", "113.551390", "Taxi stand, arrivals", "Border crossing"},
            {"Inner Harbour Ferry Terminal", "Rua das Lorchas, Macau", "22.193290", "113.533510", "Taxi stand, main gate", "Ferries to Wanzai"},
    };

    // flight no, airline, from city, code, airport, departure terminal, arrival terminal, planned arrival HH:mm, category
    static final String[][] FLIGHTS = {
            {"ZQ101", "Lotus Air", "Beijing", "PEK", "Beijing Capital International Airport", "T3", "T1", "11:35", "0"},
            {"ZQ203", "Lotus Air", "Shanghai", "PVG", "Shanghai Pudong International Airport", "T2", "T1", "14:20", "0"},
            {"ZQ305", "Lotus Air", "Taipei", "TPE", "Taiwan Taoyuan International Airport", "T1", "T1", "09:50", "1"},
            {"PS618", "Pearl Sky", "Bangkok", "BKK", "Suvarnabhumi Airport", "T1", "T1", "16:45", "1"},
            {"PS720", "Pearl Sky", "Singapore", "SIN", "Singapore Changi Airport", "T4", "T1", "19:10", "1"},
            {"PS832", "Pearl Sky", "Seoul", "ICN", "Incheon International Airport", "T1", "T1", "22:05", "1"},
    };

    // charter type names: ASCII without spaces, since the app sends chartername without encoding it
    static final String[] CHARTER_TYPES = {"4-hour", "8-hour", "Airport-transfer"};
    // charter id, charter type, car type, description, price (MOP), order
    static final String[][] CHARTER_CARS = {
            {"101", "4-hour", "5-seat sedan", "Up to 4 passengers, 4 hours within Macau", "1200", "1"},
            {"102", "4-hour", "7-seat MPV", "Up to 6 passengers, 4 hours within Macau", "1600", "2"},
            {"201", "8-hour", "5-seat sedan", "Up to 4 passengers, 8 hours within Macau", "2200", "1"},
            {"202", "8-hour", "7-seat MPV", "Up to 6 passengers, 8 hours within Macau", "2900", "2"},
            {"301", "Airport-transfer", "5-seat sedan", "One way between the airport and a hotel", "350", "1"},
            {"302", "Airport-transfer", "7-seat MPV", "One way between the airport and a hotel", "480", "2"},
    };

    // adverts per adType: 20 splash, 10 main-screen popup, 30 main-screen banner; skipType "30" opens card binding
    static final String[][] ADS = {
            {"20", "1", "10", "5"},
            {"10", "1", "10", "5"}, {"10", "2", "30", "5"},
            {"30", "1", "10", "4"}, {"30", "2", "30", "4"}, {"30", "3", "10", "4"},
    };

    static void defaults(Store s) {
        for (String[] kv : CONFIG) s.config.put(kv[0], kv[1]);
        for (int i = 0; i < FLEET.length; i++) {
            Object[] f = FLEET[i];
            Store.Vehicle v = new Store.Vehicle();
            v.id = String.valueOf(5001 + i);
            v.plate = (String) f[0];
            v.carKindId = (String) f[1];
            v.groupId = (String) f[2];
            v.color = "1".equals(v.groupId) ? "1" : "2";
            v.driverName = (String) f[3];
            v.driverPhone = (String) f[4];
            v.lat = (Double) f[5];
            v.lon = (Double) f[6];
            v.baseLev = (Double) f[7];
            v.driverId = String.valueOf(3001 + i);
            v.jobNo = "T0" + (101 + i);
            v.idCard = "1****" + (100 + i) + "(" + (i % 10) + ")";
            v.company = COMPANIES[i % 2];
            v.baseTimes = 300 + 37 * i;
            s.fleet.add(v);
        }
        for (String[] a : ADS) {
            Integer n = s.adCount.get(a[0]);
            s.adCount.put(a[0], n == null ? 1 : n + 1);
        }
    }

    static String carKindName(String kind) {
        return "12".equals(kind) ? "Large taxi" : "13".equals(kind) ? "Barrier-free taxi" : "15".equals(kind) ? "Electric taxi" : "Taxi";
    }

    // ---------------------------------------------------------------- pages

    static final String[] LANGS = {"zh-Hans-CN", "zh-Hant-CN", "eg-Macau", "pt-Macau"};

    // page name, then "title|text" per language in the order of LANGS; {0}..{4} are filled from the settings
    static final String[][] PAGES = {
            {"cost", "收费标准|起表 MOP {0}（首 {1} 公里），其后每 {2} 米 MOP {3}。",
                    "收費標準|起錶 MOP {0}（首 {1} 公里），其後每 {2} 米 MOP {3}。",
                    "Fares|Flag fall MOP {0} for the first {1} km, then MOP {3} for every {2} m.",
                    "Tarifas|Bandeirada MOP {0} nos primeiros {1} km, depois MOP {3} por cada {2} m."},
            {"help", "使用指南|选择上车地点与目的地，确认后叫车；司机接单后可在地图上查看车辆位置。",
                    "使用指南|選擇上車地點與目的地，確認後叫車；司機接單後可在地圖上查看車輛位置。",
                    "User guide|Pick your start and destination and confirm the call; once a driver accepts you can follow the taxi on the map.",
                    "Guia|Escolha a origem e o destino e confirme o pedido; depois de aceite pode seguir o táxi no mapa."},
            {"lose", "违约规则|司机接单 {4} 秒后或到达上车点后取消，将记违约 {5} 次。",
                    "違約規則|司機接單 {4} 秒後或到達上車點後取消，將記違約 {5} 次。",
                    "Cancellation rules|Cancelling more than {4} s after a driver accepts, or after the driver arrives, counts {5} missed trip.",
                    "Regras de cancelamento|Cancelar mais de {4} s depois de o motorista aceitar, ou depois da chegada, conta {5} falta."},
            {"law", "用户条款|使用本服务即表示同意本条款及澳门相关法规。",
                    "用戶條款|使用本服務即表示同意本條款及澳門相關法規。",
                    "Terms of use|By using the service you accept these terms and the laws of Macau.",
                    "Termos de utilização|Ao usar o serviço aceita estes termos e a legislação de Macau."},
            {"about", "关于我们|澳门的士电召服务。", "關於我們|澳門的士電召服務。", "About us|Taxi call service for Macau.",
                    "Sobre nós|Serviço de chamada de táxis de Macau."},
    };

    /** The rule page for a path such as "rule/Macao/cost-eg-Macau.html", or null if there is none. */
    static String rulePage(String path, Store s) {
        String name = path.substring("rule/".length());
        int lang = 2; // English for the pages without a language in their name
        if (name.startsWith("Macao/")) {
            name = name.substring("Macao/".length());
            lang = -1;
            for (int i = 0; i < LANGS.length; i++) if (name.endsWith("-" + LANGS[i] + ".html")) lang = i;
            if (lang < 0) return null;
            name = name.substring(0, name.length() - LANGS[lang].length() - 6);
        } else if (name.endsWith(".html")) {
            name = name.substring(0, name.length() - 5);
        } else {
            return null;
        }
        if (name.equals("score")) name = "lose";
        if (name.equals("charter"))
            return html("Charter agreement", "<p>Charter orders are paid in advance and may be cancelled until a car is dispatched.</p>");
        if (name.startsWith("ad/")) return html("Advert " + name.substring(3), "<p>Offers for taxi passengers in Macau.</p>");
        String[] values = {money(s.cfg("flagFallCents")), String.valueOf(s.cfg("flagFallMeters") / 1000.0),
                String.valueOf(s.cfg("stepMeters")), money(s.cfg("stepCents")), String.valueOf(s.cfg("freeCancelSeconds")),
                String.valueOf(s.cfg("cancelPenaltyPoints"))};
        for (String[] page : PAGES) {
            if (!page[0].equals(name)) continue;
            String text = page[1 + lang];
            for (int i = 0; i < values.length; i++) text = text.replace("{" + i + "}", values[i]);
            String[] t = text.split("\\|", 2);
            return html(t[0], "<p>" + t[1] + "</p>");
        }
        return null;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static String money(int cents) {
        return cents / 100 + "." + (cents % 100 < 10 ? "0" : "") + cents % 100;
    }

    // ---------------------------------------------------------------- images

    /** A small striped PNG in a colour picked from the seed. */
    static byte[] png(int seed, int w, int h) {
        int[][] colours = {{0xE5, 0x39, 0x35}, {0x1E, 0x88, 0xE5}, {0x43, 0xA0, 0x47}, {0xFB, 0x8C, 0x00}, {0x8E, 0x24, 0xAA}};
        int[] c = colours[Math.abs(seed) % colours.length];
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    boolean stripe = ((x + y) / 16) % 2 == 0;
                    for (int k = 0; k < 3; k++) raw.write(stripe ? c[k] : Math.min(255, c[k] + 60));
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
