/*
 * Renders one coupon DataBean per RecyclerView row with layout item_conpou_list_forget, as an
 * ItemViewBinder for a multi-type list adapter. onCreateViewHolder inflates the row and builds an
 * ItemViewHolder. The holder looks up its views once and attaches a ForgetItemClickListener that
 * keeps the holder, this binder and the row view. onBindViewHolder then hands each bean to
 * bindData, which stores it on the holder, fills the text fields and picks a badge image from the
 * saved language.
 */
package com.icbc.pay.function.coupon.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.library.R;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.coupon.entity.CouponEntity;
import com.icbc.pay.language.utils.LanguageUtils;
import com.widget.ItemViewBinder;

public class CouponForgetBinder extends ItemViewBinder<CouponEntity.ReBean.DataBean, CouponForgetBinder.ItemViewHolder> {


    @Override
    protected ItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the XML layout params are applied.
        View view = inflater.inflate(R.layout.item_conpou_list_forget, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ItemViewHolder holder, CouponEntity.ReBean.DataBean data) {
        holder.bindData(data);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView cpMop;
        private TextView cpMoney;
        private TextView cpDate;
        private TextView cpMess;
        private TextView cpName;
        private TextView cpMss;
        private ConstraintLayout biglog;
        private ImageView ivCouponLog;
        /**
         * Reassigned on every bindData call, so in a recycled row it holds the coupon now shown,
         * not the one first bound.
         */
        CouponEntity.ReBean.DataBean bean;

        public ItemViewHolder(View itemView) {
            super(itemView);
            biglog = (ConstraintLayout) itemView.findViewById(R.id.biglog);
            cpMop = (TextView) itemView.findViewById(R.id.cp_mop);
            cpMoney = (TextView) itemView.findViewById(R.id.cp_money);
            cpMss = (TextView) itemView.findViewById(R.id.cp_mss);
            cpName = (TextView) itemView.findViewById(R.id.cp_name);
            cpDate = (TextView) itemView.findViewById(R.id.cp_date);
            cpMess = (TextView) itemView.findViewById(R.id.cp_mess);
            ivCouponLog = (ImageView) itemView.findViewById(R.id.iv_coupon_log);
            // The listener is created once per holder, not per bind, so it must read per-item data
            // through the holder's bean rather than from construction time.
            itemView.setOnClickListener(new ForgetItemClickListener(this, CouponForgetBinder.this, itemView));

        }

        public void bindData(CouponEntity.ReBean.DataBean data) {
            bean = data;
            cpMop.setText(data.getCurrency());
            // The amount goes through CouponListBinder.strs, the same helper used for the minimum
            // spend below, so both figures are formatted the same way.
            cpMoney.setText(CouponListBinder.strs(data.getAmount()));
            // The translated text acts as a template in which an underscore marks where the
            // currency and minimum spend are inserted.
            String texts = LanguageUtils.getTrans("78436P","");
            if (!TextUtils.isEmpty(texts)&&texts.contains("_")){
                // A limit of -1 keeps trailing empty pieces, so a template ending in an underscore
                // still has strs[1]. For example, "Min spend _ off" gives "Min spend " + "MOP" +
                // "100" + " off". Text after a second underscore is dropped.
                String[] strs = texts.split("_", -1);
                cpMss.setText(strs[0]+bean.getCurrency()+CouponListBinder.strs(bean.getMinconsumeamt())+strs[1]);;
            }else {
                // Without an underscore the text is shown as is, with no currency or amount
                // inserted.
                cpMss.setText(texts);

            }

            cpName.setText(data.getNameen());
            cpMess.setText(data.getLabel());
            // The start and end times are joined with a hyphen exactly as the bean supplies them;
            // no date parsing happens here.
            cpDate.setText(data.getCouponstarttime() + "-" + data.getCouponendtime());
            // zh-TW and en-US each get their own badge image. Any other saved value falls back to
            // the default image.
            String language = OperateSharePreferences.getInstance().getString("lang_icbc");
            if (!"".equals(language)&&language.equals("zh-TW")){
                ivCouponLog.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.icbc_coupon_forget_tw));
            } else if (!"".equals(language)&&language.equals("en-US")){
                ivCouponLog.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.icbc_coupon_forget_us));
            }else {
                ivCouponLog.setBackgroundResource(R.mipmap.icbc_coupon_forget);
            }
        }


    }

}
