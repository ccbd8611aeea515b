package cn.pelnovik.passager.activity;

import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;

/** The steps the taxi-order tests share: a passenger on the main screen, a call, the driver side. */
public final class OrderSteps {

    /** Senado Square, a pickup inside Macau. */
    public static final double LAT = 22.1936, LON = 113.5399;

    private OrderSteps() {
    }

    /** A logged-in passenger (+853 phone) on the main screen at Senado Square, the pickup found and no unfinished order. */
    public static MainActivity mainScreen(AppHost host, String phone) {
        AppHost.login("00853", phone);
        AppHost.gps(LAT, LON);
        MainActivity main = host.launch(MainActivity.class);
        host.waitForText("议事亭前地", 10000);
        host.waitForText(text(cn.pelnovik.passager.R.string.main_call_taxi_txt), 5000);
        return main;
    }

    /** Calls a taxi now from the main screen, as it is confirmed; returns the order id on the waiting screen. */
    public static String callNow(AppHost host, String phone) {
        mainScreen(host, phone);
        host.tap(text(cn.pelnovik.passager.R.string.main_call_taxi_txt));
        host.reach(CheckTaxiInfoActivity.class, 5000);
        host.tapId("btn_submit");
        host.reach(TaxiWaitActivity.class, 5000);
        return lastOrder(phone);
    }

    /** Calls a taxi now, a driver accepts it: the passenger is on the driver screen. */
    public static String driverOnTheWay(AppHost host, String phone) {
        String id = callNow(host, phone);
        accept(id);
        host.reach(TaxiComeBeforeActivity.class, 10000);
        return id;
    }

    /** A passenger whose driver has picked them up: the trip screen, its first status seen. */
    public static String inTheTaxi(AppHost host, String phone) {
        String id = OrderSteps.driverOnTheWay(host, phone);
        AppHost.driver("driver/start?id=" + id);
        host.run(6000);
        host.reach(TaxiComedActivity.class, 5000);
        host.waitFor(() -> host.current().findViewById(cn.pelnovik.passager.R.id.iv_main_danger).isShown(), 15000);
        return id;
    }

    private static final java.util.List<String> taken = new java.util.ArrayList<>();

    /** A car takes the order (the driver side); releaseCars frees it again. */
    public static void accept(String id) {
        AppHost.driver("driver/accept?id=" + id);
        taken.add(id);
    }

    /** Ends the trips the test left open (the driver cancels them), so later tests find free cars. */
    public static void releaseCars() {
        for (String id : taken) {
            AppHost.driver("driver/cancel?id=" + id);
        }
        taken.clear();
    }

    /** The newest order of the passenger, as the driver side lists it. */
    public static String lastOrder(String phone) {
        String id = null;
        for (String line : AppHost.driver("driver/orders?phone=" + phone + "&areaCode=00853").split("\n")) {
            if (line.startsWith("id=")) {
                String found = line.substring(3, line.indexOf(' '));
                id = id == null || found.compareTo(id) > 0 ? found : id;
            }
        }
        return id;
    }

    /** What the server stores for an order. */
    public static String order(String id) {
        return AppHost.driver("driver/order?id=" + id);
    }

    /** The assigned driver as the server stores it: id, name, phone. */
    public static String[] driver(String id) {
        return order(id).replaceAll("(?s).*\ndriver=([^\n]*).*", "$1").split(" ");
    }

    public static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
