/*
 * Feeds a list widget with one row per MyItineratyModel, turning each model's order type,
 * addresses, airport and group flags and status codes into label text and icon visibility. The
 * caller's list is held by reference and read by position each time a row is drawn, so edits to it
 * show on the next redraw. A row view is inflated once, its child views are cached in a ViewHolder
 * kept as the view's tag, and the row is then refilled for whatever position is recycled into it.
 */
package cn.pelnovik.passager.myitinerary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.myitinerary.model.MyItineratyModel;
import cn.pelnovik.passager.utils.Tools;

import java.util.List;

/**
 * 我的行程Adapter
 */
public class MyItineratyAdapter extends BaseAdapter
{
    /**
     * Shared with the caller. getCount treats null as empty, while getItem and getView index it
     * directly.
     */
    List<MyItineratyModel> myItineratyList;

    Context context;

    public MyItineratyAdapter(Context context, List<MyItineratyModel> myItineratyList)
    {
        this.context = context;
        this.myItineratyList = myItineratyList;
    }

    /**
     * A null list reports zero rows, so the widget never asks getView for one.
     */
    @Override
    public int getCount()
    {
        return myItineratyList == null ? 0 : myItineratyList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return myItineratyList.get(position);
    }

    /**
     * The id is the row position itself. It names a slot, not an itinerary, and shifts when items
     * are inserted or removed.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A fresh row is inflated and its children are looked up once. A recycled row recovers its
        // holder from the tag, which skips every findViewById call.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_tinerary, null);
            holder.itnerary_status = (TextView) convertView.findViewById(R.id.itnerary_status);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
            holder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.iv_fly_order = (ImageView) convertView.findViewById(R.id.iv_fly_order);
            holder.iv_group_order = (ImageView) convertView.findViewById(R.id.iv_group_order);
            // Storing the holder as the tag is what lets the else branch below find it again;
            // every row this adapter builds carries one.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        MyItineratyModel myItinerary = myItineratyList.get(position);
        // The order type picks both the label and the time shown. Types 1 and 11 show calltime, 2
        // and 3 show booktime, and any other value gets the zt_weizhi label with calltime. For
        // example, ordertype 2 with booktime "08:30" puts zt_yuyue and "08:30" in the row.
        int orderType = myItinerary.getOrdertype();
        String calltime = myItinerary.getCalltime();
        String booktime = myItinerary.getBooktime();
        // 1/11 实时单, 2 预约单, 3 包车单
        if (orderType == 1 || orderType == 11)
        {
            holder.itnerary_status.setText(context.getResources().getString(R.string.zt_shishi));
            holder.tv_time.setText(calltime);
        }
        else if (orderType == 2)
        {
            holder.itnerary_status.setText(context.getResources().getString(R.string.zt_yuyue));
            holder.tv_time.setText(booktime);
        }
        else if (orderType == 3)
        {
            holder.itnerary_status.setText(context.getResources().getString(R.string.zt_baoche));
            holder.tv_time.setText(booktime);
        }
        else
        {
            holder.itnerary_status.setText(context.getResources().getString(R.string.zt_weizhi));
            holder.tv_time.setText(calltime);
        }
        // Both addresses pass through Tools.s2t with the context before they are shown.
        holder.tv_start.setText(Tools.s2t(myItinerary.getFromaddress(), context));
        holder.tv_end.setText(Tools.s2t(myItinerary.getToaddress(), context));

        // Only the value 1 shows a badge. 0 or any other value uses GONE, so the hidden icon takes
        // no space in the row.
        holder.iv_fly_order.setVisibility(myItinerary.getAirportorder() == 1 ? View.VISIBLE : View.GONE);
        holder.iv_group_order.setVisibility(myItinerary.getGrouporder() == 1 ? View.VISIBLE : View.GONE);

        int newstatus = myItinerary.getNewstatus();//0-行程中检测不到 1-已取消 2-已完成 3-已接单 4-行程中 5-等待支付 6-等待被抢 7-已失效
        int isEvaluate = myItinerary.getIsevaluate();//1-已评价 0-未评价
        //显示状态
        if (orderType == 3)
        {
            // Charter orders (type 3) read newstatus against their own code table, -1 through 5,
            // whose meanings differ from the list on the newstatus line above.
            switch (newstatus)
            {
                case -1://取消定单
                    holder.tv_status.setText(context.getResources().getString(R.string.bc_quxiao));
                    break;
                case 0://待支付
                    holder.tv_status.setText(context.getResources().getString(R.string.bc_daizhifu));
                    break;
                case 1://已支付
                    holder.tv_status.setText(context.getResources().getString(R.string.bc_yizhifu));
                    break;
                case 2://已确认
                    holder.tv_status.setText(context.getResources().getString(R.string.bc_yiqueren));
                    break;
                case 3://已派车
                    holder.tv_status.setText(context.getResources().getString(R.string.bc_yipaiche));
                    break;
                case 4://完成定单
                    holder.tv_status.setText(context.getResources().getString(R.string.bc_wancheng));
                    break;
                case 5://已评价
                    holder.tv_status.setText(context.getResources().getString(R.string.bc_yipingjia));
                    break;
                default:
                    break;
            }
        }
        else
        {
            // Non-charter orders use the newstatus list above. Status 2 is split by isEvaluate: 2
            // with 0 shows zt_pingjia and 2 with 1 shows zt_wancheng. Codes 6 and 8 share the
            // zt_daichufa text.
            if (newstatus == 1)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_quxiao));
            }
            else if (newstatus == 2 && isEvaluate == 0)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_pingjia));
            }
            else if (newstatus == 2 && isEvaluate == 1)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_wancheng));
            }
            else if (newstatus == 3)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_jieke));
            }
            else if (newstatus == 4)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_jinxing));
            }
            else if (newstatus == 5)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_zhifu));
            }
            else if (newstatus == 6 || newstatus == 8)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_daichufa));
            }
            else if (newstatus == 7)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_shixiao));
            }
            else if (newstatus == 0)
            {
                holder.tv_status.setText(context.getResources().getString(R.string.zt_yichang));
            }

        }
        // The same view, new or recycled, is returned so the widget can reuse it for later
        // positions.
        return convertView;
    }

    /**
     * Holds one row's child views so that binding a recycled row does not search the layout again.
     */
    class ViewHolder
    {
        private TextView itnerary_status;
        private TextView tv_time;
        private TextView tv_start;
        private TextView tv_end;
        private TextView tv_status;
        private ImageView iv_fly_order;
        private ImageView iv_group_order;
    }
}
