/*
 * Binds coupon records into list rows, using a colored layout for type 0 and a gray layout for any
 * other type. For each row, convert fills the text fields from the record. Comma-separated id
 * lists become joined labels through three join helpers and their id-lookup switches, and dates go
 * through formatTime. Amounts and percents stored as scaled integers are divided down for display.
 * The language code from Tools picks the image set and, for non-amount coupons, how the number is
 * shown.
 */
package cn.pelnovik.passager.widgets.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.CouponBean;
import cn.pelnovik.passager.utils.Tools;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {

    private List<CouponBean> models;
    /**
     * Row state. 0 gets the colored layout and colored type band, and any other value gets gray.
     * For the badge image, 1 selects the used image and every other value, 0 included, selects the
     * expired one.
     */
    private int             type;
    private Context         context;

    public CouponAdapter(Context context, List<CouponBean> models, int type) {
        // The layout has to be chosen inside the super call because BaseQuickAdapter takes it in
        // its constructor. Only type 0 gets item_cuopon.
        super(type == 0 ? R.layout.item_cuopon : R.layout.item_cuopon_gray, models);
        this.models = models;
        this.type = type;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponBean card) {
        // couponType 10 gets the yuan unit and the amount branch below. Any other value gets the
        // discount unit and the percent branch.
        helper.setText(R.id.tv_unit, card.couponType == 10 ? context.getString(R.string.yuan) : context.getString(R.string.my_coupons_discount_unit));
        // The threshold is divided by 100 before it is shown, so stored values are in hundredths
        // of the displayed unit.
        helper.setText(R.id.tv_remark, context.getString(R.string.my_coupons_full_text1) + (card.couponAmtCondition / 100) + context.getString(R.string.my_coupons_full_text2));
        helper.setText(R.id.tv_date, context.getString(R.string.my_coupons_valid_time) + "：" + formatTime(card.expireStartTime) + "-" + formatTime(card.expireEndTime));
        helper.setText(R.id.tv_business_scope, getCallType(card.busiCondition));
        helper.setText(R.id.tv_taxi_scope, getTaxiType(card.carKindIdCondition));
        helper.setText(R.id.tv_pay_type, getPayType(card.senselessPayment));

        // Whole amounts drop the decimal: 1500 gives "15", while 1550 goes through Double and
        // gives "15.5". Percent works the same way in tens: 80 gives "8" and 85 gives "8.5". Both
        // strings are computed whatever the coupon type.
        String amt = card.couponAmt % 100 == 0 ? (Integer.valueOf(card.couponAmt) / 100) + "" : (Double.valueOf(card.couponAmt) / 100) + "";
        String percent = card.couponPercent % 10 == 0 ? (Integer.valueOf(card.couponPercent) / 10) + "" : (Double.valueOf(card.couponPercent) / 10) + "";
        if (card.couponType == 10) {
            helper.setText(R.id.tv_num, amt);
            // Language codes 2 and 3 pick the _en and the _p/_pt image sets. Any other code uses
            // the default set.
            if (Tools.getLanguage() == 2) {
                helper.setImageResource(R.id.iv_type_title, R.mipmap.djq_en);
                helper.setBackgroundColor(R.id.fl_type, ContextCompat.getColor(context, type == 0 ? R.color.yellow_EDC74B : R.color.gray_E4E4E4));
                helper.setImageResource(R.id.iv_type, type == 1 ? R.mipmap.coupons_used_e : R.mipmap.coupons_expired_e);
            } else if (Tools.getLanguage() == 3) {
                helper.setImageResource(R.id.iv_type_title, R.mipmap.djq_pt);
                helper.setBackgroundColor(R.id.fl_type, ContextCompat.getColor(context, type == 0 ? R.color.yellow_EDC74B : R.color.gray_E4E4E4));
                helper.setImageResource(R.id.iv_type, type == 1 ? R.mipmap.coupons_used_p : R.mipmap.coupons_expired_p);
            } else {
                helper.setImageResource(R.id.iv_type_title, R.mipmap.djq_zh);
                helper.setBackgroundColor(R.id.fl_type, ContextCompat.getColor(context, type == 0 ? R.color.yellow_EDC74B : R.color.gray_E4E4E4));
                helper.setImageResource(R.id.iv_type, type == 1 ? R.mipmap.coupons_used : R.mipmap.coupons_expired);
            }
        } else {
            if (Tools.getLanguage() == 2) {
                // For codes 2 and 3 the number is 100 minus the percent, so a stored 80 shows as
                // "20". The default branch shows percent divided by ten, so the same 80 shows as
                // "8".
                helper.setText(R.id.tv_num, (100 - card.couponPercent) + "");
                helper.setImageResource(R.id.iv_type_title, R.mipmap.zkq_en);
                helper.setBackgroundColor(R.id.fl_type, ContextCompat.getColor(context, type == 0 ? R.color.blue_72BCFF : R.color.gray_E4E4E4));
                helper.setImageResource(R.id.iv_type, type == 1 ? R.mipmap.coupons_used_e : R.mipmap.coupons_expired_e);
            } else if (Tools.getLanguage() == 3) {
                helper.setText(R.id.tv_num, (100 - card.couponPercent) + "");
                helper.setImageResource(R.id.iv_type_title, R.mipmap.zkq_pt);
                helper.setBackgroundColor(R.id.fl_type, ContextCompat.getColor(context, type == 0 ? R.color.blue_72BCFF : R.color.gray_E4E4E4));
                helper.setImageResource(R.id.iv_type, type == 1 ? R.mipmap.coupons_used_p : R.mipmap.coupons_expired_p);
            } else {
                helper.setText(R.id.tv_num, percent);
                helper.setImageResource(R.id.iv_type_title, R.mipmap.zkq_zh);
                helper.setBackgroundColor(R.id.fl_type, ContextCompat.getColor(context, type == 0 ? R.color.blue_72BCFF : R.color.gray_E4E4E4));
                helper.setImageResource(R.id.iv_type, type == 1 ? R.mipmap.coupons_used : R.mipmap.coupons_expired);
            }
        }
    }

    /**
     * Splits a comma-separated list of car kind ids and joins the known labels with 、. Unknown ids
     * are skipped, so "11,99,13" yields two labels, and null or empty input yields "". Ids must
     * match exactly, so in "11, 13" the second id is dropped because of its leading space.
     */
    private String getTaxiType(String ids) {
        String originStr = "";
        if (!TextUtils.isEmpty(ids)) {
            String[] arr = ids.split(",");
            for (String type : arr) {
                String label = getTaxiTypeById(type);
                if (label.length() == 0) continue;
                if (originStr.length() > 0) originStr += "、";
                originStr += label;
            }
        }
        return originStr;
    }

    /**
     * Same split, look up and join as getTaxiType, for the business ids 1 to 3.
     */
    private String getCallType(String ids) {
        String originStr = "";
        if (!TextUtils.isEmpty(ids)) {
            String[] arr = ids.split(",");
            for (String type : arr) {
                String label = getCallTypeById(type);
                if (label.length() == 0) continue;
                if (originStr.length() > 0) originStr += "、";
                originStr += label;
            }
        }
        return originStr;
    }

    /**
     * Same split, look up and join, for pay ids 1 and 2.
     */
    private String getPayType(String ids) {
        String originStr = "";
        if (!TextUtils.isEmpty(ids)) {
            String[] arr = ids.split(",");
            for (String type : arr) {
                String label = getPayTypeById(type);
                if (label.length() == 0) continue;
                if (originStr.length() > 0) originStr += "、";
                originStr += label;
            }
        }
        return originStr;
    }

    /**
     * Returns "" for any id not listed here, and the joining callers rely on that empty result to
     * skip the id.
     */
    private String getTaxiTypeById(String id) {
        switch (id) {
            case "11": return context.getString(R.string.main_top_common_taxi);
            case "12": return context.getString(R.string.main_top_yl_taxi);
            case "13": return context.getString(R.string.main_top_electricity_taxi);
            case "15": return context.getString(R.string.main_top_electric_taxi);
        }
        return "";
    }

    private String getCallTypeById(String id) {
        switch (id) {
            case "1": return context.getString(R.string.my_coupons_call_type_now);
            case "2": return context.getString(R.string.my_coupons_call_type_schedule);
            case "3": return context.getString(R.string.check_order_type3);
        }
        return "";
    }

    private String getPayTypeById(String id) {
        switch (id) {
            case "1": return context.getString(R.string.my_coupons_pay_type_1);
            case "2": return context.getString(R.string.my_coupons_pay_type_2);
        }
        return "";
    }

    /**
     * yyyyMMdd -> yyyy.MM.dd
     */
    private String formatTime(String sourceTime) {
        // New formatters are built on each call. Any exception from parsing is caught, which
        // leaves the result as "".
        SimpleDateFormat source = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat target = new SimpleDateFormat("yyyy.MM.dd");
        String targetTime = "";
        try {
            targetTime = target.format(source.parse(sourceTime)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetTime;
    }
}
